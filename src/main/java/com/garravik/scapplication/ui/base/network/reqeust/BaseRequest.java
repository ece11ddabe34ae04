/*
 * Empty base that request classes like PictureRequest extend; it adds no state.
 */
package com.garravik.scapplication.ui.base.network.reqeust;

public class BaseRequest {

}
