/*
 * Callbacks for a points ranking screen: a Totalbill, a page of RankBean rows with a page count
 * and a rank string, or a failure message.
 */
package com.garriro.energyhome.integral.view;

import com.garriro.energyhome.integral.bean.RankBean;
import com.garriro.energyhome.integral.bean.Totalbill;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface IntegralRankView extends BaseView {
    void getmyTotalBillSuccess(Totalbill totalbill);

    void getbillRankListSuccess(List<RankBean> list, int pageCount, String rank);

    void onFailed(String message);
}
