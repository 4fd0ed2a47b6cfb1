/*
 * Callbacks for a failure, a JfjyBean page with its page total, and a list position's new
 * attention state.
 */
package com.garriro.energyhome.main.view;

import com.garriro.energyhome.main.bean.JfjyBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface JfjyView extends BaseView {
    void onFailed(String message);
    void onGetListSuccess(List<JfjyBean> list, int totalpages);
    void onAttentionSuccess(int position, boolean isAttention);
}
