/*
 * Wraps a LinearLayout root and the one button inside it, both handed in by the caller; nothing is
 * inflated or looked up here, and getRoot and getLinearRoot return the same stored layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import viewsupport.BindingBase;

public final class ButtonLayoutBinding implements BindingBase {

    public final int kind;
    public final LinearLayout rootView;
    public final AppCompatButton confirmOpenNewTabButton;

    public ButtonLayoutBinding(LinearLayout rootView,
        AppCompatButton confirmOpenNewTabButton, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.confirmOpenNewTabButton = confirmOpenNewTabButton;
    }

    public final LinearLayout getLinearRoot() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        int kind = this.kind;
        LinearLayout rootView = this.rootView;
        // With only a default branch, any kind value yields the stored LinearLayout.
        switch (kind) {
            default:
                return rootView;
        }
    }

}
