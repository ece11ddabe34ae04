/*
 * Response type that adds a single AddressBean result to BaseResponse; the result is null until
 * set.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.AddressBean;

public class AddAddrPage extends BaseResponse{

    private AddressBean result;

    public AddressBean getResult() {
        return result;
    }

    public void setResult(AddressBean result) {
        this.result = result;
    }
}
