package com.garriro.energyhome.mine.view;

import com.garriro.energyhome.mine.bean.JfjyCollectBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

/**
 * Success delivers collected entries and the number of pages; errors go to onFailed.
 */
public interface JfjyCollectView extends BaseView {
    void onGetListSuccess(List<JfjyCollectBean> list, int totalPages);

    void onFailed(String info);
}
