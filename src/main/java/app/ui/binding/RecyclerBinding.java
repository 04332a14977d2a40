/*
 * Binds the grouped calls dialog layout: a RelativeLayout root holding a MyRecyclerView list,
 * inflated with no parent for the caller to place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.call.color.commons.views.MyRecyclerView;

import com.callerscreen.colorphone.themes.callflash.R;

import viewsupport.BindingBase;

public final class RecyclerBinding implements BindingBase {
    public final RelativeLayout rootLayout;
    public final MyRecyclerView recyclerView;

    public RecyclerBinding(RelativeLayout rootLayout, MyRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    /** The grouped calls dialog's list. */
    public static RecyclerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_grouped_calls, null, false);
        // requireViewById throws IllegalArgumentException when grouped_calls_list is absent,
        // unlike the null checks elsewhere, and it exists only from API level 28.
        return new RecyclerBinding((RelativeLayout) root, root.requireViewById(R.id.grouped_calls_list));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
