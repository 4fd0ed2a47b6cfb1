/*
 * Sends one filtered, sorted page request for activity records and passes the parsed rows to the
 * screen that attached itself. attachView must run before the reply arrives, because every
 * callback reaches the screen only through mView. A successful reply is read as data.list, turned
 * into beans by Gson and delivered with data.totalPages. Transport errors and non-success statuses
 * both end in onFailed.
 */
package com.garriro.energyhome.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.mine.bean.HdRecordBean;
import com.garriro.energyhome.mine.view.HdRecordView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Presenter for the records of the activities the user took part in, by type and month range,
 * sorted by points or date.
 */
public class HdRecordPresenter extends BasePresenter {
    /**
     * Set only by attachView; the cast there means the attached view must implement HdRecordView.
     */
    HdRecordView mView;

    public HdRecordPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mView = (HdRecordView) view;
    }

    //活动记录 sortType: 1积分 2日期；sorted: 1升序 2降序
    public void getList(String type, int page, String beginDate, String endDate, String sortType, String sorted) {
        try {
            JSONObject params = new JSONObject();
            params.put("type", type);
            params.put("page", page);
            params.put("size", "10");
            // A null beginDate or endDate removes that key rather than sending null, since
            // JSONObject.put with a null value drops the key.
            params.put("beginDate", beginDate);
            params.put("endDate", endDate);
            params.put("sortType", sortType);
            params.put("sorted", sorted);
            ApiHelper.generalApi("https://api.example/home-api/api/app/index/getPartakeList", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // so Gson builds HdRecordBean objects rather than maps.
                    Type type = new TypeToken<Collection<HdRecordBean>>() {
                    }.getType();
                    List<HdRecordBean> list = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    // optInt gives 1 when totalPages is missing or not numeric, so such a reply
                    // reads as a single page.
                    mView.onGetListSuccess(list, data.optInt("totalPages", 1));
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
            // A JSONException from building the parameters lands here and is only printed; the
            // view is not told.
            e.printStackTrace();
        }
    }
}
