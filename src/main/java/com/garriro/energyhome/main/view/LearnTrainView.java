/*
 * Callbacks for a failure message and two paged results, LearnTrainBean items and JfjyBean items,
 * each with its page total.
 */
package com.garriro.energyhome.main.view;

import com.garriro.energyhome.main.bean.JfjyBean;
import com.garriro.energyhome.main.bean.LearnTrainBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface LearnTrainView extends BaseView {
    void onFailed(String message);
    void onGetListSuccess(List<LearnTrainBean> list, int totalpage);
    void onGetHdListSuccess(List<JfjyBean> list, int totalpage);
}
