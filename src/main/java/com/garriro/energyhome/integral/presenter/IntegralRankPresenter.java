/*
 * Fetches a user's own total and a paged ranking list, passing each result to an attached
 * IntegralRankView. getMyTotalBill maps data to a Totalbill object. getBillRankList maps data.list
 * to RankBean objects and also forwards data.totalPages and data.myRank. Failures from either call
 * go to mView.onFailed, and attachView must run first so that mView is set.
 */
package com.garriro.energyhome.integral.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.integral.bean.RankBean;
import com.garriro.energyhome.integral.bean.Totalbill;
import com.garriro.energyhome.integral.view.IntegralRankView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class IntegralRankPresenter extends BasePresenter {
    /**
     * Assigned by a cast in attachView, so only an IntegralRankView can be attached without a
     * ClassCastException.
     */
    IntegralRankView mView;

    public IntegralRankPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        mView = (IntegralRankView) v;
    }

    //积分排行榜我的积分
    public void getMyTotalBill(String uid) {
        try {
            JSONObject object = new JSONObject();
            // uid is the only parameter sent for the total.
            object.put("uid",uid);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/myTotalBill", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Gson gson = new Gson();
                    Totalbill totalbill = gson.fromJson(data.toString(),Totalbill.class);
                    mView.getmyTotalBillSuccess(totalbill);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject response) {
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int status, JSONObject response) {
                    mView.onFailed(response.optString("msg"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 积分排行榜列表
     */
    public void getBillRankList(String dateType,String poiType,String type,String uid,int page) {
        try {
            JSONObject object = new JSONObject();
            object.put("dateType", dateType);
            object.put("poiType", poiType);
            object.put("type", type);
            object.put("uid", uid);
            // Page size is fixed at ten; dateType, poiType and type are forwarded as strings
            // without any checking.
            object.put("size", "10");
            object.put("page",page);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/billRank", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    List<RankBean> rankBeanList;
                    Type type = new TypeToken<Collection<RankBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    rankBeanList = gson.fromJson(data.optJSONArray("list").toString(), type);
                    // A missing totalPages counts as one page; myRank is passed on as a string and
                    // becomes empty when data has no such key.
                    int totalPages = data.optInt("totalPages", 1);
                    String myRank=data.optString("myRank");
                    mView.getbillRankListSuccess(rankBeanList, totalPages,myRank);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject response) {
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int status, JSONObject response) {
                    mView.onFailed(response.optString("msg"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
