/*
 * Connects a PullToRefreshLayout to DiscoverPackageFragment. Pulling down ends the layout's
 * refresh state and reloads through requestData. Pulling up first sets the fragment's cursor to
 * the id of the last item in its packageList, then requests again.
 */
package com.garravik.scapplication.ui.discover;

import com.velnonex.view.pulltorefresh.PullToRefreshLayout;

class DiscoverPackageRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final DiscoverPackageFragment fragment;

    DiscoverPackageRefreshListener(DiscoverPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshFinish(5);
        this.fragment.requestData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.fragment.cursor = this.fragment.packageList.getResult().get(this.fragment.packageList.getResult().size() - 1).getId();
        this.fragment.requestData();
    }
}
