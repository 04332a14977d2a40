package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewsupport.BindingBase;

/**
 * Exposes only the root layout. No child views are looked up or kept.
 */
public final class RootOnlyBinding implements BindingBase {
    public final ConstraintLayout rootLayout;

    public RootOnlyBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public View getRoot() {
        return rootLayout;
    }

}
