package com.garriro.energyhome.main.view;

import com.garriro.energyhome.main.bean.NewAddressBean;
import com.garriro.energyhome.mvp.BaseView;

/**
 * onModifySuccess receives the type sent with updatePosition ("1" a change, "2" a cancel), while
 * the pending address itself comes through onGetInfoSuccess.
 */
public interface ModifyAddressView extends BaseView {
    void onFailed(String message);
    void onModifySuccess(String type);
    void onGetInfoSuccess(NewAddressBean addressBean);
}
