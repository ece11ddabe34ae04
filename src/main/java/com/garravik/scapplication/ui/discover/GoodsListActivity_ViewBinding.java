/*
 * Connects GoodsListActivity's five view fields to views found by numeric id and type in the given
 * source. unbind nulls the same five fields before dropping the target. A missing id or a wrong
 * view class makes the constructor throw, and calling unbind a second time also throws.
 */
package com.garravik.scapplication.ui.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;
import com.velnonex.view.pulltorefresh.pullableview.PullableScrollView;

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  protected T target;

  /**
   * The ids are raw integers, and each must name a view of the stated class in the activity's
   * layout, or that lookup throws.
   */
  public GoodsListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title_bar = finder.findRequiredViewAsType(source, 2131624061, "field 'title_bar'", NormalTitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, 2131624064, "field 'listview'", RecyclerView.class);
    target.swipe_refreash_layout = finder.findRequiredViewAsType(source, 2131624062, "field 'swipe_refreash_layout'", SwipeRefreshLayout.class);
    target.refresh_view = finder.findRequiredViewAsType(source, 2131624063, "field 'refresh_view'", PullToRefreshLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, 2131624026, "field 'scrollView'", PullableScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared only as the last step, so this check turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.listview = null;
    target.swipe_refreash_layout = null;
    target.refresh_view = null;
    target.scrollView = null;

    this.target = null;
  }
}
