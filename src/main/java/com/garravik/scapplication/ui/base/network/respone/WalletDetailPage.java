/*
 * Carries a list of wallet entries: each WalletDetail has an id, an updated_at long, a float value
 * and an op_data object that holds a desc string. Getters and setters only store and return, and
 * the list and op_data stay null until set.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class WalletDetailPage extends BaseResponse {

    private List<WalletDetail> result;

    public List<WalletDetail> getResult() {
        return result;
    }

    public void setResult(List<WalletDetail> result) {
        this.result = result;
    }

    public static class WalletDetail {

        private long id;
        private long updated_at;
        /**
         * A float like WalletBalance's value, so sums over many entries can drift by small
         * fractions.
         */
        private float value;
        private OpDataBean op_data;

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

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public OpDataBean getOp_data() {
            return op_data;
        }

        public void setOp_data(OpDataBean op_data) {
            this.op_data = op_data;
        }

        public static class OpDataBean {

            /**
             * The only text an entry carries.
             */
            private String desc;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
