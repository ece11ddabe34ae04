/*
 * Wraps a single float value in result under a BaseResponse; result is null until set.
 */
package com.garravik.scapplication.ui.base.network.respone;

public class WalletBalance extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A float, so an amount such as 0.1 is held only approximately and may need rounding for
         * display.
         */
        private float value;

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
