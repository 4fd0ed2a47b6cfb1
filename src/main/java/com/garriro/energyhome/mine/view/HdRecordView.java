package com.garriro.energyhome.mine.view;

import com.garriro.energyhome.mine.bean.HdRecordBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

/**
 * Success delivers the record list and the number of pages.
 */
public interface HdRecordView extends BaseView {
    void onGetListSuccess(List<HdRecordBean> list, int totalPages);

    void onFailed(String info);
}
