/*
 * Callback contract: the implementer supplies one no-argument handler per share target.
 */
package com.garravik.scapplication.ui.base.network.model;

public interface OnShareClick {
    void onQQClick();
    void onWXCircleClick();
    void onWeiXinClick();
}
