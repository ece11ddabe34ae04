/*
 * Butter Knife binding that fills the three view fields of AddCommentActivity from source when
 * constructed and clears them in unbind.
 */
package com.garravik.scapplication.ui.listener;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;

public class AddCommentActivity_ViewBinding<T extends AddCommentActivity> implements Unbinder {
  protected T target;

  public AddCommentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // the quoted field name appears in that error.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.et_comment_content = finder.findRequiredViewAsType(source, R.id.et_comment_content, "field 'et_comment_content'", EditText.class);
    target.tv_submit_btn = finder.findRequiredViewAsType(source, R.id.tv_submit_btn, "field 'tv_submit_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.et_comment_content = null;
    target.tv_submit_btn = null;

    // Clearing target means this binding no longer holds the activity.
    this.target = null;
  }
}
