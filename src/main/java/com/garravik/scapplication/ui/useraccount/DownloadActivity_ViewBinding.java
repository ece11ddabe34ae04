/*
 * Binds DownloadActivity's view pager, tab layout and top-left menu layout, each through a
 * required lookup cast to its field type. unbind nulls all three fields and the target, and a
 * second call throws.
 */
package com.garravik.scapplication.ui.useraccount;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class DownloadActivity_ViewBinding<T extends DownloadActivity> implements Unbinder {
  protected T target;

  public DownloadActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Field names differ from the ids here: mViewPager comes from viewpager and mTabLayout from
    // tabs.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.menu_topll_left = finder.findRequiredViewAsType(source, R.id.menu_topll_left, "field 'menu_topll_left'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;
    target.menu_topll_left = null;

    this.target = null;
  }
}
