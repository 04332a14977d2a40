/*
 * Serves several small layouts through one class, and the int variant tells which layout was bound
 * and so which concrete type getRoot casts root to. bind wraps a bottom-sheet layout as variant 0.
 * inflate(LayoutInflater) builds dialog_radio_group around a ScrollView as variant 2. The
 * three-argument inflate builds a row chosen by the parent's type as variant 3. contentView and
 * extra carry different views per layout, so callers need the variant to know what they hold.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.call.color.commons.views.BiometricIdTab;
import com.android.call.color.commons.views.ItemCustom;
import com.callerscreen.colorphone.themes.callflash.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioDialogBinding implements ViewBinding {
    // Tells which layout this binding was created for, and so the root's concrete type.
    public final int variant;
    public final ViewGroup root;
    
    public final View contentView;
    /**
     * Typed Object because it varies: the bottom-sheet title in bind, the ScrollView root itself
     * in dialog_radio_group, and the row's name text in the three-argument inflate.
     */
    public final Object extra;

    public RadioDialogBinding(ViewGroup root, View contentView, Object extra, int variant) {
        this.variant = variant;
        this.root = root;
        this.contentView = contentView;
        this.extra = extra;
    }
    
    /**
     * Fixes variant 9, for which getRoot returns the first argument, contentView, rather than
     * root.
     */
    public RadioDialogBinding(LinearLayout contentView, LinearLayout root, LinearLayout extra) {
        this.variant = 9;
        this.contentView = contentView;
        this.root = root;
        this.extra = extra;
    }
    
    @Override
    public View getRoot() {
        // Variants 0, 3, 5, 6 and 7 resolve to a ConstraintLayout, 1 to a RelativeLayout, 2 to a
        // ScrollView, 4 to a CardView and 8 to a MaterialCardView. Any unlisted value resolves to
        // a BiometricIdTab. A root of a different type throws ClassCastException.
        switch (variant) {
            case 3:
                return getConstraintRoot();
            case 5:
                return getConstraintRoot();
            case 6:
                return getConstraintRoot();
            case 2:
                return (ScrollView) root;
            case 8:
                return (MaterialCardView) root;
            case 0:
                return getConstraintRoot();
            case 1:
                return (RelativeLayout) root;
            case 9:
                return (LinearLayout) contentView;
            case 7:
                return getConstraintRoot();
            case 4:
                return (CardView) root;
            default:
                return (BiometricIdTab) root;
        }
    }

    /**
     * All branches cast the same way, so this works only when root is a ConstraintLayout.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (variant) {
            case 3:
                return (ConstraintLayout) root;
            case 5:
                return (ConstraintLayout) root;
            case 6:
                return (ConstraintLayout) root;
            case 0:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    public static RadioDialogBinding bind(View rootView) {
        // Every child view must be present; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.bottom_sheet_content_holder;
            LinearLayout bottomSheetContentHolder = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetContentHolder == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_title;
            AppCompatTextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetTitle == null) {
                break missingId;
            }

            // contentView is the content holder and extra is the title; variant 0 makes getRoot go
            // through getConstraintRoot.
            return new RadioDialogBinding((ConstraintLayout) rootView, bottomSheetContentHolder, bottomSheetTitle, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RadioDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout is inflated standalone and no container supplies layout
        // params for its root.
        View rootView = inflater.inflate(R.layout.dialog_radio_group, null, false);

        // The radio group must be present; otherwise its id is reported.
        int id;
        missingId: {
            id = R.id.dialog_radio_group;
            RadioGroup dialogRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (dialogRadioGroup == null) {
                break missingId;
            }

            // The root must be a ScrollView. It is stored both as root and as extra, while
            // contentView is the radio group.
            ScrollView dialogView = (ScrollView) rootView;

            return new RadioDialogBinding(dialogView, dialogRadioGroup, dialogView, 2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Inflates the calling view's row: item_custom for ItemCustom, else item_setting_call, ItemSettingCall's row (its check box is contentView, its name extra). */
    public static RadioDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (parent instanceof ItemCustom) {
            // ItemCustom's row (item_custom): contentView is its icon and extra its name.
            View rootView = inflater.inflate(R.layout.item_custom, parent, attachToParent);
            // When attachToParent is true, inflate returns parent itself rather than the new row,
            // so the cast and both lookups then run on parent.
            return new RadioDialogBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ic_item_custom),
                    rootView.findViewById(R.id.tv_item_custom), 3);
        }
        // This row is always inflated unattached and added by hand, so rootView is the row itself;
        // attachToParent true requires a non-null parent.
        View rootView = inflater.inflate(R.layout.item_setting_call, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new RadioDialogBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.setting_call_check),
                rootView.findViewById(R.id.setting_call_name), 3);
    }
}
