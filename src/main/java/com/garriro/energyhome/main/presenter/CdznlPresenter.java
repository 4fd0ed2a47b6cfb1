/*
 * Fetches two kinds of items for one category from the home API: a short scroll set, and a paged
 * list filtered by keyword. Gson turns both into CdznlBean lists, which go to the attached
 * CdznlView. The category string comes from the constructor and is sent with every request.
 * attachView must run before any response arrives, because every callback reports through mView
 * and only attachView sets it. Failures go to onFailed, either as the exception text or as the
 * server's msg field.
 */
package com.garriro.energyhome.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.main.bean.CdznlBean;
import com.garriro.energyhome.main.view.CdznlView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CdznlPresenter extends BasePresenter {
    CdznlView mView;
    /**
     * Category sent as the type parameter on both requests; it stays fixed for the life of the
     * presenter.
     */
    String type="";
    public CdznlPresenter(Context context, String type) {
        super(context);
        this.type=type;
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // Kept as the narrowed CdznlView so the callbacks can reach the banner and list methods.
        mView = (CdznlView) view;
    }

    public void getBanner(){
        // JSONObject.put declares JSONException, hence the try; if building or sending fails here,
        // the exception is only printed and the view hears nothing.
        try {

            JSONObject params = new JSONObject();
            params.put("type",type);
            // Always asks for the first page of three items, with both values sent as strings.
            params.put("page","0");
            params.put("size","3");
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/getCorrectScroll", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // Inside the callback this local Type shadows the type field; the field was
                    // already read when the params were built.
                    Type type = new TypeToken<Collection<CdznlBean>>() {
                    }.getType();
                    // Gson builds an ArrayList for a Collection type, which is why the result can
                    // be held as a List.
                    List<CdznlBean> list = new Gson().fromJson(data.optJSONArray("list").toString(),type);
                    mView.onGetBannerSuccess(list);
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

    public void getList(int page,String key){
        try {

            JSONObject params = new JSONObject();
            params.put("type",type);
            // page goes as a JSON number here, unlike the string "0" in getBanner.
            params.put("page",page);
            params.put("size","10");
            params.put("key",key);
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/getCorrectList", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<CdznlBean>>() {
                    }.getType();
                    List<CdznlBean> list = new Gson().fromJson(data.optJSONArray("list").toString(),type);
                    // totalPages falls back to 1 when it is absent or not numeric; for example,
                    // {"list":[]} with no totalPages reports one page.
                    mView.onGetListSuccess(list,data.optInt("totalPages",1));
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
