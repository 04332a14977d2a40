/*
 * Shares one class among several layouts, and variant records which layout was bound and so which
 * concrete type root holds. Five generic slots, firstView to fifthView, take different views per
 * layout. Each constructor maps its arguments onto them in its own order, so a caller must know
 * the variant before casting a slot. inflate builds dialog_message as variant 2, bind wraps a list
 * item as variant 4, and bindNetworkError wraps a network-error view as variant 7. Each of the
 * three throws a NullPointerException naming the first missing child id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.call.color.commons.views.FingerprintTab;
import com.android.call.color.commons.views.MyTextInputLayout;
import com.android.call.color.commons.views.MyTextView;
import com.callerscreen.colorphone.themes.callflash.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VariantViewBinding implements ViewBinding {
    // Tells which layout this binding was created for, and so the root's concrete type.
    public final int variant;
    public final ViewGroup root;
    
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;

    /**
     * Fixes variant 0 with a CardView root. The fifth argument fills fifthView and the sixth fills
     * fourthView, against the slot order.
     */
    public VariantViewBinding(CardView root, TextView firstView, TextView secondView, ImageView thirdView, SwitchMaterial fifthView, TextView fourthView) {
        this.variant = 0;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
        this.fourthView = fourthView;
    }

    /**
     * Fixes variant 1 with a LinearLayout root; the fourth argument goes to fourthView and the
     * fifth to thirdView.
     */
    public VariantViewBinding(LinearLayout root, LinearLayout firstView, TextInputEditText secondView, MyTextInputLayout fourthView, TextInputEditText thirdView, MyTextInputLayout fifthView) {
        this.variant = 1;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.fourthView = fourthView;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
    }

    /**
     * Fixes variant 2 and is used by inflate. The arguments after root map to the fourth, third,
     * first, second and fifth slots in that order.
     */
    public VariantViewBinding(ConstraintLayout root, MyTextView fourthView, ConstraintLayout thirdView, TextView firstView, TextView secondView, MyTextView fifthView) {
        this.variant = 2;
        this.root = root;
        this.fourthView = fourthView;
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.fifthView = fifthView;
    }

    /**
     * Takes the variant from the caller and fills the slots in order. bind passes 4 with a
     * RelativeLayout root, and bindNetworkError passes 7 with a ConstraintLayout root.
     */
    public VariantViewBinding(ViewGroup root, TextView firstView, View secondView, ImageView thirdView, View fourthView, View fifthView, int variant) {
        this.variant = variant;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    /**
     * Fixes variant 5 with a ConstraintLayout root; the last argument fills thirdView.
     */
    public VariantViewBinding(ConstraintLayout root, ConstraintLayout firstView, MyTextView secondView, MyTextView fourthView, View fifthView, ImageView thirdView) {
        this.variant = 5;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.thirdView = thirdView;
    }

    /**
     * LinearLayout root with a variant chosen by the caller; getRoot treats 1, 3 and 6 as
     * LinearLayout roots. The second argument fills firstView and the third fills thirdView.
     */
    public VariantViewBinding(LinearLayout root, View firstView, ImageView thirdView, View secondView, TextView fourthView, TextView fifthView, int variant) {
        this.variant = variant;
        this.root = root;
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.secondView = secondView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    /**
     * Fixes variant 8, for which getRoot casts root to FingerprintTab.
     */
    public VariantViewBinding(FingerprintTab root, ImageView thirdView, MyTextView firstView, FingerprintTab secondView, MyTextView fourthView, MyTextView fifthView) {
        this.variant = 8;
        this.root = root;
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    @Override
    public View getRoot() {
        // Variant 0 resolves to a CardView; 1, 3 and 6 to a LinearLayout; 2, 5 and 7 to a
        // ConstraintLayout; 4 to a RelativeLayout; 8 or any unlisted value to a FingerprintTab. A
        // mismatched root throws ClassCastException. For example, bind stores 4, so its
        // RelativeLayout is returned directly.
        switch (variant) {
            case 0:
                return (CardView) root;
            case 5:
                return getConstraintRoot();
            case 4:
                return (RelativeLayout) root;
            case 3:
                return getLinearRoot();
            case 8:
                return (FingerprintTab) root;
            case 2:
                return getConstraintRoot();
            case 6:
                return getLinearRoot();
            case 7:
                return getConstraintRoot();
            case 1:
                return getLinearRoot();
            default:
                return (FingerprintTab) root;
        }
    }

    /**
     * Every branch casts the same way, so this works only for a ConstraintLayout root.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (variant) {
            case 5:
                return (ConstraintLayout) root;
            case 2:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    /**
     * Every branch casts the same way, so this works only for a LinearLayout root.
     */
    public LinearLayout getLinearRoot() {
        switch (variant) {
            case 1:
                return (LinearLayout) root;
            case 3:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    public static VariantViewBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so no container supplies layout params for the root.
        View rootView = inflater.inflate(R.layout.dialog_message, null, false);

        // Every child view must be present; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.message;
            MyTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; it fills both root and thirdView.
            ConstraintLayout dialogView = (ConstraintLayout) rootView;

            id = R.id.negative;
            TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.positive;
            TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.title;
            MyTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Goes through the variant-2 constructor: negative becomes firstView, positive
            // secondView, the root thirdView, message fourthView and title fifthView.
            return new VariantViewBinding(dialogView, message, dialogView, negativeButton, positiveButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static VariantViewBinding bind(View rootView) {
        // Checks the list-item children in id order and throws a NullPointerException naming the
        // first one missing.
        int id;
        missingId: {
            id = R.id.list_item_details;
            MyTextView listItemDetails = ViewBindings.findChildViewById(rootView, id);
            if (listItemDetails == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, matching variant 4 in getRoot; it also fills
            // secondView.
            RelativeLayout dialogView = (RelativeLayout) rootView;

            id = R.id.list_item_icon;
            ImageView listItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (listItemIcon == null) {
                break missingId;
            }

            id = R.id.list_item_name;
            MyTextView listItemName = ViewBindings.findChildViewById(rootView, id);
            if (listItemName == null) {
                break missingId;
            }

            id = R.id.list_item_text_holder;
            RelativeLayout listItemTextHolder = ViewBindings.findChildViewById(rootView, id);
            if (listItemTextHolder == null) {
                break missingId;
            }

            // Slots: details in firstView, root in secondView, icon in thirdView, name in
            // fourthView, text holder in fifthView.
            return new VariantViewBinding(dialogView, listItemDetails, dialogView, listItemIcon, listItemName, listItemTextHolder, 4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static VariantViewBinding bindNetworkError(View rootView) {
        // Same first-missing-id rule as bind, applied to the four network-error children.
        int id;
        missingId: {
            id = R.id.btn_net_work_setting;
            AppCompatButton alertDialogContacts = ViewBindings.findChildViewById(rootView, id);
            if (alertDialogContacts == null) {
                break missingId;
            }

            id = R.id.content_network_error;
            AppCompatTextView contentNetworkError = ViewBindings.findChildViewById(rootView, id);
            if (contentNetworkError == null) {
                break missingId;
            }

            id = R.id.im_network;
            ImageView imNetwork = ViewBindings.findChildViewById(rootView, id);
            if (imNetwork == null) {
                break missingId;
            }

            // Cast only after three lookups have succeeded, so a missing child among them is
            // reported before any type mismatch of the root; the root also fills fourthView.
            ConstraintLayout dialogView = (ConstraintLayout) rootView;

            id = R.id.title_network_error;
            AppCompatTextView titleNetworkError = ViewBindings.findChildViewById(rootView, id);
            if (titleNetworkError == null) {
                break missingId;
            }

            // Slots: the button in firstView, content text in secondView, image in thirdView, root
            // in fourthView and title in fifthView. Variant 7 makes getRoot go through
            // getConstraintRoot.
            return new VariantViewBinding(dialogView, alertDialogContacts, contentNetworkError, imNetwork, dialogView, titleNetworkError, 7);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
