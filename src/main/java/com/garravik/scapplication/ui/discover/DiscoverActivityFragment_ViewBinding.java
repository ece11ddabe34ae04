/*
 * Binds the target fragment's tab layout, view pager and toolbar from the given source when the
 * object is constructed, and nulls them again in unbind. The constructor has to run before the
 * target uses those fields. unbind can run only once, because a second call finds target null and
 * throws IllegalStateException.
 */
package com.garravik.scapplication.ui.discover;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class DiscoverActivityFragment_ViewBinding<T extends DiscoverActivityFragment> implements Unbinder {
  protected T target;

  public DiscoverActivityFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.toolbar = null;

    this.target = null;
  }
}
