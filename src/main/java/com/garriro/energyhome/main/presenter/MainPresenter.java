/*
 * Drives the main screen's data. getBanner, getTTKXList and getBZJFList fetch lists with empty
 * request bodies, getIntegral loads user and billing details, checkIn submits a code, and
 * updatePushId registers a push registration id for a user. Each request goes through
 * ApiHelper.generalApi with a JsonCallBack whose success branch turns the data object into beans
 * or values and calls the matching MainView method. All errors and non-success statuses end in
 * mView.onFailed, with either the exception text or the server's msg field. getIntegral also
 * writes shared state: the static Parameter.USER_TYPE and a stored UserBean JSON string.
 */
package com.garriro.energyhome.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.main.bean.BannerBean;
import com.garriro.energyhome.main.bean.JfhdBean;
import com.garriro.energyhome.main.bean.TTKXScrollBean;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.main.view.MainView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;
import com.garriro.energyhome.util.SPUtils;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class MainPresenter extends BasePresenter{
    /**
     * Set by attachView; every callback below dereferences it, so a view must be attached before
     * any response arrives.
     */
    MainView mView;

    public MainPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast requires the view to implement MainView.
        mView = (MainView) view;
    }

    //获取轮播图数据
    public void getBanner() {
        // No try block is needed here: an empty JSONObject takes no put calls, so building the
        // request cannot raise a checked JSONException.
        ApiHelper.generalApi("https://home.example/home-api/api/app/index/getBanner", new JSONObject(), new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                Type type = new TypeToken<Collection<BannerBean>>() {
                }.getType();
                // Gson needs the TypeToken to produce BannerBean elements; the ArrayList it
                // creates is what makes the List cast below valid.
                Collection<BannerBean> list_data = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                mView.onGetBannerSuccess((List<BannerBean>) list_data);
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
    }

    //获取头条快讯数据
    public void getTTKXList() {
        try {
            ApiHelper.generalApi("https://home.example/home-api/api/app/index/getHeadNewsScroll", new JSONObject(), new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<TTKXScrollBean>>() {
                    }.getType();
                    // Same data.list shape as the banner response, parsed here into
                    // TTKXScrollBean.
                    Collection<TTKXScrollBean> list_data = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    mView.onGetTTKXSuccess((List<TTKXScrollBean>) list_data);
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
            // The try only guards the request setup; errors after the call are reported through
            // the callback instead.
            e.printStackTrace();
        }
    }

    //获取本周积分数据
    public void getBZJFList() {
        try {
            ApiHelper.generalApi("https://home.example/home-api/api/app/index/getWeekPubIntegral", new JSONObject(), new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<JfhdBean>>() {
                    }.getType();
                    // totalPages is not read here, so the view receives the list without paging
                    // information.
                    Collection<JfhdBean> list_data = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    mView.onGetBZJFSuccess((List<JfhdBean>) list_data);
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

    public void updatePushId(String regId, String uid) {
        try {
            JSONObject object = new JSONObject();
            object.put("regId", regId);
            object.put("uid", uid);
            ApiHelper.generalApi("https://home.example/home-api/api/app/anonymous/savePushInfo", object, new JsonCallBack() {
                // A successful save needs no view update, so this body is empty; failures still
                // reach onFailed.
                @Override
                public void onSuccess(JSONObject response) {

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

    public void getIntegral(String uid) {
        try {
            JSONObject object = new JSONObject();
            object.put("uid", uid);

            ApiHelper.generalApi("https://home.example/home-api/api/app/user/getUserAndBillInfo", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    String pName = data.optString("pName");
                    String billing = data.optString("billing");
                    // Stored in a static field so other code can read the user type without this
                    // response; it is set before the view is notified.
                    Parameter.USER_TYPE = data.optString("htype");
                    // The view is called before the UserBean is persisted, so anything read from
                    // SPUtils inside onGetInfoSuccess still sees the previously stored value.
                    mView.onGetInfoSuccess(pName,billing);
                    // The round trip through UserBean keeps only the fields that bean declares, so
                    // the string saved under the key "UserBean" is not the raw data object.
                    UserBean userBean =new Gson().fromJson(data.toString(), UserBean.class);
                    SPUtils.saveString("UserBean",new Gson().toJson(userBean));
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

    public void checkIn(String code) {
        try {
            JSONObject object = new JSONObject();
            // The code is sent as given; nothing checks it before the request.
            object.put("code", code);

            ApiHelper.generalApi("https://home.example/home-api/api/app/index/checkIn", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The response body is not read; reaching onSuccess on its own signals a
                    // successful check-in.
                    mView.checkInSuccess();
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
