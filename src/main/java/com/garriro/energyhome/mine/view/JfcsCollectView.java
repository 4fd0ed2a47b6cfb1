package com.garriro.energyhome.mine.view;

import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

/**
 * Success delivers goods and the number of pages; errors go to onFailed.
 */
public interface JfcsCollectView extends BaseView {
    void getGoodsListSuccess(List<GoodsBean> list, int totalPages);

    void onFailed(String info);
}
