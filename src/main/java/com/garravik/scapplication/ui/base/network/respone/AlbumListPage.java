/*
 * Same shape as AlbumList, a list of AlbumBean in result, but a separate type with no shared code.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.AlbumBean;

import java.util.List;

public class AlbumListPage extends BaseResponse {

    private List<AlbumBean> result;

    public List<AlbumBean> getResult() {
        return result;
    }

    public void setResult(List<AlbumBean> result) {
        this.result = result;
    }
}
