/*
 * Holds a list of ResultBean entries, each an id plus a DataBean with a single double total_price.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class BuyRightNowPage extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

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
             * total_price is a double, unlike the int prices in PackAgeBean, so fractional values
             * are kept. Sums of such values can carry floating-point rounding error.
             */
            private double total_price;

            public double getTotal_price() {
                return total_price;
            }

            public void setTotal_price(double total_price) {
                this.total_price = total_price;
            }
        }
    }
}
