/*
 * Gives ButterKnife a ViewBinder for DiscoverPackageFragment; bind constructs a
 * DiscoverPackageFragment_ViewBinding, whose returned Unbinder later clears the bindings.
 */
package com.garravik.scapplication.ui.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverPackageFragment_ViewBinder implements ViewBinder<DiscoverPackageFragment> {

    @Override 
    public Unbinder bind(Finder finder, DiscoverPackageFragment target, Object source) {
        return new DiscoverPackageFragment_ViewBinding<>(target, finder, source);
    }
}
