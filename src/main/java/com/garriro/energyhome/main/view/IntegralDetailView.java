package com.garriro.energyhome.main.view;

import com.garriro.energyhome.main.bean.IntegralBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface IntegralDetailView extends BaseView {
    void onFailed(String message);
    /**
     * totalPages is the page count reported with each page of IntegralBean results.
     */
    void onGetListSuccess(List<IntegralBean> list, int totalPages);
}
