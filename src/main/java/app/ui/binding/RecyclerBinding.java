package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.call.color.commons.views.MyRecyclerView;

import viewsupport.BindingBase;

/**
 * The root is a RelativeLayout, not a ConstraintLayout. The recycler is stored separately and is
 * never returned by getRoot.
 */
public final class RecyclerBinding implements BindingBase {
    public final RelativeLayout rootLayout;
    public final MyRecyclerView recyclerView;

    public RecyclerBinding(RelativeLayout rootLayout, MyRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
