package com.garravik.scapplication.ui.discover.adapter;

import android.app.Activity;

/**
 * Hot goods on the home page (two-column grid): the same rows as a tag's goods list.
 */
public class DiscoverHomeGoodsAdapter extends GoodsListAdapter {

    public DiscoverHomeGoodsAdapter(Activity context) {
        super(context);
    }
}
