/*
 * Presenter-to-view callbacks delivering an error message, a CdznlBean list with its count, or
 * CdznlBean banner items.
 */
package com.garriro.energyhome.main.view;

import com.garriro.energyhome.main.bean.CdznlBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface CdznlView extends BaseView {
    void onFailed(String message);
    void onGetListSuccess(List<CdznlBean> list, int counts);
    void onGetBannerSuccess(List<CdznlBean> list);
}
