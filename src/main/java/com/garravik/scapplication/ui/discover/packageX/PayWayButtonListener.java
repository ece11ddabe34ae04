/*
 * Shows the selected pay-way number as a toast on the held detail activity whenever the dialog
 * calls onItemButton_true.
 */
package com.garravik.scapplication.ui.discover.packageX;

import com.garravik.scapplication.util.SelectPlayWayDialog;
import com.velnonex.ToastUtil;

class PayWayButtonListener implements SelectPlayWayDialog.OnItemButtonClick{
    @Override
    public void onItemButton_true(int selectPayway) {
        // Concatenating with the int turns it into its decimal text, e.g. 2 shows as "2".
        ToastUtil.showToast(activity,""+selectPayway);

    }

    final PackageDetailActivity activity;

    PayWayButtonListener(PackageDetailActivity packageDetailActivity) {
      activity=packageDetailActivity;
    }
}
