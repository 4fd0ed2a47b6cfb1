/*
 * Supports the forgot-password flow. getCode asks the server to send a verification code with type
 * "2", and codeValidated submits the phone and the entered code for checking. Each request reports
 * to the attached ForgetPasswordView: onCodeSuccess or onSuccess on success, and onFailed
 * otherwise. attachView must therefore be called before either request is made.
 */
package com.garriro.energyhome.user.presenter;

import android.content.Context;

import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;
import com.garriro.energyhome.user.view.ForgetPasswordView;

import okhttp3.Call;

import org.json.JSONObject;

public class ForgetPasswordPresenter extends BasePresenter {


    ForgetPasswordView mView;

    public ForgetPasswordPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // The cast throws ClassCastException if the view passed in does not implement
        // ForgetPasswordView.
        mView = (ForgetPasswordView) baseView;
    }

    public void codeValidated(String phone, String code) {
        try {
            JSONObject params = new JSONObject();
            params.put("phone", phone);
            params.put("code", code);
            ApiHelper.generalApi("https://api.example/home-api/api/app/anonymous/codeValidated", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject msg) {
                    mView.onSuccess();
                }

                @Override
                public void onError(Call call, Exception e, JSONObject jsonObject) {
                    // Transport or parsing failures reach the view as the exception's toString. A
                    // non-success status from the server reaches it as the response's msg field,
                    // or as an empty string when that field is absent.
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int statusCode, JSONObject obj) {
                    mView.onFailed(obj.optString("msg"));
                }
            });
        } catch (Exception e) {
            // Any exception thrown while building the parameters or starting the request is only
            // printed; the view gets no callback in that case.
            e.printStackTrace();
        }
    }

    public void getCode(String phone) {
        try {
            JSONObject params = new JSONObject();
            params.put("phone", phone);
            params.put("type", "2");
            ApiHelper.generalApi("https://api.example/home-api/api/app/anonymous/getCode", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject msg) {
                    mView.onCodeSuccess();
                }

                @Override
                public void onError(Call call, Exception e, JSONObject jsonObject) {
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int statusCode, JSONObject obj) {
                    mView.onFailed(obj.optString("msg"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
