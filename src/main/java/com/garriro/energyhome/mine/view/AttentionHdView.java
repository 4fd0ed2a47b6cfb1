package com.garriro.energyhome.mine.view;

import com.garriro.energyhome.mine.bean.HdAttentionBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

/**
 * Every success callback here hands over the fetched list plus the number of pages.
 */
public interface AttentionHdView extends BaseView {
    void onGetListSuccess(List<HdAttentionBean> list, int totalPages);

    void onFailed(String info);
}
