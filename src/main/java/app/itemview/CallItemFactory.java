/*
 * Builds call item holders, either by inflating into a parent group or by wrapping an existing
 * view.
 */
package app.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface CallItemFactory {

    CallItemHolder inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    CallItemHolder bindView(View view);

    CallItemFactoryProvider DEFAULT = CallItemFactoryProvider.INSTANCE;
}
