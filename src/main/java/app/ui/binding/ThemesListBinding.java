/*
 * Inflates the explore themes item and binds its list_theme RecyclerView, recording signature 3. A
 * missing list throws a NullPointerException naming the resource, and getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;
import androidx.viewbinding.ViewBindings;

public final class ThemesListBinding implements BindingBase {
    // Selects which layout this binding was created for
    public final int signatureId;
    public final ConstraintLayout rootLayout;
    public final RecyclerView themesList;

    public ThemesListBinding(ConstraintLayout rootLayout, RecyclerView themesList, int signatureId) {
        this.signatureId = signatureId;
        this.rootLayout = rootLayout;
        this.themesList = themesList;
    }

    public static ThemesListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against parent so the root gets its layout params, but with attach false, so
        // the caller still adds the returned root to a parent.
        View root = inflater.inflate(R.layout.item_themes_explore, parent, false);
        RecyclerView themesList = ViewBindings.findChildViewById(root, R.id.list_theme);
        if (themesList == null) {
            String resName = root.getResources().getResourceName(R.id.list_theme);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        // Signature 3 marks bindings made by inflate; the cast throws ClassCastException if the
        // layout's root is not a ConstraintLayout.
        return new ThemesListBinding((ConstraintLayout) root, themesList, 3);
    }

    @Override
    public View getRoot() { return rootLayout; }

}
