/*
 * Holds a user's id and UserDataBean profile inside a ResultBean.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.UserDataBean;

public class LoginResponse extends BaseResponse {

    /**
     * Starts as an empty ResultBean, so getResult() is non-null unless setResult(null) is called.
     * Its id still reads 0 and user_data null until they are filled.
     */
    private ResultBean result = new ResultBean();

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private long id;
        private UserDataBean user_data;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public UserDataBean getUser_data() {
            return user_data;
        }

        public void setUser_data(UserDataBean user_data) {
            this.user_data = user_data;
        }
    }
}
