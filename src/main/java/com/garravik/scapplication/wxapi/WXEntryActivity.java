/*
 * Inherits all WeChat callback handling unchanged from the Umeng callback activity.
 */
package com.garravik.scapplication.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
