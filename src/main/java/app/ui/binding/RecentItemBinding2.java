/*
 * Binds one call-log row. bind looks up eight children of the row in a fixed order and throws a
 * NullPointerException naming the first id it can't find. It stores the row's root as both
 * rootView and the holder, and the short getters expose the holder, name, date-time and type
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;
import androidx.viewbinding.ViewBindings;

public final class RecentItemBinding2 implements BindingBase {

    public final ConstraintLayout rootView;

    public final TextView itemRecentsDateTime;
    public final TextView itemRecentsDuration;
    /**
     * bind passes the root here too, so for bindings it builds this is the same object as
     * rootView.
     */
    public final ConstraintLayout itemRecentsHolder;
    public final ImageView itemRecentsImage;
    public final TextView itemRecentsName;
    public final ImageView itemRecentsSimImage;
    public final ImageView itemRecentsType;
    /**
     * Kept as a plain View, so any view type is accepted under overflow_menu_anchor.
     */
    public final View overflowMenuAnchor;
    public final ImageView overflowMenuIcon;

    public RecentItemBinding2(ConstraintLayout rootView, TextView itemRecentsDateTime,
        TextView itemRecentsDuration,
        ConstraintLayout itemRecentsHolder, ImageView itemRecentsImage, TextView itemRecentsName,
        ImageView itemRecentsSimImage, ImageView itemRecentsType,
        View overflowMenuAnchor, ImageView overflowMenuIcon) {
        this.rootView = rootView;
        this.itemRecentsDateTime = itemRecentsDateTime;
        this.itemRecentsDuration = itemRecentsDuration;
        this.itemRecentsHolder = itemRecentsHolder;
        this.itemRecentsImage = itemRecentsImage;
        this.itemRecentsName = itemRecentsName;
        this.itemRecentsSimImage = itemRecentsSimImage;
        this.itemRecentsType = itemRecentsType;
        this.overflowMenuAnchor = overflowMenuAnchor;
        this.overflowMenuIcon = overflowMenuIcon;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    // The row's views under the names its binder (BindViewHolderAction) reads.
    public final ConstraintLayout getContainer() { return itemRecentsHolder; }
    public final TextView getName() { return itemRecentsName; }
    public final TextView getDateTime() { return itemRecentsDateTime; }
    public final ImageView getType() { return itemRecentsType; }

    /**
     * Requires a ConstraintLayout root and eight children; the holder is not looked up because the
     * root plays that role.
     */
    public static RecentItemBinding2 bind(View rootView) {
        // id is reassigned before each lookup, so on failure it identifies the step that stopped
        // the chain.
        int id = R.id.item_recents_date_time;
        // Each explicit cast throws ClassCastException if a view with the id exists but has
        // another type.
        TextView itemRecentsDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (itemRecentsDateTime != null) {
            id = R.id.item_recents_duration;
            TextView itemRecentsDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemRecentsDuration != null) {
                // The cast sits after the first two lookups: a root of another type throws
                // NullPointerException if the date-time or duration view is missing, and
                // ClassCastException otherwise.
                ConstraintLayout itemRecentsHolder = (ConstraintLayout) rootView;

                id = R.id.item_recents_image;
                ImageView itemRecentsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (itemRecentsImage != null) {
                    id = R.id.item_recents_name;
                    TextView itemRecentsName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (itemRecentsName != null) {
                        id = R.id.item_recents_sim_image;
                        ImageView itemRecentsSimImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (itemRecentsSimImage != null) {
                            id = R.id.item_recents_type;
                            ImageView itemRecentsType = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (itemRecentsType != null) {
                                id = R.id.overflow_menu_anchor;
                                View overflowMenuAnchor = ViewBindings.findChildViewById(rootView, id);
                                if (overflowMenuAnchor != null) {
                                    id = R.id.overflow_menu_icon;
                                    ImageView overflowMenuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (overflowMenuIcon != null) {
                                        // The holder value is passed twice, as rootView and as
                                        // itemRecentsHolder.
                                        return new RecentItemBinding2(itemRecentsHolder, itemRecentsDateTime, itemRecentsDuration, itemRecentsHolder, itemRecentsImage, itemRecentsName, itemRecentsSimImage, itemRecentsType, overflowMenuAnchor, overflowMenuIcon
                                    );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if item_recents_type is absent, the overflow anchor and icon are never looked
        // up and the message names item_recents_type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
