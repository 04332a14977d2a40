/*
 * Wraps the root ConstraintLayout of the theme detail screen; inflate builds it with no parent, so
 * the caller attaches the returned root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;

public final class ContainerBinding implements BindingBase {
    public final ConstraintLayout rootLayout;
    public ContainerBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
    public View getRoot() {
        return rootLayout;
    }

    /** Inflates activity_call_theme_detail: the host of the theme detail's navigation graph. */
    public static ContainerBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false leaves the root detached and without parent layout
        // params; the cast throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        return new ContainerBinding((ConstraintLayout) inflater.inflate(R.layout.activity_call_theme_detail, null, false));
    }

}
