/*
 * Finds the XRecyclerView with id listview in source and sets it on the target's listview field;
 * unbind nulls that field and then target, so a second unbind throws IllegalStateException.
 */
package com.garravik.scapplication.ui.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DiscoverPackageFragment_ViewBinding<T extends DiscoverPackageFragment> implements Unbinder {
  protected T target;

  public DiscoverPackageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;

    this.target = null;
  }
}
