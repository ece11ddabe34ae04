/*
 * Forwards PullToRefreshLayout events to a DiscoverActivitySubFragment through its package-visible
 * fields. Refresh requests again with the fragment's current cursorID. Load more first sets
 * cursorID to the id of the last item of the latest page, as the fragment's own listener does.
 */
package com.garravik.scapplication.ui.discover;

import com.velnonex.view.pulltorefresh.PullToRefreshLayout;

class DiscoverActivitySubRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final DiscoverActivitySubFragment fragment;

    DiscoverActivitySubRefreshListener(DiscoverActivitySubFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.fragment.requestData();
    }

    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (this.fragment.activityList != null && this.fragment.activityList.getResult() != null && this.fragment.activityList.getResult().size() > 0) {
            this.fragment.cursorID = this.fragment.activityList.getResult().get(this.fragment.activityList.getResult().size() - 1).getId();
        }
        this.fragment.requestData();
    }
}
