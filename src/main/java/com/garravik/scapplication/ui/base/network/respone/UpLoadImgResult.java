/*
 * Holds an upload answer whose result carries one string, thumbnail_pic; both result and the
 * string are null until set.
 */
package com.garravik.scapplication.ui.base.network.respone;

public class UpLoadImgResult extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Only a thumbnail string is kept; no other image size is modelled.
         */
        private String thumbnail_pic;

        public String getThumbnail_pic() {
            return thumbnail_pic;
        }

        public void setThumbnail_pic(String thumbnail_pic) {
            this.thumbnail_pic = thumbnail_pic;
        }
    }
}
