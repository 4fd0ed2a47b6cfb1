/*
 * Fetches the collected goods ten at a time and hands the parsed GoodsBean list and page count to
 * the view set by attachView. The rows reuse the points store's GoodsBean class. Both kinds of
 * failure reach the view as a single text through onFailed.
 */
package com.garriro.energyhome.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.mine.view.JfcsCollectView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Presenter for the goods the user collected in the points store.
 */
public class JfcsCollectPresenter extends BasePresenter {
    /**
     * Stays null until attachView runs; each callback below reports through it.
     */
    JfcsCollectView mView;

    public JfcsCollectPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mView = (JfcsCollectView) view;
    }

    //积分超市收藏列表
    public void getList(int page) {
        try {
            JSONObject params = new JSONObject();
            // Only the page is chosen by the caller, and unlike the order and reservation requests
            // no uid is put here.
            params.put("page", page);
            params.put("size", "10");
            ApiHelper.generalApi("https://api.example/home-api/api/app/goods/collectProductList", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<GoodsBean>>() {
                    }.getType();
                    List<GoodsBean> list = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    // When totalPages is absent, optInt returns 1, so the reply reads as one page.
                    mView.getGoodsListSuccess(list, data.optInt("totalPages", 1));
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
            // Only building the parameters and starting the call are guarded; anything caught is
            // printed and never reaches onFailed.
            e.printStackTrace();
        }
    }
}
