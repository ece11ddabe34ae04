/*
 * Assigns the title bar and list view of MyWalletDetailActivity by id from source, and nulls them
 * in unbind. target is kept only between those calls, so a second unbind throws
 * IllegalStateException.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class MyWalletDetailActivity_ViewBinding<T extends MyWalletDetailActivity> implements Unbinder {
    protected T target;

    public MyWalletDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
        // findRequiredViewAsType fails with a message naming 'listview' if the layout has no such
        // id.
        target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XRecyclerView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title_bar = null;
        target.listview = null;

        this.target = null;
    }
}
