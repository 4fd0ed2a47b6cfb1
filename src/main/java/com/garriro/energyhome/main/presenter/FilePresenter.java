/*
 * Sends one request for page 0 of the correct-list endpoint and tells the attached FileView only
 * whether it succeeded; the response body is never read. attachView must be called first, because
 * mView is set there and every callback reports through it.
 */
package com.garriro.energyhome.main.presenter;

import android.content.Context;

import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.main.view.FileView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import okhttp3.Call;

import org.json.JSONObject;

public class FilePresenter extends BasePresenter {
    FileView mView;
    public FilePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mView = (FileView) view;
    }

    public void getDetail(){
        try {

            JSONObject params = new JSONObject();
            // Only page is sent, as the string "0"; there is no type, size or key.
            params.put("page","0");
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/getCorrectList", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // No data reaches the view, just the success signal.
                    mView.onGetDetailSuccess();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
