/*
 * Pairs a ConstraintLayout root with the RecyclerView inside it, both given to the constructor;
 * there is no lookup and no kind, and getRoot returns the root as stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewsupport.BindingBase;

public final class RecyclerLayoutBinding implements BindingBase {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(ConstraintLayout rootView, RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
