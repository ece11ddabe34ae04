/*
 * Data holder with the same outer fields as GoodsBean: id, uid and two timestamps. Its DataBean
 * has item_id and item_type, a name, a list of title picture strings, two prices, an is_selected
 * flag and a total count. It has no logic, only getters and setters, and is not Serializable.
 */
package com.garravik.scapplication.ui.base.network.model;

import java.util.List;

public class OrderBean {

    private long id;
    private long uid;
    private long created_at;
    private long updated_at;
    /**
     * Null until set, so nested fields must be read through a null check on getData.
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

        /**
         * item_id is a long like the outer id, and item_type is an int; both read 0 when absent.
         */
        private long item_id;
        private int item_type;
        private String name;
        /**
         * Null when unset; the getter returns the stored list itself, not a copy.
         */
        private List<String> title_pics;
        private int public_price;
        private int real_price;
        /**
         * An int rather than a boolean, unlike DownloadBean's select flag; it reads 0 when absent.
         */
        private int is_selected;
        private int total_count;

        public long getItem_id() {
            return item_id;
        }

        public void setItem_id(long item_id) {
            this.item_id = item_id;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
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

        public int getPublic_price() {
            return public_price;
        }

        public void setPublic_price(int public_price) {
            this.public_price = public_price;
        }

        public int getReal_price() {
            return real_price;
        }

        public void setReal_price(int real_price) {
            this.real_price = real_price;
        }

        public int getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(int is_selected) {
            this.is_selected = is_selected;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }
    }
}
