/*
 * Holds one album record as plain data: an outer envelope with id, owner uid and created and
 * updated stamps wraps a DataBean that carries the album's descriptive, pricing and sales fields.
 * Both levels implement Serializable, so a whole AlbumBean, nested DataBean included, can go
 * through Java object serialization. For that to succeed, the list fields must hold serializable
 * list implementations and elements at runtime. There is no logic: every accessor reads or writes
 * its field directly, so nothing is validated or copied.
 */
package com.garravik.scapplication.ui.base.network.model;

import java.io.Serializable;
import java.util.List;

public class AlbumBean implements Serializable{

    /**
     * Timestamps and ids are long. An unset value stays at the Java default of 0, so 0 cannot be
     * told apart from a missing value.
     */
    private long created_at;
    /**
     * The nested payload is null until set, so check getData() before reading any album detail
     * through it.
     */
    private DataBean data;
    private long id;
    private long uid;
    private long updated_at;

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

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Static nested, so it can be built and serialized without an enclosing AlbumBean instance. A
     * non-static inner class would also pull its outer object into serialization.
     */
    public static class DataBean implements Serializable{
        /**
         * real_price is an int, so only whole values fit. It stays 0 when never set.
         */
        private int real_price;

        public int getReal_price() {
            return real_price;
        }

        public void setReal_price(int real_price) {
            this.real_price = real_price;
        }


        private String sub_title;
        private String name;
        private String album_desc;
        private String copyright_user_desc;
        private String copyright_user_name;
        private String copyright_user_pic;
        /**
         * The getter and setter pass the same List instance in and out without copying, so
         * changing the returned list changes this bean.
         */
        private List<String> title_pics;
        private int item_count;
        private int item_type;
        private int sales_count;
        private long sales_start_time;
        private int state;
        private int track_count;
        /**
         * The element type is left open as List<?>, so callers can read elements only as Object
         * and cannot add anything but null.
         */
        private List<?> album_tags;

        public int getTrack_count() {
            return track_count;
        }

        public void setTrack_count(int track_count) {
            this.track_count = track_count;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getTitle_pics() {
            return title_pics;
        }

        public void setTitle_pics(List<String> title_pics) {
            this.title_pics = title_pics;
        }

        public String getAlbum_desc() {
            return album_desc;
        }

        public void setAlbum_desc(String album_desc) {
            this.album_desc = album_desc;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getSales_start_time() {
            return sales_start_time;
        }

        public void setSales_start_time(long sales_start_time) {
            this.sales_start_time = sales_start_time;
        }

        public int getItem_count() {
            return item_count;
        }

        public void setItem_count(int item_count) {
            this.item_count = item_count;
        }

        public int getSales_count() {
            return sales_count;
        }

        public void setSales_count(int sales_count) {
            this.sales_count = sales_count;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public String getCopyright_user_name() {
            return copyright_user_name;
        }

        public void setCopyright_user_name(String copyright_user_name) {
            this.copyright_user_name = copyright_user_name;
        }

        public String getCopyright_user_pic() {
            return copyright_user_pic;
        }

        public void setCopyright_user_pic(String copyright_user_pic) {
            this.copyright_user_pic = copyright_user_pic;
        }

        public String getCopyright_user_desc() {
            return copyright_user_desc;
        }

        public void setCopyright_user_desc(String copyright_user_desc) {
            this.copyright_user_desc = copyright_user_desc;
        }

        public List<?> getAlbum_tags() {
            return album_tags;
        }

        public void setAlbum_tags(List<?> album_tags) {
            this.album_tags = album_tags;
        }
    }
}
