/*
 * Fills the eight view fields of a VoicePlayerActivity from a source, such as the inflated dialog
 * view, and clears them again on unbind. Each lookup is required, so a missing id or a wrong view
 * type fails during binding rather than at first use.
 */
package com.garravik.scapplication.ui.listener;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.velnonex.view.MyScrollView;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class VoicePlayerActivity_ViewBinding <T extends VoicePlayerActivity> extends PlayerActivity_ViewBinding<T> {
    public VoicePlayerActivity_ViewBinding(T target, Finder finder, Object source) {

        // The superclass runs first, so its bound fields are set before these.
        super(target, finder, source);

        target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XRecyclerView.class);
        target.pll_play_layout = finder.findRequiredViewAsType(source, R.id.pll_play_layout, "field 'pll_play_layout'", PercentLinearLayout.class);
        target.pll_function_layout = finder.findRequiredViewAsType(source, R.id.pll_function_layout, "field 'pll_function_layout'", LinearLayout.class);
        target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.iv_alarm_timer = finder.findRequiredViewAsType(source, R.id.iv_alarm_timer, "field 'iv_alarm_timer'", ImageView.class);
        target.iv_play_style = finder.findRequiredViewAsType(source, R.id.iv_play_style, "field 'iv_play_style'", ImageView.class);
        target.iv_collect = finder.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        target.iv_download_btn = finder.findRequiredViewAsType(source, R.id.iv_download_btn, "field 'iv_download_btn'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local first, so the fields below are cleared on the same object whatever
        // super.unbind does to the stored reference.
        T target = this.target;

        super.unbind();

        // After unbind these fields are null, so code that touches them must not run until the
        // next bind.
        target.listview = null;
        target.pll_play_layout = null;
        target.pll_function_layout = null;
        target.scrollView = null;
        target.iv_alarm_timer = null;
        target.iv_play_style = null;
        target.iv_collect = null;
        target.iv_download_btn = null;

    }
}
