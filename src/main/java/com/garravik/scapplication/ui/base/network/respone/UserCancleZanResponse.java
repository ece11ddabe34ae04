/*
 * Adds no fields, so only the members of BaseResponse are read.
 */
package com.garravik.scapplication.ui.base.network.respone;

public class UserCancleZanResponse extends BaseResponse {

}
