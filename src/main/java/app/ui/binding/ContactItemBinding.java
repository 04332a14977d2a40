/*
 * Holds the views of one contact row layout (a root ConstraintLayout, a drag handle icon, a
 * contact image, and name and number texts) so callers reach them without repeated lookups. bind
 * looks up each child by id and throws a NullPointerException naming the resource when one is
 * absent. It then hands the views to the first constructor. The two constructors take the same
 * views in different parameter orders and differ only in the variant they record: 0 for the first,
 * 1 for the second. getRoot returns rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;
import androidx.viewbinding.ViewBindings;

public final class ContactItemBinding implements BindingBase {

    // Selects which layout this binding was created for
    public final int variant;
    public final ConstraintLayout rootLayout;
    public final ImageView dragHandle;
    public final ConstraintLayout contentLayout;
    public final ImageView contactImage;
    public final TextView contactName;
    public final TextView contactNumber;

    /**
     * Records variant 0 and stores every view as given, with no null checks; bind always uses this
     * form.
     */
    public ContactItemBinding(
            ConstraintLayout rootLayout,
            ImageView dragHandle,
            ConstraintLayout contentLayout,
            ImageView contactImage,
            TextView contactName,
            TextView contactNumber
    ) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.dragHandle = dragHandle;
        this.contentLayout = contentLayout;
        this.contactImage = contactImage;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
    }

    /**
     * Same six fields in another parameter order, which keeps the two signatures distinct for the
     * compiler; records variant 1.
     */
    public ContactItemBinding(
            ConstraintLayout rootLayout,
            TextView contactName,
            ConstraintLayout contentLayout,
            ImageView dragHandle,
            TextView contactNumber,
            ImageView contactImage
    ) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.contactName = contactName;
        this.contentLayout = contentLayout;
        this.dragHandle = dragHandle;
        this.contactNumber = contactNumber;
        this.contactImage = contactImage;
    }

    /**
     * Children are checked in a fixed order (drag handle, image, name, number), so when several
     * are absent the error names the first of them, drag_handle_icon.
     */
    public static ContactItemBinding bind(View rootView) {
        ImageView dragHandle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.drag_handle_icon);
        if (dragHandle == null) {
            String resName = rootView.getResources().getResourceName(R.id.drag_handle_icon);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        // The root view itself is not looked up by id: it must be a ConstraintLayout or this cast
        // throws ClassCastException, and it then serves as the content layout too.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        ImageView contactImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_contact_image);
        if (contactImage == null) {
            String resName = rootView.getResources().getResourceName(R.id.item_contact_image);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        TextView contactName = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_contact_name);
        if (contactName == null) {
            String resName = rootView.getResources().getResourceName(R.id.item_contact_name);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        TextView contactNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_contact_number);
        if (contactNumber == null) {
            String resName = rootView.getResources().getResourceName(R.id.item_contact_number);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        // The same root object goes into both rootLayout and contentLayout, so after bind both
        // fields refer to the view that was passed in.
        return new ContactItemBinding(
                contentLayout,
                dragHandle,
                contentLayout,
                contactImage,
                contactName,
                contactNumber
        );
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
