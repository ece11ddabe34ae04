/*
 * Models an order detail answer under BaseResponse as nested holders: result wraps a list of
 * OrderDetailBean, and each of those pairs one user_order (id, created_at and a DataBean with
 * state, total price and freight) with an order_list of line items (id and a DataBeanX with name,
 * count and real price). Reaching an order's price goes through result, then order_detail.get(i),
 * then user_order, then data, and any step may be null since nothing here sets defaults. Members
 * only get or set.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class OrderDetail extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A list even though it sits under one result, so reading one order means choosing an
         * index such as 0, which throws on an empty list.
         */
        private List<OrderDetailBean> order_detail;

        public List<OrderDetailBean> getOrder_detail() {
            return order_detail;
        }

        public void setOrder_detail(List<OrderDetailBean> order_detail) {
            this.order_detail = order_detail;
        }

        public static class OrderDetailBean {

            private UserOrderBean user_order;
            /**
             * The line items of the order; each entry's data holds its own name, count and price.
             */
            private List<OrderListBean> order_list;

            public UserOrderBean getUser_order() {
                return user_order;
            }

            public void setUser_order(UserOrderBean user_order) {
                this.user_order = user_order;
            }

            public List<OrderListBean> getOrder_list() {
                return order_list;
            }

            public void setOrder_list(List<OrderListBean> order_list) {
                this.order_list = order_list;
            }

            public static class UserOrderBean {

                /**
                 * id and created_at are longs; this class fixes no unit for created_at.
                 */
                private long id;
                private long created_at;
                private DataBean data;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(long created_at) {
                    this.created_at = created_at;
                }

                public DataBean getData() {
                    return data;
                }

                public void setData(DataBean data) {
                    this.data = data;
                }

                /**
                 * Order-level totals: total_price is a double here, while the line items'
                 * real_price below is an int.
                 */
                public static class DataBean {

                    private int state;
                    private double total_price;
                    private int freight;

                    public int getState() {
                        return state;
                    }

                    public void setState(int state) {
                        this.state = state;
                    }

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
                }
            }

            public static class OrderListBean {

                private long id;
                private DataBeanX data;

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

                /**
                 * A separate type from UserOrderBean.DataBean: it carries a per-item name, count
                 * and price rather than order totals.
                 */
                public static class DataBeanX {

                    private String name;
                    private int total_count;
                    /**
                     * An int, so only whole values are stored, unlike the double total_price of
                     * the order.
                     */
                    private int real_price;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getTotal_count() {
                        return total_count;
                    }

                    public void setTotal_count(int total_count) {
                        this.total_count = total_count;
                    }

                    public int getReal_price() {
                        return real_price;
                    }

                    public void setReal_price(int real_price) {
                        this.real_price = real_price;
                    }
                }
            }
        }
    }
}
