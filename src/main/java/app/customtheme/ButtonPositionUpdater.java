/*
 * Runnable that selects, one time, the list entry whose button id matches the button of the theme
 * in the fragment's view model, marking it in the adapter and scrolling the list to it. The
 * fragment's hasPendingAction flag is shared state that turns later runs into no-ops.
 */
package app.customtheme;

import com.android.call.color.app.fragments.custom_theme.CustomThemeFragment;
import com.android.call.color.commons.data.entities.ButtonCallEntity;
import com.android.call.color.commons.data.model.ThemeDetail;

import java.util.Iterator;
import java.util.List;

import binding.RemoveAdsHolder;
import app.themes.ui.ButtonAdapter;
import app.viewmodel.UiState;

public final class ButtonPositionUpdater implements Runnable {
    public final ButtonAdapter adapter;
    public final CustomThemeFragment fragment;
    public final UiState listState;

    public ButtonPositionUpdater(CustomThemeFragment customThemeFragment, UiState buttonState, ButtonAdapter adapter) {
        this.fragment = customThemeFragment;
        this.listState = buttonState;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        ThemeDetail themeDetail = (ThemeDetail) ((UiState) fragment.getViewModel().getThemeData().getValue()).data;
        ButtonCallEntity buttonData;

        // A missing theme or button falls back to id 0.
        int selectedButtonId;
        if (themeDetail != null && (buttonData = themeDetail.getButton()) != null) {
            selectedButtonId = buttonData.getBtnId();
        } else {
            selectedButtonId = 0;
        }

        // For ids [3, 7, 9] and selected id 7 the search ends at 1; no match gives -1; null data
        // leaves 0, which the guard below rejects.
        int buttonIndex = 0;
        if (listState.data != null) {
            Iterator iterator = ((List) listState.data).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    buttonIndex = -1;
                    break;
                }
                ButtonCallEntity item = (ButtonCallEntity) iterator.next();
                boolean matchId;
                if (item.getBtnId() == selectedButtonId) {
                    matchId = true;
                } else {
                    matchId = false;
                }
                if (matchId) {
                    break;
                }
                buttonIndex++;
            }
        }

        // Setting the flag before the update makes later calls skip it.
        if (listState.data != null && buttonIndex >= 0 && buttonIndex < ((List)this.listState.data).size() && !this.fragment.hasPendingAction) {
            this.fragment.hasPendingAction = true;
            ButtonAdapter adapter = this.adapter;
            // notifyItemChanged redraws only the matched row with the new selectedPosition.
            adapter.selectedPosition = buttonIndex;
            adapter.notifyItemChanged(buttonIndex);
            ((RemoveAdsHolder) this.fragment.getBinding()).buttonList.scrollToPosition(buttonIndex);
        }
    }
}
