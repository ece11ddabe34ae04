/*
 * Serializable data holder for an audio item. The outer object keeps id, uid, timestamps and an
 * is_fav flag. DataBean keeps a name, url, description, two state ints, a sales start time, a list
 * of tag ids, its own is_fav and an album image. There is no logic beyond getters and setters, and
 * nothing here copies one is_fav into the other.
 */
package com.garravik.scapplication.ui.base.network.model;

import java.io.Serializable;
import java.util.List;

public class AudioBean implements Serializable {

    private long id;
    private long uid;
    private long created_at;
    private long updated_at;
    /**
     * Separate from DataBean.is_fav; setting one leaves the other as it was.
     */
    private int is_fav;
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

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable because the outer data field is written along with it whenever an AudioBean is
     * serialized.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String url;
        private String detail_desc;
        /**
         * try_on_state and state are plain ints that read as 0 when absent.
         */
        private int try_on_state;
        private int state;
        private long sales_start_time;
        /**
         * Declared as List, which is not itself Serializable; serialization succeeds only if the
         * list object stored here is serializable, such as an ArrayList.
         */
        private List<Long> item_tags;
        private int is_fav;
        private String album_img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDetail_desc() {
            return detail_desc;
        }

        public void setDetail_desc(String detail_desc) {
            this.detail_desc = detail_desc;
        }

        public int getTry_on_state() {
            return try_on_state;
        }

        public void setTry_on_state(int try_on_state) {
            this.try_on_state = try_on_state;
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

        public List<Long> getItem_tags() {
            return item_tags;
        }

        public void setItem_tags(List<Long> item_tags) {
            this.item_tags = item_tags;
        }

        public int getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(int is_fav) {
            this.is_fav = is_fav;
        }

        public String getAlbum_img() {
            return album_img;
        }

        public void setAlbum_img(String album_img) {
            this.album_img = album_img;
        }
    }
}
