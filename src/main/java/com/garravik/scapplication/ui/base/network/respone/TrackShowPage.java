/*
 * Carries a list of AudioBean as the result of a BaseResponse; the list is null until set, and the
 * setter keeps the given reference.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.AudioBean;

import java.util.List;

public class TrackShowPage extends BaseResponse {

    private List<AudioBean> result;

    public List<AudioBean> getResult() {
        return result;
    }

    public void setResult(List<AudioBean> result) {
        this.result = result;
    }
}
