/*
 * Receives item-button clicks from SelectPlayWayDialog for an album detail activity, which it
 * keeps in a final field.
 */
package com.garravik.scapplication.ui.discover.album;

import com.garravik.scapplication.util.SelectPlayWayDialog;

class PayWayClickListener implements SelectPlayWayDialog.OnItemButtonClick {

    final AlbumDetailActivity activity;

    PayWayClickListener(AlbumDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemButton_true(int selectedType) {
    }
}
