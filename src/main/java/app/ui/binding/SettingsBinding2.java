/*
 * Holds the views of a settings screen: a ConstraintLayout root, thirteen RelativeLayout rows and
 * eight MyTextView texts, plus a variant number the caller chooses. Nothing is looked up or
 * checked here. Whoever builds it passes every view in the constructor's order, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.call.color.commons.views.MyTextView;

import viewsupport.BindingBase;

public final class SettingsBinding2 implements BindingBase {
    // Selects which layout this binding was created for
    public final int variant;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout layoutFirst;
    public final RelativeLayout layoutSecond;
    public final RelativeLayout layoutThird;
    /**
     * From here the field order puts text n right after row n+2: for n = 1, textFirst follows
     * layoutThird, and for n = 8, textEighth follows layoutTenth.
     */
    public final MyTextView textFirst;
    public final RelativeLayout layoutFourth;
    public final MyTextView textSecond;
    public final RelativeLayout layoutFifth;
    public final MyTextView textThird;
    public final RelativeLayout layoutSixth;
    public final MyTextView textFourth;
    public final RelativeLayout layoutSeventh;
    public final MyTextView textFifth;
    public final RelativeLayout layoutEighth;
    public final MyTextView textSixth;
    public final RelativeLayout layoutNinth;
    public final MyTextView textSeventh;
    public final RelativeLayout layoutTenth;
    public final MyTextView textEighth;
    public final RelativeLayout layoutEleventh;
    public final RelativeLayout layoutTwelfth;
    public final RelativeLayout layoutThirteenth;

    /**
     * Parameters interleave rows and texts in the field order above, so callers must keep it.
     * Swapping two RelativeLayouts or two MyTextViews still compiles and silently binds the wrong
     * views.
     */
    public SettingsBinding2(
            ConstraintLayout rootLayout,
            RelativeLayout layoutFirst,
            RelativeLayout layoutSecond,
            RelativeLayout layoutThird,
            MyTextView textFirst,
            RelativeLayout layoutFourth,
            MyTextView textSecond,
            RelativeLayout layoutFifth,
            MyTextView textThird,
            RelativeLayout layoutSixth,
            MyTextView textFourth,
            RelativeLayout layoutSeventh,
            MyTextView textFifth,
            RelativeLayout layoutEighth,
            MyTextView textSixth,
            RelativeLayout layoutNinth,
            MyTextView textSeventh,
            RelativeLayout layoutTenth,
            MyTextView textEighth,
            RelativeLayout layoutEleventh,
            RelativeLayout layoutTwelfth,
            RelativeLayout layoutThirteenth,
            int variant
    ) {
        // variant is the last parameter but is stored first; it is taken as given, with no range
        // check.
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.textFirst = textFirst;
        this.layoutFourth = layoutFourth;
        this.textSecond = textSecond;
        this.layoutFifth = layoutFifth;
        this.textThird = textThird;
        this.layoutSixth = layoutSixth;
        this.textFourth = textFourth;
        this.layoutSeventh = layoutSeventh;
        this.textFifth = textFifth;
        this.layoutEighth = layoutEighth;
        this.textSixth = textSixth;
        this.layoutNinth = layoutNinth;
        this.textSeventh = textSeventh;
        this.layoutTenth = layoutTenth;
        this.textEighth = textEighth;
        this.layoutEleventh = layoutEleventh;
        this.layoutTwelfth = layoutTwelfth;
        this.layoutThirteenth = layoutThirteenth;
    }

    public View getRoot() { return rootLayout; }

}
