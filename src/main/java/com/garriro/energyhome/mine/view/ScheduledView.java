package com.garriro.energyhome.mine.view;

import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

/**
 * Delivers the product list plus a separate count; failures go to onFailed.
 */
public interface ScheduledView extends BaseView {
    void getbillRemindProductList(List<GoodsBean> list, int count);

    void onFailed(String info);
}
