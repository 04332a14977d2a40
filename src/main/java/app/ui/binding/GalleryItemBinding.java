/*
 * Wraps the views of several layouts in one class, and the int variant records which layout was
 * bound and so which concrete type root has. root is kept as a ViewGroup, and getRoot,
 * getConstraintRoot and getLinearRoot cast it back according to variant. bind wraps an intro item
 * as variant 4 without checking its children. inflate builds item_choose_gallery as variant 3 and
 * requires all three of its children to exist. extra, firstView and secondView hold different
 * views per layout, so a caller must know the variant before casting them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.call.color.commons.views.MyTextInputLayout;
import com.callerscreen.colorphone.themes.callflash.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryItemBinding implements ViewBinding {
    // Tells which layout this binding was created for, and so the root's concrete type.
    public final int variant;
    public final ViewGroup root;
    
    /**
     * Typed Object because its content changes by layout: the RelativeLayout in variant 0, an
     * image view in variants 3 and 4.
     */
    public final Object extra;

    public final View firstView;
    public final View secondView;

    /**
     * Fixes variant 0, for which getRoot returns the RelativeLayout root.
     */
    public GalleryItemBinding(RelativeLayout root, TextInputEditText firstView, MyTextInputLayout secondView, RelativeLayout extra) {
        this.variant = 0;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.extra = extra;
    }

    public GalleryItemBinding(ViewGroup root, Object extra, View firstView, View secondView, int variant) {
        this.variant = variant;
        this.root = root;
        this.extra = extra;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public View getRoot() {
        // Variants 1, 2, 8, 9 and 10 resolve to a LinearLayout root; 3 to 7 and any unlisted value
        // resolve to a ConstraintLayout; 0 resolves to a RelativeLayout and 11 to a CardView. A
        // root of another type throws ClassCastException. For example, inflate stores 3, so this
        // goes through getConstraintRoot.
        switch (variant) {
            case 9:
                return getLinearRoot();
            case 2:
                return getLinearRoot();
            case 1:
                return getLinearRoot();
            case 8:
                return getLinearRoot();
            case 3:
                return getConstraintRoot();
            case 6:
                return getConstraintRoot();
            case 0:
                return (RelativeLayout) root;
            case 7:
                return getConstraintRoot();
            case 11:
                return (CardView) root;
            case 4:
                return getConstraintRoot();
            case 5:
                return getConstraintRoot();
            case 10:
                return getLinearRoot();
            default:
                return getConstraintRoot();
        }
    }

    /**
     * Every branch performs the same cast, so this succeeds only when root really is a
     * ConstraintLayout, whatever the variant.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (variant) {
            case 3:
                return (ConstraintLayout) root;
            case 6:
                return (ConstraintLayout) root;
            case 7:
                return (ConstraintLayout) root;
            case 4:
                return (ConstraintLayout) root;
            case 5:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    /**
     * Same pattern as getConstraintRoot: every branch casts to LinearLayout, so it throws for a
     * root of any other type.
     */
    public LinearLayout getLinearRoot() {
        switch (variant) {
            case 9:
                return (LinearLayout) root;
            case 2:
                return (LinearLayout) root;
            case 1:
                return (LinearLayout) root;
            case 8:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    /** Binds item_start_page_intro: extra is its image, secondView its title. */
    public static GalleryItemBinding bind(View view) {
        // findViewById returns null for a missing child, and that null is stored as is; firstView
        // is always null here.
        return new GalleryItemBinding((ConstraintLayout) view, view.findViewById(R.id.iv_intro), null,
                view.findViewById(R.id.tv_intro_title), 4);
    }

    public static GalleryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToParent false, so parent only supplies layout params and the caller
        // must add the returned root itself.
        View rootView = inflater.inflate(R.layout.item_choose_gallery, parent, false);

        // Every child view must be present; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.iv_add_gallery;
            ImageView ivAddGallery = ViewBindings.findChildViewById(rootView, id);
            if (ivAddGallery == null) {
                break missingId;
            }

            id = R.id.llAddCustom;
            LinearLayout llAddCustom = ViewBindings.findChildViewById(rootView, id);
            if (llAddCustom == null) {
                break missingId;
            }

            id = R.id.tv_gallery;
            TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
            if (tvGallery == null) {
                break missingId;
            }

            return new GalleryItemBinding((ConstraintLayout) rootView, ivAddGallery, llAddCustom, tvGallery, 3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
