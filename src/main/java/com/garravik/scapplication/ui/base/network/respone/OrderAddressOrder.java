package com.garravik.scapplication.ui.base.network.respone;

public class OrderAddressOrder extends BaseResponse {

}
