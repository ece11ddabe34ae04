/*
 * Reuses AlbumDetailPage.ResultBean as its single result, so any change to that nested type
 * changes this response too.
 */
package com.garravik.scapplication.ui.base.network.respone;

public class AlbumDetailTryPage extends BaseResponse {

    private AlbumDetailPage.ResultBean result;

    public AlbumDetailPage.ResultBean getResult() {
        return result;
    }

    public void setResult(AlbumDetailPage.ResultBean result) {
        this.result = result;
    }
}
