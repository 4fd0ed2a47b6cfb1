/*
 * Sends one filtered page request for reminder goods and gives the parsed GoodsBean list and page
 * count to the ScheduledView set in attachView. A stock type and a points range narrow the list,
 * and the uid chooses whose reminders are returned. The reply is handled like the other list
 * presenters: Gson parses data.list, totalPages defaults to 1, and failures go to onFailed.
 */
package com.garriro.energyhome.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.mine.view.ScheduledView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Presenter for the exchange reservations: the goods the user asked to be told of when they are
 * back in stock. Results go to ScheduledView.
 */
public class ScheduledPresenter extends BasePresenter {
    /**
     * Null before attachView; the callbacks below use it without a check.
     */
    ScheduledView mView;

    public ScheduledPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        mView = (ScheduledView) v;
    }

    //兑换预约商品列表 type: 0全部 1有货 2无货；minBill、maxBill为空时不限积分
    public void getbillRemindProductList(int page, String type, String minBill, String maxBill, String uid) {
        try {
            JSONObject object = new JSONObject();
            object.put("page", page);
            object.put("size", "10");
            object.put("type", type);
            // An empty bound is sent as an empty string, but a null bound removes its key, because
            // JSONObject.put drops keys whose value is null.
            object.put("minBill", minBill);
            object.put("maxBill", maxBill);
            object.put("uid", uid);
            ApiHelper.generalApi("https://api.example/home-api/api/app/goods/billRemindProductList", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<GoodsBean>>() {
                    }.getType();
                    // The rows parse into the points store's GoodsBean class through the
                    // TypeToken.
                    List<GoodsBean> list = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    mView.getbillRemindProductListSuccess(list, data.optInt("totalPages", 1));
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
            // A failure while building the parameters is only printed; the view hears nothing.
            e.printStackTrace();
        }
    }
}
