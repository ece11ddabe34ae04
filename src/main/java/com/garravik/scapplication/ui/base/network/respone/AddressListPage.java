/*
 * Response type extending BaseResponse with a list of AddressBean results; the getter returns the
 * stored list itself, not a copy.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.AddressBean;

import java.util.List;

public class AddressListPage extends BaseResponse {

    private List<AddressBean> result;

    public List<AddressBean> getResult() {
        return result;
    }

    public void setResult(List<AddressBean> result) {
        this.result = result;
    }
}
