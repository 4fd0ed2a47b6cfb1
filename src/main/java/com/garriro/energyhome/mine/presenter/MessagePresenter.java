/*
 * Drives the message screens through three requests that all report to the MessageView set in
 * attachView. getPushMsgList pages through pushed messages for a uid. getHomeUserInfo fetches one
 * invitation and passes the raw reply on for the view to read. getHomeUserResult sends the answer
 * for the same hid and uid pair, plus a type, and reports only that it succeeded. Transport errors
 * reach onFailed as the exception text, and other statuses as the reply's msg.
 */
package com.garriro.energyhome.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.mine.bean.MessageBean;
import com.garriro.energyhome.mine.view.MessageView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;
import org.json.JSONObject;

/**
 * Presenter for the messages: the user's pushed messages page by page, and a family invitation
 * with its answer.
 */
public class MessagePresenter extends BasePresenter {
    /**
     * Null until attachView runs; every callback here dereferences it.
     */
    MessageView mView;

    public MessagePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mView = (MessageView) view;
    }

    public void getPushMsgList(int page, String uid) {
        try {
            JSONObject params = new JSONObject();
            // uid goes first, then paging: page as an int and size fixed at ten as text.
            params.put("uid", uid);
            params.put("page", page);
            params.put("size", "10");
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/getPushMsgList", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<MessageBean>>() {
                    }.getType();
                    // The list array's text is parsed into MessageBean objects through the
                    // TypeToken's generic type.
                    List<MessageBean> list = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    // The screen takes the int as the number of pages.
                    mView.getPushMsgListSuccess(list, data.optInt("totalPages", 1));
                }

                @Override
                public void onError(Call call, Exception e, JSONObject response) {
                    // The exception's toString, class name included, is what the view shows as the
                    // error.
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
     * The invitation of uid into family hid. The view gets the whole reply as text and reads
     * data.date, data.content and data.type ("2" while it awaits an answer) from it.
     */
    public void getHomeUserInfo(String hid, String uid) {
        try {
            JSONObject params = new JSONObject();
            params.put("hid", hid);
            params.put("uid", uid);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/getHomeUserInfo", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Nothing is parsed here: the whole reply, status and msg included, is passed
                    // on as its JSON text.
                    mView.getHomeUserInfoSuccess(response.toString());
                }

                @Override
                public void onError(Call call, Exception e, JSONObject response) {
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int status, JSONObject response) {
                    // optString returns an empty string when the reply has no msg, so the view may
                    // get an empty message.
                    mView.onFailed(response.optString("msg"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers the invitation: type "2" joins family hid as a member, "0" refuses it.
     */
    public void getHomeUserResult(String hid, String uid, String type) {
        try {
            JSONObject params = new JSONObject();
            params.put("hid", hid);
            params.put("uid", uid);
            // type is not checked here, so any string the caller gives is sent as is.
            params.put("type", type);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/getHomeUserResult", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The reply body is ignored; the view learns only that the answer was
                    // accepted.
                    mView.getHomeUserResultSuccess();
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
            // Only failures while building the parameters land here; they are printed and the view
            // receives nothing.
            e.printStackTrace();
        }
    }
}
