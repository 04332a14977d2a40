/*
 * Builds theme item holders that expose one ImageView, by inflating into a parent or by binding an
 * existing view.
 */
package app.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ThemeItemFactory {

    ImageViewHolder inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    ImageViewHolder bindView(View view);

    ThemeItemFactoryProvider DEFAULT = ThemeItemFactoryProvider.INSTANCE;
}
