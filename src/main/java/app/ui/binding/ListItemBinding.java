/*
 * Wraps a list row with an icon, its text and a second icon; inflate creates it from a layout
 * resource, looks up the three children by id, and getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;

public final class ListItemBinding implements BindingBase {

    public final int kind;
    public final ConstraintLayout rootView;
    public final ImageView image;
    public final ImageView secondaryImage;
    public final TextView text;

    public ListItemBinding(ConstraintLayout rootView, ImageView image,
        ImageView secondaryImage, TextView text, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.image = image;
        this.secondaryImage = secondaryImage;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        int kind = this.kind;
        ConstraintLayout rootView = this.rootView;
        switch (kind) {
            default:
                return rootView;
        }
    }

    /** Inflates list_item: an icon, the text and a second icon. */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to inflate, and the view it returns is cast to
        // ConstraintLayout and then searched for the children.
        View root = inflater.inflate(R.layout.list_item, parent, attachToParent);
        // The children are found with findViewById, so an absent id leaves a null field instead of
        // throwing; kind is set to 0.
        return new ListItemBinding((ConstraintLayout) root, root.findViewById(R.id.image),
                root.findViewById(R.id.secondary_image), root.findViewById(R.id.text), 0);
    }
}
