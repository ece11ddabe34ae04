/*
 * Looks up the six views of one comment row in the constructor: like button, avatar, nickname,
 * comment text, like count and time. unbind sets them back to null so the holder stops referencing
 * them. Calling unbind a second time throws, because target is already cleared by then.
 */
package com.garravik.scapplication.ui.listener.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class AlbumCommentItemAdapter$ViewHolder_ViewBinding<T extends AlbumCommentItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AlbumCommentItemAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup checks the found view against the given class. A missing id or a mismatched type
    // raises an error that names the field.
    target.iv_zan_btn = finder.findRequiredViewAsType(source, R.id.iv_zan_btn, "field 'iv_zan_btn'", ImageView.class);
    target.iv_user_headimg = finder.findRequiredViewAsType(source, R.id.iv_user_headimg, "field 'iv_user_headimg'", ImageView.class);
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_comment_detail = finder.findRequiredViewAsType(source, R.id.tv_comment_detail, "field 'tv_comment_detail'", TextView.class);
    target.tv_zan_num = finder.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tv_zan_num'", TextView.class);
    target.tv_update_time = finder.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard rejects repeated unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_zan_btn = null;
    target.iv_user_headimg = null;
    target.tv_nickname = null;
    target.tv_comment_detail = null;
    target.tv_zan_num = null;
    target.tv_update_time = null;

    this.target = null;
  }
}
