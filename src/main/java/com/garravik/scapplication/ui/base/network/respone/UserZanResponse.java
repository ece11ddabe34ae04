/*
 * Holds a list of results, each wrapping a DataBean with an int incr_point and a desc string.
 * Reaching the points means result.get(i).getData().getIncr_point(), and each step can be null or
 * empty because no defaults are set.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class UserZanResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * An int that starts at 0 when never set.
             */
            private int incr_point;
            private String desc;

            public int getIncr_point() {
                return incr_point;
            }

            public void setIncr_point(int incr_point) {
                this.incr_point = incr_point;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
