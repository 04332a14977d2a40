/*
 * Wraps the root ConstraintLayout of the custom theme screen; inflate creates it detached, with no
 * parent, and no child views are bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;

public final class RootOnlyBinding implements BindingBase {
    public final ConstraintLayout rootLayout;

    public RootOnlyBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public View getRoot() {
        return rootLayout;
    }


    /** Inflates activity_call_color_custom, the custom theme screen's host of its navigation. */
    public static RootOnlyBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a ConstraintLayout, else ClassCastException.
        return new RootOnlyBinding((ConstraintLayout) inflater.inflate(R.layout.activity_call_color_custom, null, false));
    }
}
