/*
 * Response whose result is a list of Long ids, null until set. The entries are boxed, so a null
 * entry throws if it is unboxed to long.
 */
package com.garravik.scapplication.ui.base.network.respone;

import java.util.List;

public class CommentsUserZanResponse extends BaseResponse {

    private List<Long> result;

    public List<Long> getResult() {
        return result;
    }

    public void setResult(List<Long> result) {
        this.result = result;
    }
}
