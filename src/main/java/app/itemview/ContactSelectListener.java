/*
 * Callback for a chosen contact, which is passed along with a raw ArrayList.
 */
package app.itemview;

import com.android.call.color.commons.models.contacts.ContactDetail;

import java.util.ArrayList;

public interface ContactSelectListener {
    void onContactSelected(ContactDetail contactDetail, ArrayList arrayList);
}
