/*
 * Fetches one page of the activities the user follows and hands the parsed list, with the total
 * page count, to the attached AttentionHdView. attachView must run before getList, because every
 * callback reports through mView. Network failures and non-success replies both end in onFailed.
 */
package com.garriro.energyhome.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.mine.bean.HdAttentionBean;
import com.garriro.energyhome.mine.view.AttentionHdView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Presenter for the activities the user follows, by month range. The user is the one the token
 * belongs to.
 */
public class AttentionHdPresenter extends BasePresenter {
    /**
     * Set only in attachView; the callbacks in getList read it without a check.
     */
    AttentionHdView mView;

    public AttentionHdPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mView = (AttentionHdView) view;
    }

    //我关注的活动 beginDate、endDate为yyyy-MM，为空时不限
    public void getList(int page, String beginDate, String endDate) {
        try {
            JSONObject params = new JSONObject();
            // page is passed through as given; the server decides whether counting starts at 0 or
            // 1.
            params.put("page", page);
            // The page size is fixed at ten and sent as a string.
            params.put("size", "10");
            params.put("beginDate", beginDate);
            params.put("endDate", endDate);
            ApiHelper.generalApi("https://api.example/home-api/api/app/index/getAttentionList", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<HdAttentionBean>>() {
                    }.getType();
                    // The list array is parsed into beans through a TypeToken, since a generic
                    // list type cannot be given to Gson directly.
                    List<HdAttentionBean> list = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    // totalPages falls back to 1 when the reply lacks it, so a caller paging until
                    // page equals the total stops after one page.
                    mView.onGetListSuccess(list, data.optInt("totalPages", 1));
                }

                @Override
                public void onError(Call call, Exception e, JSONObject response) {
                    // A transport or parse exception reaches the view as its toString text.
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int status, JSONObject response) {
                    // A reply with a non-success status shows the server's msg, or an empty string
                    // if there is none.
                    mView.onFailed(response.optString("msg"));
                }
            });
        } catch (Exception e) {
            // A JSONException from building params is only printed, so the view gets no callback
            // at all in that case.
            e.printStackTrace();
        }
    }
}
