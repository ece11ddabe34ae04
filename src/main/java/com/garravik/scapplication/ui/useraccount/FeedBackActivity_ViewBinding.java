/*
 * Finds the five annotated views of FeedBackActivity by id and assigns them to its fields, then
 * sets them back to null in unbind.
 */
package com.garravik.scapplication.ui.useraccount;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  public FeedBackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a view that is missing or of the wrong type throws instead of
    // leaving the field null.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.photo_view = finder.findRequiredViewAsType(source, R.id.photo_view, "field 'photo_view'", RecyclerView.class);
    target.tv_version = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The EditText field is looked up under the id tv_detail_dec, matching its @BindView
    // annotation.
    target.et_detail_dec = finder.findRequiredViewAsType(source, R.id.tv_detail_dec, "field 'et_detail_dec'", EditText.class);
    target.et_contract = finder.findRequiredViewAsType(source, R.id.et_contract, "field 'et_contract'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.photo_view = null;
    target.tv_version = null;
    target.et_detail_dec = null;
    target.et_contract = null;

    this.target = null;
  }
}
