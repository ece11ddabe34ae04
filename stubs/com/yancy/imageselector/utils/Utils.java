// Stand-in for the unserved com.yancy.imageselector library: a small replacement written from the app's calls (the app imports its order-state label helper from here).
package com.yancy.imageselector.utils;

import android.widget.TextView;

public class Utils {

    /** Shows the label of an order state: 1 待付款, 2 已付款, 3 待收货, 4 已完成, 5 已取消; any other state shows nothing. */
    public static void setState(int state, TextView tv) {
        switch (state) {
            case 1:
                tv.setText("待付款");
                break;
            case 2:
                tv.setText("已付款");
                break;
            case 3:
                tv.setText("待收货");
                break;
            case 4:
                tv.setText("已完成");
                break;
            case 5:
                tv.setText("已取消");
                break;
            default:
                tv.setText("");
                break;
        }
    }
}
