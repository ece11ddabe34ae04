/*
 * Holds one record of the kind that HomePackageAlbumList carries in its result list. The record
 * has an id, a uid and two long timestamps, plus a nested DataBean. The DataBean holds a name, two
 * text strings, a list of picture strings, two int prices, an int item type and a list of album
 * ids. Every member is a plain field behind a getter and setter, so nothing is checked or
 * converted here.
 */
package com.garravik.scapplication.ui.base.network.model;

import java.util.List;

public class PackAgeBean {

    private long id;
    private long uid;
    /**
     * created_at and updated_at are stored as raw longs, with no unit or time zone conversion done
     * in this class.
     */
    private long created_at;
    private long updated_at;
    /**
     * Null until setData is called, so callers of getData() must check it before reading any
     * nested field.
     */
    private DataBean data;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String sub_title;
        private String desc;
        /**
         * getTitle_pics and getAlbum_ids return this same list object, so changes made through a
         * returned list show up in the bean.
         */
        private List<String> title_pics;
        /**
         * The two prices are plain ints that read 0 when never set. This class neither compares
         * them nor derives one from the other.
         */
        private int real_price;
        private int public_price;
        private int item_type;
        private List<Long> album_ids;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<String> getTitle_pics() {
            return title_pics;
        }

        public void setTitle_pics(List<String> title_pics) {
            this.title_pics = title_pics;
        }

        public int getReal_price() {
            return real_price;
        }

        public void setReal_price(int real_price) {
            this.real_price = real_price;
        }

        public int getPublic_price() {
            return public_price;
        }

        public void setPublic_price(int public_price) {
            this.public_price = public_price;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public List<Long> getAlbum_ids() {
            return album_ids;
        }

        public void setAlbum_ids(List<Long> album_ids) {
            this.album_ids = album_ids;
        }
    }
}
