/*
 * Binds the activity's five view fields to the views with matching ids when it is constructed, and
 * sets those fields back to null on unbind, after which the activity must not touch them.
 */
package com.garravik.scapplication.ui.discover.goods;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;
import com.velnonex.view.pulltorefresh.pullableview.PullableScrollView;

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails if a view id is absent or holds another view type, and it names
   * the quoted field in its error message.
   */
  public GoodsListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.swipe_refreash_layout = finder.findRequiredViewAsType(source, R.id.swipe_refreash_layout, "field 'swipe_refreash_layout'", SwipeRefreshLayout.class);
    target.refresh_view = finder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullableScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.listview = null;
    target.swipe_refreash_layout = null;
    target.refresh_view = null;
    target.scrollView = null;

    this.target = null;
  }
}
