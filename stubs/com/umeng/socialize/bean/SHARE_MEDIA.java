// Stand-in for the unserved UMeng social library (com.umeng.socialize): a plain replacement written from the app's calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
