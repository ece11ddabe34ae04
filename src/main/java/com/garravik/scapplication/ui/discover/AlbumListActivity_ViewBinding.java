/*
 * Connects AlbumListActivity's annotated view fields to the views found in source. The constructor
 * looks up each view by id, checks its type and assigns it to the target. unbind nulls the same
 * fields and drops the target, so the activity must not touch these views after unbinding. Each
 * binding object can be unbound only once.
 */
package com.garravik.scapplication.ui.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;
import com.velnonex.view.pulltorefresh.pullableview.PullableScrollView;

public class AlbumListActivity_ViewBinding<T extends AlbumListActivity> implements Unbinder {
  protected T target;

  public AlbumListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // "Required" lookups fail at bind time if the id is absent or the view is not of the given
    // class; the text names the field in that error.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.swipe_refreash_layout = finder.findRequiredViewAsType(source, R.id.swipe_refreash_layout, "field 'swipe_refreash_layout'", SwipeRefreshLayout.class);
    target.refresh_view = finder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullableScrollView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.listview = null;
    target.swipe_refreash_layout = null;
    target.refresh_view = null;
    target.scrollView = null;

    this.target = null;
  }
}
