/*
 * Holds a page of collected items under BaseResponse: a total count and a list of MyCollectBean,
 * each pairing its own id and a data_id with an update time, an op_data object that carries the
 * item name, and a select flag. Every member only stores or returns a value; nothing is checked or
 * converted.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class MyCollectPage extends BaseResponse {

    /**
     * A total separate from the size of result, so it can be larger than the list held here; it
     * stays 0 if never set.
     */
    private int total_count;
    private List<MyCollectBean> result;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<MyCollectBean> getResult() {
        return result;
    }

    public void setResult(List<MyCollectBean> result) {
        this.result = result;
    }

    public static class MyCollectBean {

        private long id;
        private long data_id;
        private long updated_at;
        private OpDataBean op_data;
        /**
         * A per-item boolean with its own setter; as a primitive it starts false.
         */
        private boolean select;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getData_id() {
            return data_id;
        }

        public void setData_id(long data_id) {
            this.data_id = data_id;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public OpDataBean getOp_data() {
            return op_data;
        }

        public void setOp_data(OpDataBean op_data) {
            this.op_data = op_data;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class OpDataBean {

            private String item_name;

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }
        }
    }
}
