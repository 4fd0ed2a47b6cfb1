/*
 * Sends a new password for a phone number through resetPwd and reports to the attached
 * SetPasswordView. It calls onSuccess when the server accepts the password, and onFailed with the
 * exception text or the server's msg otherwise. The class also has getCode, which requests a code
 * of type "2" for a phone. attachView must run before resetPwd so that mView is set when the
 * response arrives.
 */
package com.garriro.energyhome.user.presenter;

import android.content.Context;

import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;
import com.garriro.energyhome.user.view.SetPasswordView;

import okhttp3.Call;

import org.json.JSONObject;

public class SetPasswordPresenter extends BasePresenter {


    SetPasswordView mView;

    public SetPasswordPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // The cast throws ClassCastException if the view does not implement SetPasswordView.
        mView = (SetPasswordView) baseView;
    }

    public void resetPwd(String phone, String password) {
        try {
            JSONObject params = new JSONObject();
            // Only the phone and the new password are sent; the request carries no verification
            // code.
            params.put("password", password);
            params.put("phone", phone);
            ApiHelper.generalApi("https://api.example/home-api/api/app/anonymous/resetPwd", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject msg) {
                    mView.onSuccess();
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
            // A failure while building the body or starting the request is printed, and the view
            // gets no callback.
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

                }

                @Override
                public void onError(Call call, Exception e, JSONObject jsonObject) {

                }

                @Override
                public void onOtherStatus(int statusCode, JSONObject obj) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
