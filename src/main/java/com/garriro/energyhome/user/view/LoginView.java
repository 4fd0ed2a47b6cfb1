/*
 * Results LoginActivity receives: the logged-in user, an SMS code sent, or a failure message.
 */
package com.garriro.energyhome.user.view;

import com.garriro.energyhome.mvp.BaseView;
import com.garriro.energyhome.user.bean.UserInfoBean;

public interface LoginView extends BaseView {
    void onLoginSuccess(UserInfoBean userInfoBean);

    void onCodeSuccess();

    void onFailed(String msg);
}
