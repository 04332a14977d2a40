package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewsupport.BindingBase;

/**
 * Holds only its root ConstraintLayout, which getRoot returns as it is.
 */
public final class EmptyBinding implements BindingBase {
    public final ConstraintLayout rootLayout;
    public EmptyBinding(ConstraintLayout rootLayout) { this.rootLayout = rootLayout; }

    public View getRoot() { return rootLayout; }

}
