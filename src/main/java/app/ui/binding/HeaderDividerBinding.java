/*
 * Binds a row made of a ConstraintLayout root, a header TextView and a divider View. bind looks up
 * contact_header then divider and records signature 1. bindRecent looks up divider then
 * recent_header and records signature 2. Each throws a NullPointerException naming the first
 * missing id. inflate inflates item_action and passes the result through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;
import androidx.viewbinding.ViewBindings;

public final class HeaderDividerBinding implements BindingBase {
    public final ConstraintLayout rootLayout;
    public final TextView contactHeader;
    public final View divider;

    // Selects which layout this binding was created for
    public final int signatureId;

    /**
     * Main constructor; the signature id tells which lookup built the binding, and the views are
     * stored without checks.
     */
    public HeaderDividerBinding(ConstraintLayout rootLayout, View divider, TextView contactHeader, int signatureId) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.contactHeader = contactHeader;
        this.signatureId = signatureId;
    }

    /**
     * Form with the header before the divider; it fixes signature 1, the value bind produces.
     */
    public HeaderDividerBinding(ConstraintLayout rootLayout, TextView contactHeader, View divider) {
        this(rootLayout, divider, contactHeader, 1);
    }

    /**
     * The header is checked before the divider, so with both absent the error names
     * contact_header.
     */
    public static HeaderDividerBinding bind(View rootView) {
        TextView contactHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.contact_header);
        if (contactHeader == null) {
            String resName = rootView.getResources().getResourceName(R.id.contact_header);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) {
            String resName = rootView.getResources().getResourceName(R.id.divider);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        return new HeaderDividerBinding((ConstraintLayout) rootView, contactHeader, divider);
    }

    /**
     * Checks divider before recent_header, the reverse of bind, so with both absent the error
     * names divider; the root cast throws ClassCastException if rootView is not a
     * ConstraintLayout.
     */
    public static HeaderDividerBinding bindRecent(View rootView) {
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) {
            String resName = rootView.getResources().getResourceName(R.id.divider);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        TextView recentHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.recent_header);
        if (recentHeader == null) {
            String resName = rootView.getResources().getResourceName(R.id.recent_header);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        return new HeaderDividerBinding((ConstraintLayout) rootView, divider, recentHeader, 2);
    }

    /** The name row with its divider of an ItemAction. */
    public static HeaderDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true and a non-null parent, LayoutInflater returns the parent rather than
        // the new item, so bind then searches and casts the parent.
        return bind(inflater.inflate(R.layout.item_action, parent, attach));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout for callers that need it.
     */
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

}
