/*
 * Callbacks a goods detail screen receives from its presenter: one for each successful request,
 * creatOrderSuccess with the new order's id, and onFailed with a message.
 */
package com.garriro.energyhome.integral.view;

import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.mvp.BaseView;

public interface GoodsView extends BaseView {
    void getGoodsDetailSuccess(GoodsBean goodsBean);

    void getCollectProductSuccess();

    void getCollectProductCancelSuccess();

    void getSkuProductDetailSuccess(GoodsBean goodsBean);

    void creatOrderSuccess(String orderId);

    void remindProductSuccess();

    void onFailed(String msg);
}
