/*
 * Adds no fields; only BaseResponse's error code and message are held.
 */
package com.garravik.scapplication.ui.base.network.respone;

public class AddShopCarOperation extends BaseResponse {

}
