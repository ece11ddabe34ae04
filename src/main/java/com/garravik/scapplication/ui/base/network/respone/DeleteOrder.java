/*
 * Adds no fields of its own; only the inherited error code and message.
 */
package com.garravik.scapplication.ui.base.network.respone;

public class DeleteOrder extends BaseResponse {

}
