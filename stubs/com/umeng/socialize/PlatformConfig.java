// Stand-in for the unserved UMeng social library (com.umeng.socialize): a plain replacement written from the app's calls.
package com.umeng.socialize;

/** Nothing here talks to WeChat, so the app keys are not used. */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
