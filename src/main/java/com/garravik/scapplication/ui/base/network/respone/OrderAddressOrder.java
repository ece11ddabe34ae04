package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.AddressBean;

import java.util.List;

/**
 * The shipping address of an order: one AddressBean for a goods order, an empty list for a virtual one.
 */
public class OrderAddressOrder extends BaseResponse {

    private List<AddressBean> result;

    public List<AddressBean> getResult() {
        return result;
    }

    public void setResult(List<AddressBean> result) {
        this.result = result;
    }
}
