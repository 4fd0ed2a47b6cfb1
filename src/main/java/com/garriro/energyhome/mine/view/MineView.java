/*
 * Declares results for a profile screen: user data from several requests, an uploaded file string,
 * two validation callbacks (with and without text) and failure text.
 */
package com.garriro.energyhome.mine.view;

import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.mvp.BaseView;

public interface MineView extends BaseView {

    void getUserInfoSuccess(UserBean user);

    void uploadFileSuccess(String file);

    void uploadImageSuccess(UserBean user);

    void onFailed(String info);

    void userInfoValidatedSuccess(String info);

    void getUserAndBillInfoSuccess(UserBean user);
    void userInfoValidatedSuccess();
}
