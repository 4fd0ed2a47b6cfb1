/*
 * Reads and updates a user's position record for an address-editing screen. getInfo posts pid and
 * uid and maps the returned data object onto a NewAddressBean for ModifyAddressView.
 * updatePosition posts pid, uid, vid and type and reports completion back with that same type.
 * Failures from either call reach the view's onFailed, with the exception text or the server's
 * msg.
 */
package com.garriro.energyhome.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.main.bean.NewAddressBean;
import com.garriro.energyhome.main.view.ModifyAddressView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import okhttp3.Call;

import org.json.JSONObject;

public class ModifyAddressPresenter extends BasePresenter{
    /**
     * Typed view reference assigned in attachView; both requests' callbacks rely on it being set.
     */
    ModifyAddressView mView;

    public ModifyAddressPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mView = (ModifyAddressView) view;
    }

    public void getInfo(String pid,String uid) {
        try {
            JSONObject object = new JSONObject();
            object.put("pid", pid);
            object.put("uid", uid);
            ApiHelper.generalApi("https://home.example/home-api/api/app/index/getPosition", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // The whole data object is mapped, not a list inside it, so NewAddressBean
                    // must mirror data's fields directly.
                    NewAddressBean addressBean =new Gson().fromJson(data.toString(), NewAddressBean.class);
                    mView.onGetInfoSuccess(addressBean);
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

    public void updatePosition(String pid,String uid,String vid,String type) {
        try {
            JSONObject object = new JSONObject();
            object.put("pid", pid);
            object.put("uid", uid);
            object.put("vid", vid);
            // type is both sent to the server and kept by the callback below.
            object.put("type", type);

            ApiHelper.generalApi("https://home.example/home-api/api/app/index/updatePosition", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The anonymous class captures the method's type argument, which must
                    // therefore be effectively final; echoing it back lets the view tell which
                    // kind of update finished, so a call made with type t reports
                    // onModifySuccess(t).
                    mView.onModifySuccess(type);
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
            // Only a JSONException from building the request body lands here; it is logged and the
            // view is not told.
            e.printStackTrace();
        }
    }

}
