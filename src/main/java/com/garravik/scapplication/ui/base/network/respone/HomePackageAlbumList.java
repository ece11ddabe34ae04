/*
 * Response whose result is a list of PackAgeBean entries, null until setResult is called. The
 * getter returns that list itself.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.PackAgeBean;

import java.util.List;

public class HomePackageAlbumList extends BaseResponse {

    private List<PackAgeBean> result;

    public List<PackAgeBean> getResult() {
        return result;
    }

    public void setResult(List<PackAgeBean> result) {
        this.result = result;
    }
}
