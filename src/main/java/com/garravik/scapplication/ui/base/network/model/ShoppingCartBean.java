/*
 * Carries a shopping cart summary as plain data: an envelope with id, uid and timestamps wraps
 * DataBeanX, which holds item counts, price totals, coupon values and a coupon message. Both
 * levels are Serializable, and every accessor reads or writes its field directly with no checks.
 */
package com.garravik.scapplication.ui.base.network.model;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartBean implements Serializable {

    private long created_at;
    private long updated_at;
    private long id;
    /**
     * Null until set, so read the cart figures only after checking getData() for null.
     */
    private DataBeanX data;
    private long uid;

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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Static nested, so it serializes on its own without an enclosing cart instance.
     */
    public static class DataBeanX implements Serializable {

        private int item_count;
        private int selected_item_count;
        /**
         * total_price is an int, while coupon_value and real_total_price are double. Mixing them
         * in arithmetic promotes to double, so an int 100 minus a double 12.5 gives 87.5.
         */
        private int total_price;
        private double coupon_value;
        private double real_total_price;
        private int ship_fee_coupon_value;
        /**
         * Renaming this field or its accessors changes the property name seen by any name-based
         * mapping.
         */
        private String coupon_avaliable_msg;
        /**
         * With the open element type, elements can be read back only as Object. Like the other
         * lists, it is stored and returned without copying.
         */
        private List<?> coupon_tips;

        public int getItem_count() {
            return item_count;
        }

        public void setItem_count(int item_count) {
            this.item_count = item_count;
        }

        public int getSelected_item_count() {
            return selected_item_count;
        }

        public void setSelected_item_count(int selected_item_count) {
            this.selected_item_count = selected_item_count;
        }

        public int getTotal_price() {
            return total_price;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public double getCoupon_value() {
            return coupon_value;
        }

        public void setCoupon_value(double coupon_value) {
            this.coupon_value = coupon_value;
        }

        public double getReal_total_price() {
            return real_total_price;
        }

        public void setReal_total_price(double real_total_price) {
            this.real_total_price = real_total_price;
        }

        public int getShip_fee_coupon_value() {
            return ship_fee_coupon_value;
        }

        public void setShip_fee_coupon_value(int ship_fee_coupon_value) {
            this.ship_fee_coupon_value = ship_fee_coupon_value;
        }

        public String getCoupon_avaliable_msg() {
            return coupon_avaliable_msg;
        }

        public void setCoupon_avaliable_msg(String coupon_avaliable_msg) {
            this.coupon_avaliable_msg = coupon_avaliable_msg;
        }

        public List<?> getCoupon_tips() {
            return coupon_tips;
        }

        public void setCoupon_tips(List<?> coupon_tips) {
            this.coupon_tips = coupon_tips;
        }
    }
}
