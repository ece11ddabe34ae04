/*
 * Holds fixed addresses for the server and the share pages, together with the page size for list
 * requests.
 */
package com.garravik.scapplication.ui.base;

public class Urls {
    // The system property "scapplication.server" points the app at another server (e.g. the replacement in stubs/server).
    public static final String REQUEST_URL = System.getProperty("scapplication.server", "http://203.0.113.10:28033/");

    /**
     * Number of items asked for per page.
     */
    public static final int pageSize =20;

      /**
       * Each share address ends with "?", so callers can append query parameters directly.
       */
      public static final String ALBUM_SHARE="http://www.share-host.example/captain/albumShare.html?";
      public static final String PACKAGE_SHARE="http://www.share-host.example/captain/packageShare.html?";
      public static final String SEND_SHARE="http://www.share-host.example/captain/give.html?";
      public static final String MEETUP_SHARE="http://www.share-host.example/captain/activitySign.html?";
      public static final String INVITE_SHARE="http://www.share-host.example/captain/invite.html?";

}
