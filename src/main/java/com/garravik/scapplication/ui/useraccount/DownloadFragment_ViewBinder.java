/*
 * Creates the binding for a DownloadFragment through DownloadFragment_ViewBinding, which fills the
 * fragment's view fields and is returned as its Unbinder.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadFragment_ViewBinder implements ViewBinder<DownloadFragment> {
    @Override
    public Unbinder bind(Finder finder, DownloadFragment target, Object source) {
        return new DownloadFragment_ViewBinding<>(target, finder, source);
    }
}
