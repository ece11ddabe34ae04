package com.garravik.scapplication.ui.base.network.respone;

/**
 * The home page's ads: the same JSON as its banners.
 */
public class Advanture extends BannerList {
}
