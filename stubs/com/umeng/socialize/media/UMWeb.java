// Stand-in for the unserved UMeng social library (com.umeng.socialize): a plain replacement written from the app's calls.
package com.umeng.socialize.media;

/** A web page to share: link, title, thumbnail (may be null) and description. */
public class UMWeb {

    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
