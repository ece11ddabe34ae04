/*
 * Plain data holder with no logic. The outer object carries id, uid, two timestamps and an is_sign
 * flag, and the nested DataBean carries name, summary, desc, image_url and points. If Gson fills
 * it with default settings, each JSON key must match a field name exactly, so the snake_case names
 * matter.
 */
package com.garravik.scapplication.ui.base.network.model;

public class ActivityBean {

    private long id;
    private long uid;
    private long created_at;
    private long updated_at;
    /**
     * Held as an int, not a boolean; an absent value reads as 0.
     */
    private int is_sign;
    /**
     * Stays null when the source has no data object, so callers must check it before reading any
     * field.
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

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String summary;
        private String desc;
        private String image_url;
        /**
         * An int that reads as 0 when not set, the same as a real 0.
         */
        private int points;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }
}
