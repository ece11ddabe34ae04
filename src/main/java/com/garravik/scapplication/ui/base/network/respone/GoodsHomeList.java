/*
 * Carries a GoodsBean list in result: the same shape as GoodsList and GoodsDetailPage, but a
 * separate type.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.GoodsBean;

import java.util.List;

public class GoodsHomeList extends BaseResponse {

    private List<GoodsBean> result;

    public List<GoodsBean> getResult() {
        return result;
    }

    public void setResult(List<GoodsBean> result) {
        this.result = result;
    }
}
