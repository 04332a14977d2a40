package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;

/**
 * kind is stored but changes nothing: getRoot returns rootView for every value.
 */
public final class ListItemBinding implements BindingBase {

    public final int kind;
    public final ConstraintLayout rootView;
    public final ImageView bookmarkIcon;
    public final ImageView copyBookmark;
    public final TextView label;

    public ListItemBinding(ConstraintLayout rootView, ImageView bookmarkIcon,
        ImageView copyBookmark, TextView label, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.bookmarkIcon = bookmarkIcon;
        this.copyBookmark = copyBookmark;
        this.label = label;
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


    /** Inflates item_ringtone: a ringtone's name (label), its selected mark and its play or stop icon. */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.item_ringtone, parent, attachToParent);
        return new ListItemBinding(root, root.findViewById(R.id.iv_selected), root.findViewById(R.id.iv_play), root.findViewById(R.id.tv_ringtone), 0);
    }
}
