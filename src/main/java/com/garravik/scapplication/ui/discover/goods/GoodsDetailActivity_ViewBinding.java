/*
 * Binds and releases the view fields of GoodsDetailActivity: the constructor looks up each id in
 * the source and assigns the view to its field, and unbind sets every one of those fields back to
 * null.
 */
package com.garravik.scapplication.ui.discover.goods;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  public GoodsDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType demands that the id exists and has the given type, and uses the
    // quoted field name in its failure message.
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_right_bug = finder.findRequiredViewAsType(source, R.id.tv_right_bug, "field 'tv_right_bug'", TextView.class);
    target.tv_storage = finder.findRequiredViewAsType(source, R.id.tv_storage, "field 'tv_storage'", TextView.class);
    target.tv_sale_count = finder.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tv_sale_count'", TextView.class);
    target.tv_freight = finder.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.title_bar = null;
    target.banner = null;
    target.tv_right_bug = null;
    target.tv_storage = null;
    target.tv_sale_count = null;
    target.tv_freight = null;

    // Dropping the reference here is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
