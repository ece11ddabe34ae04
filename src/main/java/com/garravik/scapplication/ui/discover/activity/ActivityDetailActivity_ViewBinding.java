/*
 * Looks up the meetup detail screen's views by resource id and stores them in the fields of an
 * ActivityDetailActivity, then clears them on unbind. Each lookup throws if its view is missing or
 * of another class, so the layout must contain all seven. unbind must follow construction and run
 * only once.
 */
package com.garravik.scapplication.ui.discover.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.youth.banner.Banner;

public class ActivityDetailActivity_ViewBinding<T extends ActivityDetailActivity> implements Unbinder {
  protected T target;

  public ActivityDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_detail_dec = finder.findRequiredViewAsType(source, R.id.tv_detail_dec, "field 'tv_detail_dec'", TextView.class);
    target.tv_sign_up = finder.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
    target.tv_limit = finder.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.title_bar = null;
    target.banner = null;
    target.tv_title = null;
    target.tv_detail_dec = null;
    target.tv_sign_up = null;
    target.tv_limit = null;

    // Cleared last so the check above catches a repeated call.
    this.target = null;
  }
}
