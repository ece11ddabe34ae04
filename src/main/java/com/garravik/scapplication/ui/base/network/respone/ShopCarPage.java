/*
 * Groups four lists under one result object of a BaseResponse: orders, shopping cart entries,
 * current discount info and next discount info, each typed by a bean from the model package.
 * ResultBean only stores and returns these lists, so any of them can be null and has to be checked
 * before its size or items are read; nothing here links the lists to each other.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.CurrentDiscountInfoBean;
import com.garravik.scapplication.ui.base.network.model.NextDiscountInfoBean;
import com.garravik.scapplication.ui.base.network.model.OrderBean;
import com.garravik.scapplication.ui.base.network.model.ShoppingCartBean;

import java.util.List;

public class ShopCarPage extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<OrderBean> order;
        private List<ShoppingCartBean> shopping_cart;
        /**
         * Current and next discount info are separate lists with separate element types, and
         * neither is derived from the cart in this class.
         */
        private List<CurrentDiscountInfoBean> current_discount_info;
        private List<NextDiscountInfoBean> next_discount_info;

        public List<OrderBean> getOrder() {
            return order;
        }

        public void setOrder(List<OrderBean> order) {
            this.order = order;
        }

        public List<ShoppingCartBean> getShopping_cart() {
            return shopping_cart;
        }

        public void setShopping_cart(List<ShoppingCartBean> shopping_cart) {
            this.shopping_cart = shopping_cart;
        }

        public List<CurrentDiscountInfoBean> getCurrent_discount_info() {
            return current_discount_info;
        }

        public void setCurrent_discount_info(List<CurrentDiscountInfoBean> current_discount_info) {
            this.current_discount_info = current_discount_info;
        }

        public List<NextDiscountInfoBean> getNext_discount_info() {
            return next_discount_info;
        }

        public void setNext_discount_info(List<NextDiscountInfoBean> next_discount_info) {
            this.next_discount_info = next_discount_info;
        }
    }
}
