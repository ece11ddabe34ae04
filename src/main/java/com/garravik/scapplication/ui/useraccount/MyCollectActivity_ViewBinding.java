/*
 * Fills the @BindView fields of a MyCollectActivity, and clears them later. The constructor looks
 * up each view id in the source through the Finder, checks its type and assigns it to the matching
 * package-visible field. unbind sets every one of those fields to null and drops the target
 * reference. This means a second unbind call is rejected.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.velnonex.view.percentsupport.PercentRelativeLayout;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  public MyCollectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source or the view is not of
    // the stated class; the field-name string is used in that error message.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.pll_all_select = finder.findRequiredViewAsType(source, R.id.pll_all_select, "field 'pll_all_select'", PercentLinearLayout.class);
    target.tv_opeartion_btn = finder.findRequiredViewAsType(source, R.id.tv_opeartion_btn, "field 'tv_opeartion_btn'", TextView.class);
    target.pll_data_layout = finder.findRequiredViewAsType(source, R.id.pll_data_layout, "field 'pll_data_layout'", PercentLinearLayout.class);
    target.pll_nodata_layout = finder.findRequiredViewAsType(source, R.id.pll_nodata_layout, "field 'pll_nodata_layout'", PercentLinearLayout.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XRecyclerView.class);
    target.tv_show_num = finder.findRequiredViewAsType(source, R.id.tv_show_num, "field 'tv_show_num'", TextView.class);
    target.tv_select_num = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    target.pll_delect_layout = finder.findRequiredViewAsType(source, R.id.pll_delect_layout, "field 'pll_delect_layout'", PercentRelativeLayout.class);
    target.tv_delete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_all_select_btn = finder.findRequiredViewAsType(source, R.id.tv_all_select_btn, "field 'tv_all_select_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check turns a repeated unbind into an
    // IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.pll_all_select = null;
    target.tv_opeartion_btn = null;
    target.pll_data_layout = null;
    target.pll_nodata_layout = null;
    target.listview = null;
    target.tv_show_num = null;
    target.tv_select_num = null;
    target.pll_delect_layout = null;
    target.tv_delete = null;
    target.tv_all_select_btn = null;

    this.target = null;
  }
}
