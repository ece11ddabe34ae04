/*
 * Holds one search result entry as an id plus title, subtitle and image URL strings, each behind a
 * plain getter and setter.
 */
package com.garravik.scapplication.ui.base.network.model;

public class SearchItem {

    /**
     * Until set, id reads 0 and each string reads null, so display code must allow for missing
     * text.
     */
    private long id;
    private String title;
    private String subTitle;
    private String imgUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
