/*
 * Carries a list of orders under BaseResponse. Each ResultBean has an id and a created_at value as
 * longs and a DataBean with the item count, the total price as a double, freight and state as
 * ints, and a list of title picture strings. All members are plain getters and setters, so list
 * fields are null until set and number fields start at 0.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class MyOrderList extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private long id;
        /**
         * Stored as a long with no unit fixed in this class; formatting it is left to the reader.
         */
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

        public static class DataBean {

            private int total_count;
            /**
             * The price is a double while freight is an int, so adding the two is done in double
             * arithmetic.
             */
            private double total_price;
            private int freight;
            private int state;
            /**
             * May be null or empty, so a reader that shows one picture has to check the size
             * before indexing.
             */
            private List<String> title_pics;

            public int getTotal_count() {
                return total_count;
            }

            public void setTotal_count(int total_count) {
                this.total_count = total_count;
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

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public List<String> getTitle_pics() {
                return title_pics;
            }

            public void setTitle_pics(List<String> title_pics) {
                this.title_pics = title_pics;
            }
        }
    }
}
