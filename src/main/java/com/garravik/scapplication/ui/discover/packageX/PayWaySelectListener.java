/*
 * Holds the detail activity for its toasts; of the two methods only onPaywaySelect produces
 * output, a toast of the given type number.
 */
package com.garravik.scapplication.ui.discover.packageX;

import com.garravik.scapplication.util.SelectPlayWayDialog;
import com.velnonex.ToastUtil;

class PayWaySelectListener implements SelectPlayWayDialog.OnItemButtonClick {


    final PackageDetailActivity activity;

    PayWaySelectListener(PackageDetailActivity packageDetailActivity) {
        activity=packageDetailActivity;
    }

    public void onItemButton_true(int selectPayway) {

    }

    public void onPaywaySelect(int type) {
        ToastUtil.showToast(activity,""+type);
    }
}
