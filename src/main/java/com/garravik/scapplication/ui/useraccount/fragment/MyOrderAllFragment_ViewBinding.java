/*
 * Binds and clears the two views of MyOrderAllFragment. The constructor looks up the swipe layout
 * and the XRecyclerView by id in source and assigns them to the target's fields, and unbind sets
 * those fields back to null.
 */
package com.garravik.scapplication.ui.useraccount.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;

public class MyOrderAllFragment_ViewBinding<T extends MyOrderAllFragment> implements Unbinder {
  protected T target;

  public MyOrderAllFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipe_refreash_layout = finder.findRequiredViewAsType(source, R.id.swipe_refreash_layout, "field 'swipe_refreash_layout'", SwipeRefreshLayout.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipe_refreash_layout = null;
    target.listview = null;

    this.target = null;
  }
}
