/*
 * Declares the results a family screen receives: household details with its member list,
 * confirmations for member delete, update and add, home creation, and failure text.
 */
package com.garriro.energyhome.mine.view;

import com.garriro.energyhome.mine.bean.FamilyMemberBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface FamilyView extends BaseView {
    void getHomeUserSuccess(String hid, String htype, String hName, String hBilling, List<FamilyMemberBean> familyMemberBeans);

    void delHomeUserSuccess();

    void updateHomeUserSuccess();
    void getaddHomeUserSuccess();
    void getAddHomeSuccess();
    void onFailed(String info);
}
