package com.garravik.scapplication.ui.discover.adapter;

import android.app.Activity;

/**
 * Goods of the mall tab (two-column grid): the same rows as a tag's goods list.
 */
public class DiscoverGoodsAdapter extends GoodsListAdapter {

    public DiscoverGoodsAdapter(Activity context) {
        super(context);
    }
}
