/*
 * Serves the registration screen through a RegisterView. It turns coordinates into an address,
 * loads the options for one level of the area pickers, submits the registration form, and requests
 * a verification code with type "1". Area lists come back together with the type they were
 * requested for, so one getAreaSuccess callback can fill whichever picker asked. Successful
 * responses are read from their data object with Gson, and failures go to onFailed as either the
 * exception text or the server's msg field. attachView must be called before any request.
 */
package com.garriro.energyhome.user.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;
import com.garriro.energyhome.user.bean.AreaBean;
import com.garriro.energyhome.user.bean.LocationAddressBean;
import com.garriro.energyhome.user.bean.UserInfoBean;
import com.garriro.energyhome.user.view.RegisterView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter {


    RegisterView mView;

    public RegisterPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mView = (RegisterView) baseView;
    }

    public void getLocationAddress(String longitude, String latitude) {
        try {
            JSONObject params = new JSONObject();
            // Coordinates are passed through as strings, exactly as the caller formatted them.
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            ApiHelper.generalApi("https://api.example/home-api/api/app/anonymous/location", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject msg) {
                    JSONObject data = msg.optJSONObject("data");
                    LocationAddressBean infoBean = new Gson().fromJson(data.toString(), LocationAddressBean.class);
                    mView.getAddressSuccess(infoBean);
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

    public void selectPosition(String id, String type) {
        try {
            JSONObject params = new JSONObject();
            // The parent id goes out as "pid". The caller's type is echoed back unchanged in
            // getAreaSuccess, so several requests can be in flight and their replies still told
            // apart.
            params.put("pid", id);
            params.put("type", type);
            ApiHelper.generalApi("https://api.example/home-api/api/app/anonymous/selectPosition", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject msg) {
                    JSONObject data = msg.optJSONObject("data");
                    // The anonymous TypeToken subclass keeps the generic element type at runtime.
                    // Gson builds an ArrayList for the Collection type, which is why the result
                    // can be held as a List.
                    Type listType = new TypeToken<Collection<AreaBean>>() {
                    }.getType();
                    // Expects data to contain a list array; an empty array yields an empty list,
                    // which is still passed on to the view.
                    List<AreaBean> list = new Gson().fromJson(data.optJSONArray("list").toString(), listType);
                    mView.getAreaSuccess(list, type);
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

    public void register(JSONObject params) {
        // The caller builds the whole request body. Unlike the other methods, nothing here catches
        // an exception thrown while starting the request, so it propagates to the caller.
        ApiHelper.generalApi("https://api.example/home-api/api/app/anonymous/register", params, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject msg) {
                JSONObject data = msg.optJSONObject("data");
                UserInfoBean infoBean = new Gson().fromJson(data.toString(), UserInfoBean.class);
                mView.registerSuccess(infoBean);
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
    }

    public void getCode(String phone) {
        try {
            JSONObject params = new JSONObject();
            params.put("phone", phone);
            params.put("type", "1");
            ApiHelper.generalApi("https://api.example/home-api/api/app/anonymous/getCode", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject msg) {

                }

                // A failed code request still reaches the view through onFailed, with the
                // exception text or the server's msg.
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
