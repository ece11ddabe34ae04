/*
 * Collects the string fields that describe an uploaded picture into a request object built with
 * setters. These cover uploader id and type, the target restaurant or mosque, the url, the
 * description, the picture type and the creator name. Every value is a String, so numeric ids must
 * be converted by the caller, and anything not set stays null.
 */
package com.garravik.scapplication.ui.base.network.reqeust;

public class PictureRequest extends BaseRequest{

    /**
     * Fields are package-private, so code in this package can read or write them directly as well
     * as through the accessors.
     */
    String userid ;
    String url;
    String description;
    String pictype;
    String upusertype;
    String upuserid;
    String restaurantid;
    String creatorname;
    String mosqueid; //清真寺id

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPictype() {
        return pictype;
    }

    public void setPictype(String pictype) {
        this.pictype = pictype;
    }

    public String getUpusertype() {
        return upusertype;
    }

    public void setUpusertype(String upusertype) {
        this.upusertype = upusertype;
    }

    public String getUpuserid() {
        return upuserid;
    }

    public void setUpuserid(String upuserid) {
        this.upuserid = upuserid;
    }

    public String getRestaurantid() {
        return restaurantid;
    }

    public void setRestaurantid(String restaurantid) {
        this.restaurantid = restaurantid;
    }

    public String getCreatorname() {
        return creatorname;
    }

    public void setCreatorname(String creatorname) {
        this.creatorname = creatorname;
    }

    public String getMosqueid() {
        return mosqueid;
    }

    public void setMosqueid(String mosqueid) {
        this.mosqueid = mosqueid;
    }
}
