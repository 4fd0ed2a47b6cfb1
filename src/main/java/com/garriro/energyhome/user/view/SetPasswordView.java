/*
 * Results of setting a password: success or a failure message.
 */
package com.garriro.energyhome.user.view;

import com.garriro.energyhome.mvp.BaseView;

public interface SetPasswordView extends BaseView {
    void onSuccess();

    void onFailed(String info);
}
