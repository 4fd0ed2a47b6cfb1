/*
 * Loads and edits the user's own data, reporting every result to the MineView set in attachView.
 * Profile loads and single-field edits both end in getUserInfoSuccess with a freshly parsed
 * UserBean, so the screen shows the server's copy of the profile. A new head image takes two calls
 * in order: uploadFile returns a url, then uploadImage writes it into the profile as logo. Phone
 * and ID card changes also take two calls: the four-argument userInfoValidated asks for an SMS
 * code, and the five-argument overload sends that code back along with uid, idCard, phone and
 * type.
 */
package com.garriro.energyhome.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.mine.view.MineView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import okhttp3.Call;
import org.json.JSONObject;

/**
 * Presenter for the mine tab and the profile screens: the user's summary and profile, profile
 * changes, the head image upload and the SMS checks before a phone or ID card change.
 */
public class MinePresenter extends BasePresenter {
    /**
     * Set by attachView; every callback below reports through it.
     */
    MineView mView;

    public MinePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mView = (MineView) view;
    }

    public void getUserAndBillInfo(String uid) {
        try {
            JSONObject params = new JSONObject();
            params.put("uid", uid);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/getUserAndBillInfo", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // The whole data object maps onto UserBean, the same class the profile calls
                    // use.
                    UserBean userBean = new Gson().fromJson(data.toString(), UserBean.class);
                    mView.getUserAndBillInfoSuccess(userBean);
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
     * The whole profile (name, sex, education, political status, phone, ID card, head image).
     */
    public void getUserInfo(String uid) {
        try {
            JSONObject params = new JSONObject();
            params.put("uid", uid);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/getUserInfo", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // Parsed like getUserAndBillInfo but reported through getUserInfoSuccess, so
                    // the two replies reach different view methods.
                    UserBean userBean = new Gson().fromJson(data.toString(), UserBean.class);
                    mView.getUserInfoSuccess(userBean);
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
     * Changes one field of the user's profile: key is the field name as register sends it
     * (realName, sex, education, political, idCard). The reply is the changed profile.
     */
    public void updateUserInfo(UserBean userBean, String key, String value) {
        try {
            JSONObject params = new JSONObject();
            // uid comes from the bean passed in, so userBean must already hold the loaded
            // profile's id.
            params.put("uid", userBean.getId());
            // The field name is taken from key as is, so one method serves every editable field;
            // only uid and that one field are sent.
            params.put(key, value);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/updateUserInfo", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    UserBean bean = new Gson().fromJson(data.toString(), UserBean.class);
                    // This goes to the same view method as a plain profile load, so the screen is
                    // refreshed from the edited profile the server returns.
                    mView.getUserInfoSuccess(bean);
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
     * The returned fileUrl is handed to the view; uploadImage then saves it as the head image.
     */
    public void uploadFile(String filePath) {
        try {
            // The file goes by path to ApiHelper.uploadFile rather than in a JSON body, and no uid
            // is sent with it.
            ApiHelper.uploadFile("https://api.example/home-api/api/app/anonymous/uploadFile", filePath, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // onSuccess also checks that status reads "200" as text; optString turns a
                    // numeric 200 into "200", so both forms pass, while any other value passes
                    // nothing to the view.
                    if ("200".equals(response.optString("status"))) {
                        // This fileUrl is what the caller then passes to uploadImage as logo.
                        mView.uploadFileSuccess(data.optString("fileUrl"));
                    }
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
     * Saves an uploaded image url as the user's head image (logo).
     */
    public void uploadImage(UserBean userBean, String logo) {
        try {
            JSONObject params = new JSONObject();
            params.put("uid", userBean.getId());
            // The same endpoint as updateUserInfo with logo as the field, but the result is
            // reported through uploadImageSuccess, so the view can tell a head image save from a
            // text edit.
            params.put("logo", logo);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/updateUserInfo", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    UserBean bean = new Gson().fromJson(data.toString(), UserBean.class);
                    mView.uploadImageSuccess(bean);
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
     * Asks for an SMS code to phone after checking the user's ID card. type continues getCode's
     * codes: "4" change the ID card (phone is the user's own), "5" change the phone (phone is the
     * new one).
     */
    public void userInfoValidated(String uid, String idCard, String phone, String type) {
        try {
            JSONObject params = new JSONObject();
            params.put("uid", uid);
            params.put("idCard", idCard);
            params.put("phone", phone);
            params.put("type", type);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/getValidateCode", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The server's msg is passed on here, while the five-argument overload calls
                    // the no-argument userInfoValidatedSuccess, so the view can tell the two steps
                    // apart.
                    mView.userInfoValidatedSuccess(response.optString("msg"));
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
     * Checks the SMS code: type "5" then binds the new phone, type "4" allows the next ID card
     * change.
     */
    public void userInfoValidated(String uid, String idCard, String phone, String code, String type) {
        try {
            JSONObject params = new JSONObject();
            params.put("uid", uid);
            params.put("idCard", idCard);
            params.put("phone", phone);
            params.put("code", code);
            params.put("type", type);
            // Unlike the first step, which posts to getValidateCode, this step posts to
            // userInfoValidated with the code added.
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/userInfoValidated", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // No reply data is read; the view only learns that the code was accepted.
                    mView.userInfoValidatedSuccess();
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
            // Only failures while building the parameters land here, and they are only printed.
            e.printStackTrace();
        }
    }
}
