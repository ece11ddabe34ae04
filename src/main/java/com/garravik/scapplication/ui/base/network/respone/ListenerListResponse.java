/*
 * Holds one ResultBean whose list field holds AlbumDetail entries, and both are null until set.
 * AlbumDetail has no import, so it resolves to a type in this same package.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class ListenerListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<AlbumDetail> list;

        public List<AlbumDetail> getList() {
            return list;
        }

        public void setList(List<AlbumDetail> list) {
            this.list = list;
        }
    }
}
