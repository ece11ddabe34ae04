/*
 * Holds a list of ResultBean entries. Each is an id plus a DataBean with the string fields
 * partnerid, prepay_id, package_value, noncestr, timestamp and sign, and an int state. The strings
 * are stored exactly as set. Nothing here builds sign from the other fields or checks it against
 * them.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class DepositPage extends BaseResponse {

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
         * Null until setData, so getData() must be checked before any field is read.
         */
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

            private String partnerid;
            private String prepay_id;
            private String package_value;
            private String noncestr;
            /**
             * timestamp is a String here, unlike the long timestamps elsewhere in these models,
             * and this class never parses or converts it.
             */
            private String timestamp;
            private String sign;
            /**
             * state is an int that reads 0 when never set. Its values are not interpreted in this
             * class.
             */
            private int state;

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepay_id() {
                return prepay_id;
            }

            public void setPrepay_id(String prepay_id) {
                this.prepay_id = prepay_id;
            }

            public String getPackage_value() {
                return package_value;
            }

            public void setPackage_value(String package_value) {
                this.package_value = package_value;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
