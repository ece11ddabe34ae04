/*
 * Holds the updated user as a list of LoginResponse.ResultBean, the same type the register answer
 * uses; null until set.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class UpdateUserInfo extends BaseResponse {

    private List<LoginResponse.ResultBean> result;

    public List<LoginResponse.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<LoginResponse.ResultBean> result) {
        this.result = result;
    }
}
