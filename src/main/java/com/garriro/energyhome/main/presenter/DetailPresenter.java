/*
 * Drives a detail screen for one published item. It loads the item's detail and recommended
 * videos, and sends collect, like, follow, completion and share actions. It also uploads an image
 * file, submits image URLs, loads a user's account and bill info, and checks a user in against an
 * item. Calls made with a null callback (collect, like, their reversals, cancelAttention,
 * finishLearning, addSharesNum) send and forget, so the view is never told how they ended. The
 * rest report through DetailView, which attachView sets and so must run first.
 */
package com.garriro.energyhome.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.main.bean.DetailInfoBean;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.main.bean.VideoListBean;
import com.garriro.energyhome.main.view.DetailView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailPresenter extends BasePresenter {
    DetailView mView;
    public DetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast fails with ClassCastException unless the attached view implements DetailView.
        mView = (DetailView) view;
    }

    public void getDetail(String id){
        // JSONObject.put declares JSONException, hence the try; an exception here is only printed
        // and no view callback fires.
        try {

            JSONObject params = new JSONObject();
            params.put("id",id);
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/getPubDetail", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // The whole data object maps onto DetailInfoBean; Gson skips JSON fields it
                    // cannot match and leaves missing ones at their defaults.
                    DetailInfoBean bean =  new Gson().fromJson(data.toString(),DetailInfoBean.class);
                    mView.onGetDetailSuccess(bean);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject response) {
                    // toString gives the exception class name followed by its message.
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int status, JSONObject response) {
                    // The server's msg field is passed on, or an empty string when it is absent.
                    mView.onFailed(response.optString("msg"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void getRecommendList(String id){
        try {

            JSONObject params = new JSONObject();
            params.put("id",id);
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/getRecommendVideo", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<VideoListBean>>() {
                    }.getType();
                    // Gson builds an ArrayList for a Collection type, so the result fits a List.
                    List<VideoListBean> list = new Gson().fromJson(data.optJSONArray("list").toString(),type);
                    // Recommendations come as one unpaged batch; no page count is passed on.
                    mView.onGetListSuccess(list);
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

    public void collect(String id){
        try {

            JSONObject params = new JSONObject();
            params.put("id",id);
            // A null callback means neither success nor failure of the collect reaches the view.
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/publishKeep", params,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelCollect(String id){
        try {

            JSONObject params = new JSONObject();
            params.put("id",id);
            // Reverses collect for the same id and is likewise unreported.
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/unPublishKeep", params,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void like(String id){
        try {

            JSONObject params = new JSONObject();
            params.put("id",id);
            // Like for the item id, sent and forgotten.
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/publishLike", params,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelLike(String id){
        try {

            JSONObject params = new JSONObject();
            params.put("id",id);
            // Reverses like for the same id, also unreported.
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/unPublishLike", params,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attention(String id){
        try {

            JSONObject params = new JSONObject();
            params.put("id",id);
            // Unlike cancelAttention, following uses a callback, so the view learns when it
            // succeeds.
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/publishAttention", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The response body is not read; only the fact of success is passed on.
                    mView.attentionSuccess();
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
    public void cancelAttention(String id){
        try {

            JSONObject params = new JSONObject();
            params.put("id",id);
            // Unfollowing sends and forgets, so the view gets no confirmation.
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/unPublishAttention", params,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishLearning(String id){
        try {

            JSONObject params = new JSONObject();
            params.put("id",id);
            // Marks the item as fully viewed, with no callback.
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/completeView", params,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addSharesNum(String id){
        try {

            JSONObject params = new JSONObject();
            params.put("id",id);
            // Raises the share count for the id, with no callback.
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/addShares", params,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadFile(String filePath){
        try {
            // Sends the local file at filePath to the anonymous upload endpoint; no JSON params
            // are built.
            ApiHelper.uploadFile("https://app-api.example/home-api/api/app/anonymous/uploadFile" , filePath, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // Reaching onSuccess is not enough here: status must also read "200".
                    // optString turns a numeric 200 into "200", and a missing status gives "",
                    // which reports nothing at all.
                    if("200".equals(response.optString("status"))){
                        // Only fileUrl is passed on; it is an empty string when absent. Each call
                        // yields one URL.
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

    public void submitImgUrl(String id,JSONArray urls){
        try {
            JSONObject params = new JSONObject();
            params.put("id",id);
            // The array is nested as-is, e.g. {"id":"7","urls":["a.jpg","b.jpg"]}.
            params.put("urls",urls);
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/uploadIntegralImg", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Success is signalled without reading the response.
                    mView.submitSuccess();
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

    public void getUserAndBillInfo(String uid){
        try {

            JSONObject params = new JSONObject();
            // This request is keyed by uid rather than id.
            params.put("uid",uid);
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/user/getUserAndBillInfo", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // The whole data object maps onto UserBean.
                    UserBean userBean = new Gson().fromJson(data.toString(),UserBean.class);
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

    public void checkInByUser(String pubId,String userCode){
        try {

            JSONObject params = new JSONObject();
            params.put("pubId",pubId);
            // pubId and userCode together name the check-in.
            params.put("userCode",userCode);
            ApiHelper.generalApi("https://app-api.example/home-api/api/app/index/checkInByUser", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // A fixed text is sent to the view; nothing from the response is used.
                    mView.getCheckInByUserSuccess("核销成功");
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
