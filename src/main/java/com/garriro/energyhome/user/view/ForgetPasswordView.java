/*
 * Presenter results for password reset: success, code sent, or failure message.
 */
package com.garriro.energyhome.user.view;

import com.garriro.energyhome.mvp.BaseView;

public interface ForgetPasswordView extends BaseView {
    void onSuccess();

    void onCodeSuccess();

    void onFailed(String info);
}
