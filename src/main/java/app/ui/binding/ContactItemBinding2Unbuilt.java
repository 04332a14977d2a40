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

public final class ContactItemBinding2Unbuilt {
    /**
     * Kind 12 casts the root to PatternTab, so a root of any other type throws ClassCastException
     * there. Every other kind returns the root as given. Because the return type is View either
     * way, the cast only checks the type and changes nothing that the caller gets.
     */
    public static View getRoot(int kind, ViewGroup rootView) {
        switch (kind) {
            case 12:
                return (PatternTab) rootView;
            default:
                return rootView;
        }
    }
}
