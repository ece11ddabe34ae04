/*
 * Binds the web view and the title bar of WebViewActivity when constructed, and clears them on
 * unbind.
 */
package com.garravik.scapplication.ui.base;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  public WebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // field name goes into that error.
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.title_bar = null;

    this.target = null;
  }
}
