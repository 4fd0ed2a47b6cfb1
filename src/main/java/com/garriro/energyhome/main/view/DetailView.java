/*
 * Callbacks through which a presenter reports to a detail screen: a failure message, or success
 * for detail and video list loading, following, file upload with its path, submission, user and
 * bill info, and check-in.
 */
package com.garriro.energyhome.main.view;

import com.garriro.energyhome.main.bean.DetailInfoBean;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.main.bean.VideoListBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface DetailView extends BaseView {
    void onFailed(String message);
    void onGetDetailSuccess(DetailInfoBean infoBean);
    void onGetListSuccess(List<VideoListBean> list);
    void attentionSuccess();
    void uploadFileSuccess(String path);
    void submitSuccess();
    void getUserAndBillInfoSuccess(UserBean userBean);
    void getCheckInByUserSuccess(String message);
}
