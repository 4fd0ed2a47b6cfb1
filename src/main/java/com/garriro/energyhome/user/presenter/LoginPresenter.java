/*
 * Handles three login-related requests for a LoginView: password login by phone or ID card, login
 * by phone and verification code, and sending that code with type "3". Both login paths parse the
 * response's data object into a UserInfoBean with Gson, pass it to onLoginSuccess, and then record
 * the credentials used through SPUtils. Every failure goes to onFailed. attachView must run first,
 * since all callbacks go through mView.
 */
package com.garriro.energyhome.user.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;
import com.garriro.energyhome.user.bean.UserInfoBean;
import com.garriro.energyhome.user.view.LoginView;
import com.garriro.energyhome.util.SPUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter {


    LoginView mView;

    public LoginPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mView = (LoginView) baseView;
    }

    public void loginByPw(String account, String password) {

        try {
            JSONObject params = new JSONObject();
            // The password is sent unchanged under the "password" key, whichever identifier is
            // used.
            params.put("password", password);
            // an 11-character account is taken as a phone number, anything else as an ID card number
            if (account.length() == 11) {
                params.put("phone", account);
            } else {
                // For example, an 18-character account skips the phone branch and is sent as
                // idCard, and so is an empty string of length zero.
                params.put("idCard", account);
            }
            ApiHelper.generalApi("https://api.example/home-api/api/app/anonymous/loginByPwd", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject msg) {
                    JSONObject data = msg.optJSONObject("data");
                    // Relies on the response carrying a data object; Gson maps its fields onto
                    // UserInfoBean by name.
                    UserInfoBean infoBean = new Gson().fromJson(data.toString(), UserInfoBean.class);
                    mView.onLoginSuccess(infoBean);
                    // The account and password are stored only after onLoginSuccess returns, so a
                    // failed login leaves previously saved values as they were.
                    SPUtils.saveString("loginAccount", account);
                    SPUtils.saveString("loginPassword", password);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject jsonObject) {
                    // onError reports the exception's toString, while onOtherStatus reports the
                    // server's msg field, which is empty when missing.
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

    public void loginByCode(String phone, String code) {
        try {
            JSONObject params = new JSONObject();
            params.put("phone", phone);
            params.put("code", code);
            ApiHelper.generalApi("https://api.example/home-api/api/app/anonymous/loginByCode", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject msg) {
                    JSONObject data = msg.optJSONObject("data");
                    UserInfoBean infoBean = new Gson().fromJson(data.toString(), UserInfoBean.class);
                    mView.onLoginSuccess(infoBean);
                    // Code login saves only the phone, under a key separate from the password
                    // login's account.
                    SPUtils.saveString("loginPhone",phone);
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

    public void getCode(String phone) {
        try {
            JSONObject params = new JSONObject();
            params.put("phone", phone);
            // This presenter sends code type "3"; the register flow sends "1" and the password
            // flows send "2".
            params.put("type", "3");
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
