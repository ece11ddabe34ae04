/*
 * Item-click handler for the package list that opens PackageDetailActivity for a tapped position,
 * passing the id under the "packageId" extra. It indexes the fragment's packageList result by
 * position and starts the activity through the fragment.
 */
package com.garravik.scapplication.ui.discover;

import android.content.Intent;

import com.garravik.scapplication.ui.discover.adapter.DiscoverPackageAdapter;
import com.garravik.scapplication.ui.discover.packageX.PackageDetailActivity;

class DiscoverPackageItemClickListener implements DiscoverPackageAdapter.OnItemClickLitener {
    final DiscoverPackageFragment fragment;

    DiscoverPackageItemClickListener(DiscoverPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("packageId", this.fragment.packageList.getResult().get(position).getId());
        intent.setClass(this.fragment.getActivity(), PackageDetailActivity.class);
        this.fragment.startActivity(intent);
    }
}
