/*
 * Wraps the root ConstraintLayout of the contact detail screen, inflated with no parent so the
 * caller must attach it; no child views are bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;

public final class EmptyBinding implements BindingBase {
    public final ConstraintLayout rootLayout;
    public EmptyBinding(ConstraintLayout rootLayout) { this.rootLayout = rootLayout; }

    public View getRoot() { return rootLayout; }

    /** The contact detail screen's layout: a root that holds the screens' host. */
    public static EmptyBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a ConstraintLayout, else ClassCastException.
        return new EmptyBinding((ConstraintLayout) inflater.inflate(R.layout.activity_detail_contact, null, false));
    }

}
