/*
 * Produces PurchaseMapper holders, either from an existing view or by inflating into a parent
 * group.
 */
package app.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewHolderFactory {
    PurchaseMapper bindViewHolder(View view);

    PurchaseMapper inflateViewHolder(LayoutInflater inflater, ViewGroup parent);

    ViewHolderFactoryProvider DEFAULT_FACTORY = ViewHolderFactoryProvider.INSTANCE;
}
