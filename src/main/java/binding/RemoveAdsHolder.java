package binding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The custom theme screen's binding as ButtonPositionUpdater reads it: its list of call buttons. */
public abstract class RemoveAdsHolder implements ViewBinding {
    public final RecyclerView buttonList;

    protected RemoveAdsHolder(RecyclerView buttonList) {
        this.buttonList = buttonList;
    }
}
