/*
 * Holds only BaseResponse's error code and message; it adds no fields.
 */
package com.garravik.scapplication.ui.base.network.respone;

public class FeedBackPage extends BaseResponse {

}
