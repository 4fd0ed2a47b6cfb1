/*
 * Lists collected articles and videos for one column and removes a single collection entry.
 * getList parses data.list into JfjyCollectBean rows and reports them with the page count through
 * the view set in attachView. cancelCollect sends its request with no callback, so nothing about
 * its outcome comes back to this presenter or the view. Only getList's reply needs attachView to
 * have run.
 */
package com.garriro.energyhome.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.mine.bean.JfjyCollectBean;
import com.garriro.energyhome.mine.view.JfjyCollectView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Presenter for the articles and videos the user collected, one column (mainType) at a time.
 */
public class JfjyCollectPresenter extends BasePresenter {
    /**
     * Typed copy of the attached view, cast in attachView.
     */
    JfjyCollectView mView;

    public JfjyCollectPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mView = (JfjyCollectView) view;
    }

    //收藏列表 mainType: 4能量家园 3传递正能量 2头条快讯
    public void getList(int page, String mainType) {
        try {
            JSONObject params = new JSONObject();
            params.put("page", page);
            params.put("size", "10");
            // mainType is sent as text; one request covers one column, so each column is paged on
            // its own.
            params.put("mainType", mainType);
            ApiHelper.generalApi("https://api.example/home-api/api/app/index/getKeepList", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<JfjyCollectBean>>() {
                    }.getType();
                    // Gson, given the TypeToken's generic type, turns the list array's text into
                    // JfjyCollectBean objects.
                    List<JfjyCollectBean> list = new Gson().fromJson(data.optJSONArray("list").toString(), type);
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
            // Only a failure while building the parameters or starting the call is caught, and it
            // is only printed.
            e.printStackTrace();
        }
    }

    /**
     * The same call as uncollecting on the detail page. It passes no callback: the view removes
     * the row itself.
     */
    public void cancelCollect(String id) {
        try {
            JSONObject params = new JSONObject();
            // The single id parameter is all this request carries.
            params.put("id", id);
            ApiHelper.generalApi("https://api.example/home-api/api/app/index/unPublishKeep", params, null);
        } catch (Exception e) {
            // A failure while building the parameters is printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}
