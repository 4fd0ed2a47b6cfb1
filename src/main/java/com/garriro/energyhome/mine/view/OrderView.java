/*
 * Declares order results: a page of orders with page count, one order's detail, confirmation and
 * deletion acknowledgements, and failure text.
 */
package com.garriro.energyhome.mine.view;

import com.garriro.energyhome.mine.bean.OrderBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface OrderView extends BaseView {
    void getOrderListSuccess(List<OrderBean> list, int totalPages);

    void getOrderDetailSuccess(OrderBean bean);

    void confirmOrderSuccess();

    void delOrderSuccess();

    void onFailed(String info);
}
