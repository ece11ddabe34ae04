/*
 * Carries a list of SearchTag entries as the result of a BaseResponse, with a plain getter and
 * setter.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.SearchTag;

import java.util.List;

public class SearchHotKey extends BaseResponse {

    private List<SearchTag> result;

    public List<SearchTag> getResult() {
        return result;
    }

    public void setResult(List<SearchTag> result) {
        this.result = result;
    }
}
