/*
 * Serves several unrelated layouts with one class. Each static bind method looks up its required
 * children by id, throws a NullPointerException naming the first id it can't find, and passes the
 * found views to a constructor that sets a kind. The four generic fields take different views
 * depending on the layout, and the overload the compiler picks from the argument types decides
 * which view goes into which field; getRoot, getCardRoot and getConstraintRoot then cast the one
 * shared ViewGroup according to kind, so the stored kind must agree with the real type of the
 * root.
 */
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
import com.callerscreen.colorphone.themes.callflash.R;

import androidx.viewbinding.ViewBindings;
import viewsupport.BindingBase;

public final class ContactItemBinding2 implements BindingBase {

    // Selects which layout this binding holds and therefore the type of the root view.
    public final int kind;
    /**
     * Kept as a plain ViewGroup; only the kind-based getters narrow it to a concrete layout type.
     */
    public final ViewGroup rootView;
    /**
     * These four fields hold whatever the chosen constructor routes into them; for kind 13, for
     * example, itemContactHolder is the message text and itemContactImage the download text.
     */
    public final View itemContactHolder;
    public final View itemContactImage;
    public final View dragHandleIcon;
    public final View itemContactName;

    /**
     * The only constructor where the caller supplies kind and every child is typed as View, so it
     * accepts argument mixes the narrower overloads reject.
     */
    public ContactItemBinding2(ViewGroup rootView, View itemContactHolder, View itemContactImage,
        View dragHandleIcon, View itemContactName, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.itemContactHolder = itemContactHolder;
        this.itemContactImage = itemContactImage;
        this.dragHandleIcon = dragHandleIcon;
        this.itemContactName = itemContactName;
    }

    /**
     * Picked by bindConferenceCall with kind 7: there the end button becomes itemContactHolder,
     * the image dragHandleIcon, the name text itemContactImage and the split button
     * itemContactName.
     */
    public ContactItemBinding2(ConstraintLayout rootView, View itemContactHolder, ImageView dragHandleIcon,
        View itemContactImage, ImageView itemContactName, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.itemContactHolder = itemContactHolder;
        this.dragHandleIcon = dragHandleIcon;
        this.itemContactImage = itemContactImage;
        this.itemContactName = itemContactName;
    }

    /**
     * Same kinds of parameter types as its neighbours but in a different order: here the second
     * argument is itemContactImage and the fourth, a ConstraintLayout, is the holder.
     */
    public ContactItemBinding2(ConstraintLayout rootView, View itemContactImage, ImageView dragHandleIcon,
        ConstraintLayout itemContactHolder, TextView itemContactName, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.itemContactImage = itemContactImage;
        this.dragHandleIcon = dragHandleIcon;
        this.itemContactHolder = itemContactHolder;
        this.itemContactName = itemContactName;
    }

    /**
     * Picked by bindContact with kind 8, where the root is passed again as itemContactHolder.
     */
    public ContactItemBinding2(ConstraintLayout rootView, ImageView dragHandleIcon, ConstraintLayout itemContactHolder,
        ImageView itemContactImage, TextView itemContactName, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.dragHandleIcon = dragHandleIcon;
        this.itemContactHolder = itemContactHolder;
        this.itemContactImage = itemContactImage;
        this.itemContactName = itemContactName;
    }

    /**
     * Sets kind 13, the one bind produces: the title lands in itemContactName, the warning image
     * in dragHandleIcon, the message in itemContactHolder and the download text in
     * itemContactImage.
     */
    public ContactItemBinding2(CardView rootView, TextView itemContactName, ImageView dragHandleIcon,
        TextView itemContactHolder, TextView itemContactImage) {
        this.kind = 13;
        this.rootView = rootView;
        this.itemContactName = itemContactName;
        this.dragHandleIcon = dragHandleIcon;
        this.itemContactHolder = itemContactHolder;
        this.itemContactImage = itemContactImage;
    }

    /**
     * Sets kind 6, which getRoot sends to getCardRoot; the holder here is itself a CardView.
     */
    public ContactItemBinding2(CardView rootView, CardView itemContactHolder, ImageView dragHandleIcon,
        TextView itemContactName, View itemContactImage) {
        this.kind = 6;
        this.rootView = rootView;
        this.itemContactHolder = itemContactHolder;
        this.dragHandleIcon = dragHandleIcon;
        this.itemContactName = itemContactName;
        this.itemContactImage = itemContactImage;
    }

