/*
 * Fills the @BindView fields of MyOrderObligationFragment by looking up their ids in source, and
 * clears those fields again on unbind.
 */
package com.garravik.scapplication.ui.useraccount.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;

public class MyOrderObligationFragment_ViewBinding<T extends MyOrderObligationFragment> implements Unbinder {
  protected T target;

  public MyOrderObligationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.swipe_refreash_layout = finder.findRequiredViewAsType(source, R.id.swipe_refreash_layout, "field 'swipe_refreash_layout'", SwipeRefreshLayout.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; afterwards target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipe_refreash_layout = null;
    target.listview = null;
    this.target = null;
  }
}
