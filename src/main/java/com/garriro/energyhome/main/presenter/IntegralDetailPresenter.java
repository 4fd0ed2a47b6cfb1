/*
 * Loads a paged bill list for one user, filtered by pm, year and month. Gson maps data.list to
 * IntegralBean objects, which go with the total page count to the IntegralDetailView set by
 * attachView. All six parameters travel in one JSON body, and errors surface through onFailed.
 */
package com.garriro.energyhome.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.main.bean.IntegralBean;
import com.garriro.energyhome.main.view.IntegralDetailView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class IntegralDetailPresenter extends BasePresenter {
    IntegralDetailView mView;

    public IntegralDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mView = (IntegralDetailView) view;
    }

    /**
     * pm, userId, year and month pass through as given strings; page is the only number.
     */
    public void getbillList(int page,String pm,String userId,String year,String month){
        try {

            JSONObject params = new JSONObject();
            params.put("pm",pm);
            params.put("userId",userId);
            params.put("year",year);
            params.put("month",month);
            params.put("page",page);
            // The page size is fixed at 10, sent as a string.
            params.put("size","10");

            ApiHelper.generalApi("https://app-api.example/home-api/api/app/user/billList", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<IntegralBean>>() {
                    }.getType();
                    List<IntegralBean> list = new Gson().fromJson(data.optJSONArray("list").toString(),type);
                    // totalPages falls back to 1 when absent or not numeric.
                    mView.onGetListSuccess(list,data.optInt("totalPages",1));
                }

                @Override
                public void onError(Call call, Exception e, JSONObject response) {
                    // toString gives the exception class name followed by its message.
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
