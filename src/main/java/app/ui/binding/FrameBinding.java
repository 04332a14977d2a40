/*
 * Holds a root ConstraintLayout and a FrameLayout container that the caller supplies; nothing is
 * looked up or checked, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewsupport.BindingBase;

public final class FrameBinding implements BindingBase {
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameContainer;

    public FrameBinding(ConstraintLayout rootLayout, FrameLayout frameContainer) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
    }

    @Override
    public View getRoot() { return rootLayout; }

}
