/*
 * Connects DiscoverMallFragment's five view fields to views in a layout source, and clears them
 * again on unbind. The constructor looks up each view by id and expected type and stores it on the
 * target. unbind nulls those same fields and then drops the target, so each binding can be unbound
 * only once.
 */
package com.garravik.scapplication.ui.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;
import com.velnonex.view.pulltorefresh.pullableview.PullableScrollView;

public class DiscoverMallFragment_ViewBinding<T extends DiscoverMallFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so if any of these ids is missing from the layout, or holds a view
   * of another class, the constructor throws instead of leaving a field null.
   */
  public DiscoverMallFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.swipe_refreash_layout = finder.findRequiredViewAsType(source, R.id.swipe_refreash_layout, "field 'swipe_refreash_layout'", SwipeRefreshLayout.class);
    target.refresh_view = finder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullableScrollView.class);
    target.rv_tag_view = finder.findRequiredViewAsType(source, R.id.rv_tag_view, "field 'rv_tag_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared only at the end of unbind, so a second call reaches this check and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.swipe_refreash_layout = null;
    target.refresh_view = null;
    target.scrollView = null;
    target.rv_tag_view = null;

    this.target = null;
  }
}
