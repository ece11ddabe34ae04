/*
 * Looks up each annotated view of the package detail screen by its id and assigns it to the
 * matching activity field, then nulls all those fields again on unbind. The only state is the
 * target reference, set in the constructor and cleared as the last step of unbind, which makes a
 * second unbind call fail.
 */
package com.garravik.scapplication.ui.discover.packageX;

import android.support.design.widget.TabLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class PackageDetailActivity_ViewBinding<T extends PackageDetailActivity> implements Unbinder {
  protected T target;

  public PackageDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing from the
    // source or its view is of another type, so the layout must contain every id listed here with
    // the matching class.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.iv_album_img = finder.findRequiredViewAsType(source, R.id.iv_album_img, "field 'iv_album_img'", ImageView.class);
    target.rl_container = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", FrameLayout.class);
    target.pll_try_layout = finder.findRequiredViewAsType(source, R.id.pll_try_layout, "field 'pll_try_layout'", PercentLinearLayout.class);
    target.iv_shopcar = finder.findRequiredViewAsType(source, R.id.iv_shopcar, "field 'iv_shopcar'", ImageView.class);
    target.iv_share = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_try_listen = finder.findRequiredViewAsType(source, R.id.iv_try_listen, "field 'iv_try_listen'", ImageView.class);
    target.tv_try_title = finder.findRequiredViewAsType(source, R.id.tv_try_title, "field 'tv_try_title'", TextView.class);
    target.pll_buy_layout = finder.findRequiredViewAsType(source, R.id.pll_buy_layout, "field 'pll_buy_layout'", PercentLinearLayout.class);
    target.pll_to_buy = finder.findRequiredViewAsType(source, R.id.pll_to_buy, "field 'pll_to_buy'", PercentLinearLayout.class);
    target.pll_send_other = finder.findRequiredViewAsType(source, R.id.pll_send_other, "field 'pll_send_other'", PercentLinearLayout.class);
    target.tv_subtitle = finder.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_public_price = finder.findRequiredViewAsType(source, R.id.tv_public_price, "field 'tv_public_price'", TextView.class);
    target.tv_real_price = finder.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_real_price1 = finder.findRequiredViewAsType(source, R.id.tv_real_price1, "field 'tv_real_price1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The check rejects a repeated unbind, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field means the activity no longer references these views once they are
    // unbound.
    target.title_bar = null;
    target.mTabLayout = null;
    target.iv_album_img = null;
    target.rl_container = null;
    target.pll_try_layout = null;
    target.iv_shopcar = null;
    target.iv_share = null;
    target.iv_try_listen = null;
    target.tv_try_title = null;
    target.pll_buy_layout = null;
    target.pll_to_buy = null;
    target.pll_send_other = null;
    target.tv_subtitle = null;
    target.tv_title = null;
    target.tv_public_price = null;
    target.tv_real_price = null;
    target.tv_real_price1 = null;

    // Clearing the target last is what marks these bindings as released for the check above.
    this.target = null;
  }
}
