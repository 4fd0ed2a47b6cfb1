/*
 * Sends the suggestion screen's two requests and reports back through SuggestView. uploadFile
 * sends one local file to the upload endpoint and hands the returned url to the view. The view
 * later passes the joined urls to addFeadBack together with the text. Both requests answer on the
 * same three callbacks, and both failure paths end in onFailed. attachView has to run first,
 * because every callback calls mView.
 */
package com.garriro.energyhome.mine.presenter;

import android.content.Context;

import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.mine.view.SuggestView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import okhttp3.Call;
import org.json.JSONObject;

/**
 * Presenter for the suggestion screen: uploads its images and sends the suggestion.
 */
public class SuggestPresenter extends BasePresenter {
    /**
     * Holds the same view as mBaseView, cast to SuggestView; it stays null until attachView runs.
     */
    SuggestView mView;

    public SuggestPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException for any view that is not a SuggestView.
        mView = (SuggestView) view;
    }

    /**
     * The returned fileUrl is handed to the view, which keeps it for addFeadBack.
     */
    public void uploadFile(String filePath) {
        try {
            ApiHelper.uploadFile("https://api.example/home-api/api/app/anonymous/uploadFile", filePath, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // Only a status of "200" reaches uploadFileSuccess; a success reply with any
                    // other status calls nothing on the view.
                    if ("200".equals(response.optString("status"))) {
                        mView.uploadFileSuccess(data.optString("fileUrl"));
                    }
                }

                @Override
                public void onError(Call call, Exception e, JSONObject response) {
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int status, JSONObject response) {
                    // optString gives "" when the reply has no msg.
                    mView.onFailed(response.optString("msg"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the suggestion of the logged-in user; images is the comma-joined list of uploaded
     * urls, "" for none.
     */
    public void addFeadBack(String content, String images) {
        try {
            // JSONObject.put declares JSONException, which is why the body sits in try; such a
            // failure is only printed.
            JSONObject params = new JSONObject();
            params.put("content", content);
            params.put("images", images);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/addFeadBack", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    mView.getSuggestSuccess();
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
