/*
 * Response whose result is a list of ActivityBean items, null until set, carried next to the
 * inherited error code and message.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.ActivityBean;

import java.util.List;

public class ActivityList extends BaseResponse {

    private List<ActivityBean> result;

    public List<ActivityBean> getResult() {
        return result;
    }

    public void setResult(List<ActivityBean> result) {
        this.result = result;
    }
}
