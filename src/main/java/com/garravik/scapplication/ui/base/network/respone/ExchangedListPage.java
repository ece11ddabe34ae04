/*
 * Holds a list of ExchageBean entries, each with an id, an updated_at long and a DataBean for one
 * coupon. The DataBean gives the item id and type, the coupon code and item name, and a start and
 * end time. Every field is plain storage that reads 0 or null until set, so an entry built without
 * data has a null DataBean.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class ExchangedListPage extends BaseResponse {

    private List<ExchageBean> result;

    public List<ExchageBean> getResult() {
        return result;
    }

    public void setResult(List<ExchageBean> result) {
        this.result = result;
    }

    public static class ExchageBean {

        private long id;
        private long updated_at;
        private DataBean data;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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
             * item_id is a long and item_type an int, matching the same pair in GiftListPage's
             * DataBean.
             */
            private long item_id;
            private int item_type;
            private String coupon_code;
            private String coupon_item_name;
            /**
             * start_time and end_time are raw longs with no ordering check, so an end_time below
             * its start_time is stored as given. Comparing either one with a clock value needs the
             * same unit, and this class does not record the unit.
             */
            private long start_time;
            private long end_time;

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

            public String getCoupon_code() {
                return coupon_code;
            }

            public void setCoupon_code(String coupon_code) {
                this.coupon_code = coupon_code;
            }

            public String getCoupon_item_name() {
                return coupon_item_name;
            }

            public void setCoupon_item_name(String coupon_item_name) {
                this.coupon_item_name = coupon_item_name;
            }

            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }
        }
    }
}
