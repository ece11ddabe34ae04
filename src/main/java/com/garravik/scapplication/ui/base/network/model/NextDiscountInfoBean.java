/*
 * Same shape as CurrentDiscountInfoBean: a data object with n_choose_count and coupon_discount
 * ints, each 0 when absent, and getData null until set. The two classes share no type, so neither
 * can be passed where the other is expected.
 */
package com.garravik.scapplication.ui.base.network.model;

public class NextDiscountInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int n_choose_count;
        private int coupon_discount;

        public int getN_choose_count() {
            return n_choose_count;
        }

        public void setN_choose_count(int n_choose_count) {
            this.n_choose_count = n_choose_count;
        }

        public int getCoupon_discount() {
            return coupon_discount;
        }

        public void setCoupon_discount(int coupon_discount) {
            this.coupon_discount = coupon_discount;
        }
    }
}
