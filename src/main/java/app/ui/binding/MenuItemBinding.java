/*
 * Keeps a root view and a title view as plain View fields, with a tag saying which layout built
 * them and so which type the root has. bind wraps a LinearLayout holding menu_item_title under tag
 * 1. inflate wraps a radio_button layout whose root is a MyCompatRadioButton, used as both root
 * and title, under tag 4. getRoot casts the root back to the type its tag names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.call.color.commons.views.MyCompatRadioButton;
import com.callerscreen.colorphone.themes.callflash.R;
import com.google.android.material.appbar.MaterialToolbar;

import viewsupport.BindingBase;
import androidx.viewbinding.ViewBindings;

public final class MenuItemBinding implements BindingBase {
    // Selects which layout this binding was created for, and so the root's type
    public final int tag;
    public final View itemRoot;
    public final View itemTitle;

    /**
     * Views are stored unchecked; the tag must match the root's real class or getRoot throws
     * ClassCastException.
     */
    public MenuItemBinding(View itemRoot, View itemTitle, int tag) {
        this.tag = tag;
        this.itemRoot = itemRoot;
        this.itemTitle = itemTitle;
    }

    public static MenuItemBinding bind(View rootView) {
        TextView tvTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.menu_item_title);
        if (tvTextView == null) {
            String resName = rootView.getResources().getResourceName(R.id.menu_item_title);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        return new MenuItemBinding((LinearLayout) rootView, tvTextView, 1);
    }

    /**
     * Inflates with no parent, so the returned root is detached and the caller attaches it.
     */
    public static MenuItemBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.radio_button, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The radio button is both root and title, so itemRoot and itemTitle point to one object.
        MyCompatRadioButton root = (MyCompatRadioButton) rootView;
        return new MenuItemBinding(root, root, 4);
    }

    /**
     * Tags 0 to 3 cast to FrameLayout, LinearLayout, RecyclerView and MaterialToolbar in turn. Any
     * other tag, including 4 from inflate, casts to MyCompatRadioButton. For example, tag 1 from
     * bind returns the LinearLayout root.
     */
    public View getRoot() {
        switch (tag) {
            case 0:
                return (FrameLayout) itemRoot;
            case 1:
                return (LinearLayout) itemRoot;
            case 2:
                return (RecyclerView) itemRoot;
            case 3:
                return (MaterialToolbar) itemRoot;
            default:
                return (MyCompatRadioButton) itemRoot;
        }
    }

}
