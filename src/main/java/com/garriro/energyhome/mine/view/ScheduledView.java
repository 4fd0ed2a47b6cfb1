package com.garriro.energyhome.mine.view;

import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

/**
 * Delivers the product list plus the number of pages; failures go to onFailed.
 */
public interface ScheduledView extends BaseView {
    void getbillRemindProductListSuccess(List<GoodsBean> list, int totalPages);

    void onFailed(String info);
}