    /**
     * Sets kind 10 for bindAnim: the animation goes to itemContactImage, the see-all layout to
     * itemContactHolder, its label to itemContactName and the title to dragHandleIcon.
     */
    public ContactItemBinding2(ConstraintLayout rootView, LottieAnimationView itemContactImage,
        ConstraintLayout itemContactHolder, TextView itemContactName, TextView dragHandleIcon) {
        this.kind = 10;
        this.rootView = rootView;
        this.itemContactImage = itemContactImage;
        this.itemContactHolder = itemContactHolder;
        this.itemContactName = itemContactName;
        this.dragHandleIcon = dragHandleIcon;
    }


    /**
     * Binds the header with the animation, the see-all area and the title; it needs a
     * ConstraintLayout root, and a root of another type fails the cast with ClassCastException
     * once all four children are found.
     */
    public static ContactItemBinding2 bindAnim(View view) {
        // id is overwritten before each lookup, so on failure it still holds the missing id, for
        // example R.id.tv_see_all when the first two were found.
        int id = R.id.anim_new;
        LottieAnimationView animNew = ViewBindings.findChildViewById(view, id);
        if (animNew != null) {
            id = R.id.see_all;
            ConstraintLayout seeAll = ViewBindings.findChildViewById(view, id);
            if (seeAll != null) {
                id = R.id.tv_see_all;
                TextView tvSeeAll = ViewBindings.findChildViewById(view, id);
                if (tvSeeAll != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        return new ContactItemBinding2((ConstraintLayout) view, animNew, seeAll, tvSeeAll, tvTitle);
                    }
                }
            }
        }
        // getResourceName expands the missing id into its resource name for the exception message;
        // ids later in the chain are never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    /**
     * Binds verify_update_dialog with kind 13: the warning image, the title, the message and the
     * download button.
     */
    public static ContactItemBinding2 bind(View view) {
        int id = R.id.im_warning;
        ImageView imWarning = ViewBindings.findChildViewById(view, id);
        if (imWarning != null) {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                id = R.id.tv_content;
                TextView tvContent = ViewBindings.findChildViewById(view, id);
                if (tvContent != null) {
                    id = R.id.tv_download;
                    TextView tvDownload = ViewBindings.findChildViewById(view, id);
                    if (tvDownload != null) {
                        // The cast is reached only after all four children exist, so a missing
                        // child is reported before a wrong root type.
                        return new ContactItemBinding2((CardView) view, tvTitle, imWarning, tvContent, tvDownload);
                    }
                }
            }
        }
        // Same failure path as bindAnim: the message names the first of the four ids not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Kind 13's views under the names VerifyUpdateDialog reads: title, button, image, message. */
    public TextView getPrimaryView() {
        return (TextView) itemContactName;
    }

    public TextView getSecondaryView() {
        // On a kind 10 binding this slot holds the LottieAnimationView, so this TextView cast
        // throws ClassCastException; the casts fit kind 13.
        return (TextView) itemContactImage;
    }

    public ImageView getTertiaryView() {
        // On a kind 10 binding this slot holds the title TextView, which this ImageView cast
        // rejects with ClassCastException.
        return (ImageView) dragHandleIcon;
    }

    public TextView getQuaternaryView() {
        return (TextView) itemContactHolder;
    }

