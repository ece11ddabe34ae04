/*
 * Connects the shop cart screen's thirteen view fields to its layout by id when constructed, and
 * nulls all of them on unbind. ShopCarActivity_ViewBinder creates this object. The target it
 * stores is what unbind later clears, so each binding can be released only once.
 */
package com.garravik.scapplication.ui.shopcar;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.velnonex.view.percentsupport.PercentRelativeLayout;

public class ShopCarActivity_ViewBinding<T extends ShopCarActivity> implements Unbinder {
  protected T target;

  /**
   * Lookups run in declaration order; the first missing id or wrongly typed view throws, leaving
   * the later fields unset.
   */
  public ShopCarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The list is bound as SwipeMenuListView, so the layout's view with this id must be that type
    // or a subclass of it.
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeMenuListView.class);
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.tv_all_select_btn = finder.findRequiredViewAsType(source, R.id.tv_all_select_btn, "field 'tv_all_select_btn'", TextView.class);
    target.pll_all_select = finder.findRequiredViewAsType(source, R.id.pll_all_select, "field 'pll_all_select'", PercentLinearLayout.class);
    target.tv_discount_info = finder.findRequiredViewAsType(source, R.id.tv_discount_info, "field 'tv_discount_info'", TextView.class);
    target.tv_next_way = finder.findRequiredViewAsType(source, R.id.tv_next_way, "field 'tv_next_way'", TextView.class);
    target.tv_current_count = finder.findRequiredViewAsType(source, R.id.tv_current_count, "field 'tv_current_count'", TextView.class);
    target.tv_total_count = finder.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.tv_settlement = finder.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tv_settlement'", TextView.class);
    target.pll_nodata_layout = finder.findRequiredViewAsType(source, R.id.pll_nodata_layout, "field 'pll_nodata_layout'", PercentLinearLayout.class);
    target.pll_discount_layout = finder.findRequiredViewAsType(source, R.id.pll_discount_layout, "field 'pll_discount_layout'", PercentRelativeLayout.class);
    target.pll_listlayout = finder.findRequiredViewAsType(source, R.id.pll_listlayout, "field 'pll_listlayout'", PercentLinearLayout.class);
    target.prl_settlement = finder.findRequiredViewAsType(source, R.id.prl_settlement, "field 'prl_settlement'", PercentRelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to its views.
    target.listview = null;
    target.title_bar = null;
    target.tv_all_select_btn = null;
    target.pll_all_select = null;
    target.tv_discount_info = null;
    target.tv_next_way = null;
    target.tv_current_count = null;
    target.tv_total_count = null;
    target.tv_settlement = null;
    target.pll_nodata_layout = null;
    target.pll_discount_layout = null;
    target.pll_listlayout = null;
    target.prl_settlement = null;

    // Clearing target marks this binding as released, which the check above relies on.
    this.target = null;
  }
}
