/*
 * Fetches one text block from the bill-text endpoint with an empty request body and passes
 * data.text to the JifenDescView set in attachView. Failures go to onFailed.
 */
package com.garriro.energyhome.main.presenter;

import android.content.Context;

import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.main.view.JifenDescView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import okhttp3.Call;

import org.json.JSONObject;

public class JifenDescPresenter extends BasePresenter {
    JifenDescView mView;

    public JifenDescPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mView = (JifenDescView) view;
    }

    public void getDesc() {
        // No try here: nothing is put into the JSONObject, so no checked JSONException needs
        // catching.
        ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/billText", new JSONObject(), new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // optString yields an empty string when text is absent.
                String text = data.optString("text");
                mView.onSuccess(text);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                mView.onFailed(e.toString());
            }

            @Override
            public void onOtherStatus(int status, JSONObject response) {
                // The server's msg is passed on, or an empty string if it is absent.
                mView.onFailed(response.optString("msg"));
            }
        });
    }
}
