/*
 * Looks up eleven views of a DiscoverHomeFragment by id in source and assigns them to its fields:
 * three RecyclerView lists, two Banner views, the scroll, swipe and pull-to-refresh containers,
 * and three text views. Each lookup goes through Finder.findRequiredViewAsType, which fails with
 * the quoted field name if the id is absent or the view has another type. unbind sets the same
 * eleven fields to null and then clears target.
 */
package com.garravik.scapplication.ui.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;
import com.velnonex.view.pulltorefresh.pullableview.PullableScrollView;
import com.youth.banner.Banner;

public class DiscoverHomeFragment_ViewBinding<T extends DiscoverHomeFragment> implements Unbinder {
  protected T target;

  public DiscoverHomeFragment_ViewBinding(T target, Finder finder, Object source) {
    // The target is stored before any lookup. If a lookup throws partway through, fields assigned
    // earlier stay set on the fragment.
    this.target = target;

    target.package_listview = finder.findRequiredViewAsType(source, R.id.package_listview, "field 'package_listview'", RecyclerView.class);
    target.album_listview = finder.findRequiredViewAsType(source, R.id.album_listview, "field 'album_listview'", RecyclerView.class);
    target.goods_listview = finder.findRequiredViewAsType(source, R.id.goods_listview, "field 'goods_listview'", RecyclerView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullableScrollView.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.banner_ad = finder.findRequiredViewAsType(source, R.id.banner_ad, "field 'banner_ad'", Banner.class);
    target.swipe_refreash_layout = finder.findRequiredViewAsType(source, R.id.swipe_refreash_layout, "field 'swipe_refreash_layout'", SwipeRefreshLayout.class);
    target.refresh_view = finder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.tv_all_album = finder.findRequiredViewAsType(source, R.id.tv_all_album, "field 'tv_all_album'", TextView.class);
    target.tv_all_goods = finder.findRequiredViewAsType(source, R.id.tv_all_goods, "field 'tv_all_goods'", TextView.class);
    target.tv_all_package = finder.findRequiredViewAsType(source, R.id.tv_all_package, "field 'tv_all_package'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.package_listview = null;
    target.album_listview = null;
    target.goods_listview = null;
    target.scrollView = null;
    target.banner = null;
    target.banner_ad = null;
    target.swipe_refreash_layout = null;
    target.refresh_view = null;
    target.tv_all_album = null;
    target.tv_all_goods = null;
    target.tv_all_package = null;

    // Clearing target last is what makes a repeated unbind throw instead of nulling the fields
    // again.
    this.target = null;
  }
}
