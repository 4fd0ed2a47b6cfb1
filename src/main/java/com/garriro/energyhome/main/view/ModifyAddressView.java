package com.garriro.energyhome.main.view;

import com.garriro.energyhome.main.bean.NewAddressBean;
import com.garriro.energyhome.mvp.BaseView;

/**
 * onModifySuccess receives only a message string, while the address itself comes through
 * onGetInfoSuccess.
 */
public interface ModifyAddressView extends BaseView {
    void onFailed(String message);
    void onModifySuccess(String message);
    void onGetInfoSuccess(NewAddressBean addressBean);
}
