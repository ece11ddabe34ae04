/*
 * Holds a list of GiftItemBean entries, each with an id, an updated_at long and a DataBean for one
 * gift. The DataBean gives the item id and type, a name, a pic, an int item_price, an int
 * take_state and a coupon code. Its outer shape matches ExchangedListPage's ExchageBean, but the
 * two are separate types, so a change to one does not reach the other.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class GiftListPage extends BaseResponse {

    private List<GiftItemBean> result;

    public List<GiftItemBean> getResult() {
        return result;
    }

    public void setResult(List<GiftItemBean> result) {
        this.result = result;
    }

    public static class GiftItemBean {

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

            private long item_id;
            private int item_type;
            private String name;
            private String pic;
            /**
             * item_price is an int, so it cannot hold a fractional amount. It reads 0 when never
             * set.
             */
            private int item_price;
            /**
             * take_state is an int whose values are not interpreted here. When unset it reads 0,
             * the same as a real state of 0.
             */
            private int take_state;
            /**
             * coupon_code is null until set, so code that shows it must allow for an entry with no
             * code.
             */
            private String coupon_code;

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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getItem_price() {
                return item_price;
            }

            public void setItem_price(int item_price) {
                this.item_price = item_price;
            }

            public int getTake_state() {
                return take_state;
            }

            public void setTake_state(int take_state) {
                this.take_state = take_state;
            }

            public String getCoupon_code() {
                return coupon_code;
            }

            public void setCoupon_code(String coupon_code) {
                this.coupon_code = coupon_code;
            }
        }
    }
}
