/*
 * Binds AudioDetailActivity's twenty view fields to the views with matching ids, and clears them
 * again. The constructor looks up each id in source through the Finder and writes the cast view
 * into the target's field. unbind nulls the same twenty fields and drops the target, so it can
 * succeed only once.
 */
package com.garravik.scapplication.ui.listener;

import android.support.design.widget.TabLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.velnonex.view.pulltorefresh.PullToRefreshLayout;

public class AudioDetailActivity_ViewBinding<T extends AudioDetailActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Every lookup runs here, so source must already hold the layout with these ids before
   * construction.
   */
  public AudioDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_copyright_user_desc = finder.findRequiredViewAsType(source, R.id.tv_copyright_user_desc, "field 'tv_copyright_user_desc'", TextView.class);
    target.iv_album_img = finder.findRequiredViewAsType(source, R.id.iv_album_img, "field 'iv_album_img'", ImageView.class);
    target.refresh_view = finder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.tv_play_btn = finder.findRequiredViewAsType(source, R.id.tv_play_btn, "field 'tv_play_btn'", TextView.class);
    target.tv_history_record = finder.findRequiredViewAsType(source, R.id.tv_history_record, "field 'tv_history_record'", TextView.class);
    target.rl_container = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", FrameLayout.class);
    target.pll_try_layout = finder.findRequiredViewAsType(source, R.id.pll_try_layout, "field 'pll_try_layout'", PercentLinearLayout.class);
    target.pll_operation_layout = finder.findRequiredViewAsType(source, R.id.pll_operation_layout, "field 'pll_operation_layout'", PercentLinearLayout.class);
    target.pll_normal_layout = finder.findRequiredViewAsType(source, R.id.pll_normal_layout, "field 'pll_normal_layout'", PercentLinearLayout.class);
    target.iv_shopcar = finder.findRequiredViewAsType(source, R.id.iv_shopcar, "field 'iv_shopcar'", ImageView.class);
    target.iv_share = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_try_listen = finder.findRequiredViewAsType(source, R.id.iv_try_listen, "field 'iv_try_listen'", ImageView.class);
    target.tv_try_title = finder.findRequiredViewAsType(source, R.id.tv_try_title, "field 'tv_try_title'", TextView.class);
    target.pll_buy_layout = finder.findRequiredViewAsType(source, R.id.pll_buy_layout, "field 'pll_buy_layout'", PercentLinearLayout.class);
    target.pll_to_buy = finder.findRequiredViewAsType(source, R.id.pll_to_buy, "field 'pll_to_buy'", PercentLinearLayout.class);
    target.pll_send_other = finder.findRequiredViewAsType(source, R.id.pll_send_other, "field 'pll_send_other'", PercentLinearLayout.class);
    target.tv_real_price = finder.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are null from here on, so nothing may use them after unbind; this
    // list matches the constructor's one for one.
    target.title_bar = null;
    target.mTabLayout = null;
    target.iv_img = null;
    target.tv_copyright_user_desc = null;
    target.iv_album_img = null;
    target.refresh_view = null;
    target.tv_play_btn = null;
    target.tv_history_record = null;
    target.rl_container = null;
    target.pll_try_layout = null;
    target.pll_operation_layout = null;
    target.pll_normal_layout = null;
    target.iv_shopcar = null;
    target.iv_share = null;
    target.iv_try_listen = null;
    target.tv_try_title = null;
    target.pll_buy_layout = null;
    target.pll_to_buy = null;
    target.pll_send_other = null;
    target.tv_real_price = null;

    // Dropping the reference lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