    /**
     * Binds the conference-call row with kind 7; all four children are required, and the first one
     * missing ends the chain.
     */
    public static ContactItemBinding2 bindConferenceCall(View view) {
        int id = R.id.item_conference_call_end;
        ImageButton itemConferenceCallEnd = ViewBindings.findChildViewById(view, id);
        if (itemConferenceCallEnd != null) {
            id = R.id.item_conference_call_image;
            ImageView conferenceCallImage = ViewBindings.findChildViewById(view, id);
            if (conferenceCallImage != null) {
                id = R.id.item_conference_call_name;
                MyTextView itemConferenceCallName = ViewBindings.findChildViewById(view, id);
                if (itemConferenceCallName != null) {
                    id = R.id.item_conference_call_split;
                    ImageButton itemConferenceCallSplit = ViewBindings.findChildViewById(view, id);
                    if (itemConferenceCallSplit != null) {
                        return new ContactItemBinding2(
                                (ConstraintLayout) view,
                                itemConferenceCallEnd,
                                conferenceCallImage,
                                itemConferenceCallName,
                                itemConferenceCallSplit,
                                7
                        );
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    /**
     * Binds a draggable contact row as kind 8; the root is cast before the image and name are
     * looked up, so a non-ConstraintLayout root throws ClassCastException even if those two are
     * missing.
     */
    public static ContactItemBinding2 bindContact(View view) {
        int id = R.id.drag_handle_icon;
        ImageView dragHandleIcon = ViewBindings.findChildViewById(view, id);
        if (dragHandleIcon != null) {
            // findChildViewById searches only the children, so the root itself serves as both
            // rootView and holder.
            ConstraintLayout dragLayout = (ConstraintLayout) view;
            id = R.id.item_contact_image;
            ImageView itemContactImage = ViewBindings.findChildViewById(view, id);
            if (itemContactImage != null) {
                id = R.id.item_contact_name;
                TextView itemContactName = ViewBindings.findChildViewById(view, id);
                if (itemContactName != null) {
                    return new ContactItemBinding2(dragLayout, dragHandleIcon, dragLayout, itemContactImage, itemContactName, 8);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    /**
     * Same steps as bindContact but expects the square image and custom text views and sets kind
     * 9; which constructor receives them depends on those views' types.
     */
    public static ContactItemBinding2 bindContactSquare(View view) {
        int id = R.id.drag_handle_icon;
        ImageView dragHandleIcon = ViewBindings.findChildViewById(view, id);
        if (dragHandleIcon != null) {

            ConstraintLayout dragLayout = (ConstraintLayout) view;
            id = R.id.item_contact_image;
            MySquareImageView itemContactImage = ViewBindings.findChildViewById(view, id);
            if (itemContactImage != null) {
                id = R.id.item_contact_name;
                MyTextView itemContactName = ViewBindings.findChildViewById(view, id);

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


    /**
     * Traced: kind 13 from bind isn't listed, so it takes the default branch, whose CardView cast
     * matches its root; kind 8 from bindContact goes to getConstraintRoot. A kind whose branch
     * names a type the root doesn't have throws ClassCastException.
     */
    @Override
    public final View getRoot() {
        int kind = this.kind;
        ViewGroup rootView = this.rootView;
        switch (kind) {
            case 0:
                return getConstraintRoot();
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return (ScrollView) rootView;
            case 3:
                return (RelativeLayout) rootView;
            case 4:
                return (MyScrollView) rootView;
            case 5:
                return getConstraintRoot();
            case 6:
                return getCardRoot();
            case 7:
                return getConstraintRoot();
            case 8:
                return getConstraintRoot();
            case 9:
                return getConstraintRoot();
            case 10:
                return getConstraintRoot();
            case 11:
                return getConstraintRoot();
            default:
                return getCardRoot();
        }
    }

    /**
     * Both branches cast to CardView, so any binding whose root isn't a CardView throws
     * ClassCastException here, whatever its kind.
     */
    public final CardView getCardRoot() {
        int kind = this.kind;
        ViewGroup rootView = this.rootView;
        switch (kind) {
            case 6:
                return (CardView) rootView;
            default:
                return (CardView) rootView;
        }
    }

    /**
     * Every branch makes the same ConstraintLayout cast; on a kind 13 binding, whose root is a
     * CardView, it throws ClassCastException.
     */
    public final ConstraintLayout getConstraintRoot() {
        int kind = this.kind;
        ViewGroup rootView = this.rootView;
        switch (kind) {
            case 0:
                return (ConstraintLayout) rootView;
            case 5:
                return (ConstraintLayout) rootView;
            case 7:
                return (ConstraintLayout) rootView;
            case 8:
                return (ConstraintLayout) rootView;
            case 9:
                return (ConstraintLayout) rootView;
            case 10:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }
}
