/*
 * Wraps a single MyTextView that is itself the root returned by getRoot, together with a signature
 * id recording which layout built it.
 */
package app.ui.binding;

import android.view.View;

import com.android.call.color.commons.views.MyTextView;

import viewsupport.BindingBase;

public final class TextBinding implements BindingBase {
    // Selects which layout this binding was created for
    public final int signatureId;
    public final MyTextView textView;

    public TextBinding(
            MyTextView textView,
            MyTextView adItem,
            int signatureId
    ) {
        this.signatureId = signatureId;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return textView;
    }

}
