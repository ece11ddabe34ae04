/*
 * Response type adding a list of LoginResponse.ResultBean entries to BaseResponse; the getter
 * returns the stored list directly.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class LoginWXResponse extends BaseResponse{

    private List<LoginResponse.ResultBean> result;


    public List<LoginResponse.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<LoginResponse.ResultBean> result) {
        this.result = result;
    }


}
