/*
 * Fills ManagerAddrActivity's title_bar and listview from the source by id, using the Finder to
 * look up each required view and cast it to its field type. unbind nulls both fields and drops the
 * target, so a second unbind throws IllegalStateException. The header and footer views are
 * assigned in the activity itself, not here.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class ManagerAddrActivity_ViewBinding<T extends ManagerAddrActivity> implements Unbinder {
    protected T target;

    public ManagerAddrActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.title_bar = finder.findRequiredViewAsType(source,
                R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);

        target.listview = finder.findRequiredViewAsType(source,
                R.id.listview, "field 'listview'", SwipeMenuListView.class);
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
