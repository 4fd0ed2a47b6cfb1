/*
 * Callbacks delivering an error message, or a page of HeadlinesBean items with the page total.
 */
package com.garriro.energyhome.main.view;

import com.garriro.energyhome.main.bean.HeadlinesBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface HeadlinesView extends BaseView {
    void onFailed(String message);
    void onGetListSuccess(List<HeadlinesBean> list, int totalpage);
}
