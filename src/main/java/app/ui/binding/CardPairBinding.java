/*
 * Holds a card with two images side by side; inflate builds it from a layout resource, finds both
 * images by id, and keeps the card as both the root and cardView1.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callerscreen.colorphone.themes.callflash.R;
import com.google.android.material.card.MaterialCardView;

import viewsupport.BindingBase;

public final class CardPairBinding implements BindingBase {

    public final int kind;
    public final MaterialCardView rootView;
    public final MaterialCardView cardView1;
    public final ImageView image1;
    public final ImageView image2;

    public CardPairBinding(MaterialCardView rootView, MaterialCardView cardView1,
        ImageView image1, ImageView image2, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.cardView1 = cardView1;
        this.image1 = image1;
        this.image2 = image2;
    }

    public final MaterialCardView getCardRoot() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        int kind = this.kind;
        MaterialCardView rootView = this.rootView;
        switch (kind) {
            default:
                return rootView;
        }
    }


    /** Inflates button_call_item: one card holding the decline (left) and accept (right) images. */
    public static CardPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the card itself, which the cast needs; parent
        // still supplies the layout params.
        MaterialCardView card = (MaterialCardView) inflater.inflate(R.layout.button_call_item, parent, false);
        // Attaching is done here by hand, so parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(card);
        }
        // findViewById yields null for an absent id, and that null is stored as is; kind is set to
        // 0.
        return new CardPairBinding(card, card, card.findViewById(R.id.left), card.findViewById(R.id.right), 0);
    }
}
