/*
 * Holds only the error code and message inherited from BaseResponse.
 */
package com.garravik.scapplication.ui.base.network.respone;

public class EditAddrPage extends BaseResponse {

}
