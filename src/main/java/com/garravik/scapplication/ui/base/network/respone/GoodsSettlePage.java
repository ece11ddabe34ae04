/*
 * Holds one ResultBean, not a list, that groups four lists: OrderBean orders, GoodsBean item_info,
 * UserOrderBean user_order entries and AddressBean user_address entries. Each UserOrderBean pairs
 * an id with a DataBean holding a double total_price, an int freight and a coupon_info string.
 * Nothing here links an order to its items or to an address, so callers pair them up across the
 * lists. Each list is null until set.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.AddressBean;
import com.garravik.scapplication.ui.base.network.model.GoodsBean;
import com.garravik.scapplication.ui.base.network.model.OrderBean;

import java.util.List;

public class GoodsSettlePage extends BaseResponse {

    /**
     * Null until setResult, so getResult().getOrder() needs a check first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<OrderBean> order;
        private List<GoodsBean> item_info;
        private List<UserOrderBean> user_order;
        private List<AddressBean> user_address;

        public List<OrderBean> getOrder() {
            return order;
        }

        public void setOrder(List<OrderBean> order) {
            this.order = order;
        }

        public List<GoodsBean> getItem_info() {
            return item_info;
        }

        public void setItem_info(List<GoodsBean> item_info) {
            this.item_info = item_info;
        }

        public List<UserOrderBean> getUser_order() {
            return user_order;
        }

        public void setUser_order(List<UserOrderBean> user_order) {
            this.user_order = user_order;
        }

        public List<AddressBean> getUser_address() {
            return user_address;
        }

        public void setUser_address(List<AddressBean> user_address) {
            this.user_address = user_address;
        }

        public static class UserOrderBean {

            private long id;
            private DataBean data;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public static class DataBean {

                /**
                 * total_price is a double and freight is an int, and this class never adds them.
                 * Any sum is left to the caller; for example, 12.5 and 3 give 15.5 as a double.
                 */
                private double total_price;
                private int freight;
                /**
                 * coupon_info is a single String, with no structure imposed on it here.
                 */
                private String coupon_info;

                public double getTotal_price() {
                    return total_price;
                }

                public void setTotal_price(double total_price) {
                    this.total_price = total_price;
                }

                public int getFreight() {
                    return freight;
                }

                public void setFreight(int freight) {
                    this.freight = freight;
                }

                public String getCoupon_info() {
                    return coupon_info;
                }

                public void setCoupon_info(String coupon_info) {
                    this.coupon_info = coupon_info;
                }
            }
        }
    }
}
