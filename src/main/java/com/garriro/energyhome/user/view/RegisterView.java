/*
 * Results the register screen receives: the located address, a list of areas for the level named
 * by type, the new user, or a failure message.
 */
package com.garriro.energyhome.user.view;

import com.garriro.energyhome.mvp.BaseView;
import com.garriro.energyhome.user.bean.AreaBean;
import com.garriro.energyhome.user.bean.LocationAddressBean;
import com.garriro.energyhome.user.bean.UserInfoBean;

import java.util.List;

public interface RegisterView extends BaseView {
    void getAddressSuccess(LocationAddressBean result);

    void getAreaSuccess(List<AreaBean> list, String type);

    void registerSuccess(UserInfoBean userInfoBean);

    void onFailed(String msg);
}
