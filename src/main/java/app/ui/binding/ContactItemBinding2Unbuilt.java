// The members and kinds of ContactItemBinding2 whose code cannot be built yet (see build/excluded.txt and the README).
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.call.color.commons.views.MyScrollView;
import com.android.call.color.commons.views.MySquareImageView;
import com.android.call.color.commons.views.MyTextView;
import com.android.call.color.commons.views.PatternTab;
import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;
import base.ViewFinder;

/**
 * One binding type serves many layouts. kind decides the cast applied to rootView in getRoot. The
 * constructors differ only in parameter types and order, so the same field can hold different
 * views depending on which overload the argument types select.
 */
public final class ContactItemBinding2Unbuilt {

    /**
     * Requires four child IDs, and the root must be a ConstraintLayout. On failure, id names the
     * first missing view.
     */
    public static ContactItemBinding2 bindAnim(View view) {
        int id = R.ViewIds.anim_new;
        LottieAnimationView animNew = (LottieAnimationView) ViewFinder.findChildView(id, view);
        if (animNew != null) {
            id = R.ViewIds.see_all;
            ConstraintLayout seeAll = (ConstraintLayout) ViewFinder.findChildView(id, view);
            if (seeAll != null) {
                id = R.ViewIds.tv_see_all;
                TextView tvSeeAll = (TextView) ViewFinder.findChildView(id, view);
                if (tvSeeAll != null) {
                    id = R.ViewIds.tv_title;
                    TextView tvTitle = (TextView) ViewFinder.findChildView(id, view);
                    if (tvTitle != null) {
                        return new ContactItemBinding2((ConstraintLayout) view, animNew, seeAll, tvSeeAll, tvTitle);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    /**
     * Binds with kind 8. The root serves as both rootView and itemContactHolder.
     */
    public static ContactItemBinding2 bindContact(View view) {
        int id = R.ViewIds.drag_handle_icon;
        ImageView dragHandleIcon = (ImageView) ViewFinder.findChildView(id, view);
        if (dragHandleIcon != null) {
            // The cast runs after only the drag handle is found. A root that is not a
            // ConstraintLayout throws here, before a missing image or name can be reported.
            ConstraintLayout dragLayout = (ConstraintLayout) view;
            id = R.ViewIds.item_contact_image;
            ImageView itemContactImage = (ImageView) ViewFinder.findChildView(id, view);
            if (itemContactImage != null) {
                id = R.ViewIds.item_contact_name;
                TextView itemContactName = (TextView) ViewFinder.findChildView(id, view);
                if (itemContactName != null) {
                    return new ContactItemBinding2(dragLayout, dragHandleIcon, dragLayout, itemContactImage, itemContactName, 8);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    /**
     * The same lookups and root rule as bindContact, with the square image view type, binding with
     * kind 9.
     */
    public static ContactItemBinding2 bindContactSquare(View view) {
        int id = R.ViewIds.drag_handle_icon;
        ImageView dragHandleIcon = (ImageView) ViewFinder.findChildView(id, view);
        if (dragHandleIcon != null) {

            ConstraintLayout dragLayout = (ConstraintLayout) view;
            id = R.ViewIds.item_contact_image;
            MySquareImageView itemContactImage = (MySquareImageView) ViewFinder.findChildView(id, view);
            if (itemContactImage != null) {
                id = R.ViewIds.item_contact_name;
                MyTextView itemContactName = (MyTextView) ViewFinder.findChildView(id, view);

                if (itemContactName != null) {

                    return new ContactItemBinding2(
                            dragLayout,
                            dragHandleIcon,
                            dragLayout,
                            itemContactImage,
                            itemContactName,
                            9
                    );
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static View getRoot(int kind, ViewGroup rootView) {
        switch (kind) {
            case 4:
                return (MyScrollView) rootView;
            case 12:
                return (PatternTab) rootView;
            default:
                return rootView;
        }
    }
}
