/*
 * Looks up the search screen's views by resource id and stores them in the fields of a
 * SearchActivity, then clears those fields again on request. The constructor fills every field
 * through the Finder, which searches source for each id and casts the view to the declared type.
 * unbind nulls the same fields and then the stored target. Calls must come in order: construct
 * once, then unbind once, since a second unbind throws.
 */
package com.garravik.scapplication.ui.discover;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.velnonex.view.MyScrollView;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T lets one binding serve SearchActivity or any subclass; target holds the activity being filled
 * and becomes null once unbound.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * source is whatever the Finder searches, such as the activity or a root view; each lookup
   * throws if the id is absent or the view is not of the given class, and the quoted field name
   * appears in that error, so a layout lacking any of these nineteen views stops binding.
   */
  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_cancle_btn = finder.findRequiredViewAsType(source, R.id.tv_cancle_btn, "field 'tv_cancle_btn'", TextView.class);
    target.tgl_search_history = finder.findRequiredViewAsType(source, R.id.tgl_search_history, "field 'tgl_search_history'", TagFlowLayout.class);
    target.tgl_search_hot = finder.findRequiredViewAsType(source, R.id.tgl_search_hot, "field 'tgl_search_hot'", TagFlowLayout.class);
    target.pll_search_layout = finder.findRequiredViewAsType(source, R.id.pll_search_layout, "field 'pll_search_layout'", PercentLinearLayout.class);
    target.pll_package_layout = finder.findRequiredViewAsType(source, R.id.pll_package_layout, "field 'pll_package_layout'", PercentLinearLayout.class);
    target.pll_album_layout = finder.findRequiredViewAsType(source, R.id.pll_album_layout, "field 'pll_album_layout'", PercentLinearLayout.class);
    target.pll_meetup_layout = finder.findRequiredViewAsType(source, R.id.pll_meetup_layout, "field 'pll_meetup_layout'", PercentLinearLayout.class);
    target.pll_goods_layout = finder.findRequiredViewAsType(source, R.id.pll_goods_layout, "field 'pll_goods_layout'", PercentLinearLayout.class);
    target.result_list = finder.findRequiredViewAsType(source, R.id.result_list, "field 'result_list'", MyScrollView.class);
    target.package_listview = finder.findRequiredViewAsType(source, R.id.package_listview, "field 'package_listview'", XRecyclerView.class);
    target.album_listview = finder.findRequiredViewAsType(source, R.id.album_listview, "field 'album_listview'", XRecyclerView.class);
    target.meetup_listview = finder.findRequiredViewAsType(source, R.id.meetup_listview, "field 'meetup_listview'", XRecyclerView.class);
    target.goods_listview = finder.findRequiredViewAsType(source, R.id.goods_listview, "field 'goods_listview'", XRecyclerView.class);
    target.tv_more_package = finder.findRequiredViewAsType(source, R.id.tv_more_package, "field 'tv_more_package'", TextView.class);
    target.tv_more_album = finder.findRequiredViewAsType(source, R.id.tv_more_album, "field 'tv_more_album'", TextView.class);
    target.tv_more_meetup = finder.findRequiredViewAsType(source, R.id.tv_more_meetup, "field 'tv_more_meetup'", TextView.class);
    target.tv_more_goods = finder.findRequiredViewAsType(source, R.id.tv_more_goods, "field 'tv_more_goods'", TextView.class);
    target.tv_search = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.iv_delete_history = finder.findRequiredViewAsType(source, R.id.iv_delete_history, "field 'iv_delete_history'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so a repeated unbind fails loudly instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views, so they are not held
    // through the activity after unbinding.
    target.tv_cancle_btn = null;
    target.tgl_search_history = null;
    target.tgl_search_hot = null;
    target.pll_search_layout = null;
    target.pll_package_layout = null;
    target.pll_album_layout = null;
    target.pll_meetup_layout = null;
    target.pll_goods_layout = null;
    target.result_list = null;
    target.package_listview = null;
    target.album_listview = null;
    target.meetup_listview = null;
    target.goods_listview = null;
    target.tv_more_package = null;
    target.tv_more_album = null;
    target.tv_more_meetup = null;
    target.tv_more_goods = null;
    target.tv_search = null;
    target.iv_delete_history = null;

    // Cleared last, so the null check above sees it on any later call.
    this.target = null;
  }
}
