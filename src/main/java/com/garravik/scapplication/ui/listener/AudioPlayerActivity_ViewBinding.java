/*
 * Extends the PlayerActivity bindings with the views specific to the audio player screen. The
 * constructor lets the parent bind its fields first, then looks up ten more views by id and stores
 * them on the activity. unbind lets the parent clean up first and then nulls those ten fields.
 */
package com.garravik.scapplication.ui.listener;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.velnonex.view.MyScrollView;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class AudioPlayerActivity_ViewBinding<T extends AudioPlayerActivity> extends PlayerActivity_ViewBinding<T> {
  public AudioPlayerActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required: Butter Knife throws if the id is absent from the layout or the view
    // has another type, and the message names the field.
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XRecyclerView.class);
    target.pll_play_layout = finder.findRequiredViewAsType(source, R.id.pll_play_layout, "field 'pll_play_layout'", PercentLinearLayout.class);
    target.pll_function_layout = finder.findRequiredViewAsType(source, R.id.pll_function_layout, "field 'pll_function_layout'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.iv_album_img = finder.findRequiredViewAsType(source, R.id.iv_album_img, "field 'iv_album_img'", ImageView.class);
    target.iv_alarm_timer = finder.findRequiredViewAsType(source, R.id.iv_alarm_timer, "field 'iv_alarm_timer'", ImageView.class);
    target.iv_play_style = finder.findRequiredViewAsType(source, R.id.iv_play_style, "field 'iv_play_style'", ImageView.class);
    target.iv_collect = finder.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.iv_download_btn = finder.findRequiredViewAsType(source, R.id.iv_download_btn, "field 'iv_download_btn'", ImageView.class);
    target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind() so the nulling below still has it, whatever the
    // parent does with its own reference.
    T target = this.target;
    super.unbind();

    target.listview = null;
    target.pll_play_layout = null;
    target.pll_function_layout = null;
    target.scrollView = null;
    target.iv_album_img = null;
    target.iv_alarm_timer = null;
    target.iv_play_style = null;
    target.iv_collect = null;
    target.iv_download_btn = null;
    target.iv_bg = null;
  }
}
