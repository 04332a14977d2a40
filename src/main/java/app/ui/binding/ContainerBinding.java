package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewsupport.BindingBase;

/**
 * Wraps just a ConstraintLayout root. getRoot returns it unchanged.
 */
public final class ContainerBinding implements BindingBase {
    public final ConstraintLayout rootLayout;
    public ContainerBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
    public View getRoot() {
        return rootLayout;
    }

}
