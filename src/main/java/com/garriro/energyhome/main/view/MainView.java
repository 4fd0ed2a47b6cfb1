/*
 * Callbacks for the main screen: an error message, banner, TTKX scroll and BZJF lists, a name and
 * billing pair, and check-in success.
 */
package com.garriro.energyhome.main.view;

import com.garriro.energyhome.main.bean.BannerBean;
import com.garriro.energyhome.main.bean.JfhdBean;
import com.garriro.energyhome.main.bean.TTKXScrollBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface MainView extends BaseView {
    void onFailed(String message);
    void onGetBannerSuccess(List<BannerBean> list);
    void onGetTTKXSuccess(List<TTKXScrollBean> list);
    void onGetBZJFSuccess(List<JfhdBean> list);
    void onGetInfoSuccess(String pName,String billing);
    void checkInSuccess();
}
