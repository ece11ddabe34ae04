/*
 * Fills the three view fields of a ViewHolderHead from its inflated header layout, then clears
 * them again on unbind. The constructor does every lookup immediately. unbind can run only once
 * per instance because it nulls target after clearing the fields.
 */
package com.garravik.scapplication.ui.listener.adapter;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class AlbumCommentItemAdapter$ViewHolderHead_ViewBinding<T extends AlbumCommentItemAdapter.ViewHolderHead> implements Unbinder {
  protected T target;

  public AlbumCommentItemAdapter$ViewHolderHead_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name appears in the error ButterKnife raises when the id is absent from the
    // layout.
    target.head_view = finder.findRequiredView(source, R.id.head_view, "field 'head_view'");
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pll_comment_layout = finder.findRequiredViewAsType(source, R.id.pll_comment_layout, "field 'pll_comment_layout'", PercentLinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head_view = null;
    target.webview = null;
    target.pll_comment_layout = null;

    this.target = null;
  }
}
