/*
 * Loads a paged, keyword-filtered list of headline news. Gson turns data.list into HeadlinesBean
 * objects, which go with the total page count to the HeadlinesView set in attachView. Transport
 * errors and non-success statuses both end in onFailed, with either the exception text or the
 * server's msg.
 */
package com.garriro.energyhome.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.main.bean.HeadlinesBean;
import com.garriro.energyhome.main.view.HeadlinesView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HeadlinesPresenter extends BasePresenter {
    HeadlinesView mView;

    public HeadlinesPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mView = (HeadlinesView) view;
    }

    public void getList(int page,String key){
        // JSONObject.put declares JSONException, hence the try; a failure here is only printed and
        // the view hears nothing.
        try {

            JSONObject params = new JSONObject();
            // page goes as a JSON number while size is the string "10".
            params.put("page",page);
            params.put("size","10");
            params.put("key",key);
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/getHeadNewsList", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<HeadlinesBean>>() {
                    }.getType();
                    // Gson builds an ArrayList for a Collection type, so it can be held as a List.
                    List<HeadlinesBean> list = new Gson().fromJson(data.optJSONArray("list").toString(),type);
                    // totalPages defaults to 1 when missing, so {"list":[]} alone still reports
                    // one page.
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
