/*
 * Serves a paged list for one type given at construction, and lets the user follow or unfollow its
 * entries. getList maps data.list to JfjyBean objects with Gson. attention and cancelAttention
 * call the follow and unfollow endpoints and echo back the caller's row index with true or false,
 * so the JfjyView learns which row changed and to what state. mView, set in attachView, receives
 * every result, so attachView must come first.
 */
package com.garriro.energyhome.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.main.bean.JfjyBean;
import com.garriro.energyhome.main.view.JfjyView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class JfjyPresenter extends BasePresenter {
    JfjyView mView;
    /**
     * Sent as the type parameter on every list request; fixed once constructed.
     */
    String type = "";

    public JfjyPresenter(Context context, String type) {
        super(context);
        this.type = type;
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mView = (JfjyView) view;
    }

    public void getList(int page) {
        // JSONObject.put declares JSONException, hence the try; an exception here is only printed.
        try {

            JSONObject params = new JSONObject();
            params.put("page", page);
            params.put("size", "10");
            params.put("type", type);
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/getIntegralList", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // This local Type shadows the type field inside the callback; the field was
                    // read earlier, while building params.
                    Type type = new TypeToken<Collection<JfjyBean>>() {
                    }.getType();
                    List<JfjyBean> list = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    // totalPages defaults to 1 when absent or not numeric.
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
            e.printStackTrace();
        }
    }

    /**
     * index is never sent; the callback captures it and only hands it back to the view.
     */
    public void attention(String id, int index) {
        try {

            JSONObject params = new JSONObject();
            params.put("id", id);
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/publishAttention", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // true marks the row at index as now followed.
                    mView.onAttentionSuccess(index, true);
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

    public void cancelAttention(String id, int index) {
        try {
            JSONObject params = new JSONObject();
            params.put("id", id);
            // Unlike DetailPresenter.cancelAttention, this waits for the result before telling the
            // view.
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/unPublishAttention", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // false marks the row as no longer followed; on failure, only onFailed fires
                    // and the index is not reported.
                    mView.onAttentionSuccess(index, false);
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
