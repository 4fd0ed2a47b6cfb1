package com.garriro.energyhome.home.view;

import com.garriro.energyhome.home.bean.CalendarBean;
import com.garriro.energyhome.main.bean.JfjyBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface HomeView extends BaseView {

    void getEnergyCalendarSuccess(List<CalendarBean> list);

    /**
     * totalpage is the server page count, 1 when absent.
     */
    void getEnergyListSuccess(List<JfjyBean> list, int totalpage);

    /**
     * id is the activity followed or cancelled; actionFlag is true after follow, false after cancel.
     */
    void onAttentionSuccess(String id, boolean actionFlag);

    void onFailed(String msg);
}
