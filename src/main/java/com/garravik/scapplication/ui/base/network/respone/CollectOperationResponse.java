/*
 * Holds nothing beyond BaseResponse's inherited error code and message.
 */
package com.garravik.scapplication.ui.base.network.respone;

public class CollectOperationResponse extends BaseResponse {

}
