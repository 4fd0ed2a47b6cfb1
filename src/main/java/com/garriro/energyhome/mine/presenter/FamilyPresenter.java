/*
 * Sends the family requests: reading a user's family, creating one, inviting a member, removing
 * one and handing over the admin role. Each method builds a JSON body, posts it through
 * ApiHelper.generalApi and reports to the FamilyView set by attachView, so attachView must come
 * first. All five share one reply pattern: success calls a method-specific view callback, while an
 * exception or non-success status both go to onFailed. Only getHomeUser reads data from the reply;
 * the others just signal success, so the view refetches if it needs the new state.
 */
package com.garriro.energyhome.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.mine.bean.FamilyMemberBean;
import com.garriro.energyhome.mine.view.FamilyView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;
import org.json.JSONObject;

/**
 * Presenter for the family screens: the user's family with its members, creating a family,
 * inviting a member by ID card, removing a member and handing over the admin role.
 */
public class FamilyPresenter extends BasePresenter {
    /**
     * Set in attachView and read by every callback without a null check.
     */
    FamilyView mView;

    public FamilyPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast fails at once if the view passed in does not implement FamilyView.
        mView = (FamilyView) view;
    }

    /**
     * The family of uid: its id, the user's role in it, its name, its points and its members.
     */
    public void getHomeUser(String uid) {
        try {
            JSONObject params = new JSONObject();
            // uid selects whose family is returned; the family id needed by the other calls comes
            // back in the reply.
            params.put("uid", uid);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/getHomeUser", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The family fields sit in the reply's data object, beside the member list.
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<FamilyMemberBean>>() {
                    }.getType();
                    // Members are parsed into beans through a TypeToken, since Gson needs the
                    // generic list type.
                    List<FamilyMemberBean> list = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    // optString gives an empty string for a missing key, so a reply without id,
                    // htype, name or billing reaches the view as blanks rather than nulls.
                    mView.getHomeUserSuccess(data.optString("id"), data.optString("htype"), data.optString("name"),
                            data.optString("billing"), list);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject response) {
                    // A transport or parse exception reaches the view as its toString text.
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int status, JSONObject response) {
                    // A non-success status shows the server's msg.
                    mView.onFailed(response.optString("msg"));
                }
            });
        } catch (Exception e) {
            // A JSONException while building params is only printed, and the view hears nothing.
            e.printStackTrace();
        }
    }

    /**
     * Creates a family named name with uid as its admin.
     */
    public void addHome(String uid, String name) {
        try {
            JSONObject params = new JSONObject();
            params.put("uid", uid);
            // The name is sent as given; no length or blank check happens here.
            params.put("name", name);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/addHome", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Only success is signalled; the new family's id is not read, so getHomeUser
                    // must run to learn it.
                    mView.getAddHomeSuccess();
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
     * Invites the user with this ID card into family hid; the invited user answers it from the
     * message it receives.
     */
    public void addHomeUser(String hid, String idCard) {
        try {
            JSONObject params = new JSONObject();
            params.put("hid", hid);
            // The member is identified by ID card here, while removal and admin handover below use
            // the member's uid.
            params.put("idCard", idCard);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/addHomeUser", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Success means the invitation was sent; the member appears in the list only
                    // after answering it.
                    mView.getaddHomeUserSuccess();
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
     * Removes member uid from family hid.
     */
    public void delHomeUser(String hid, String uid) {
        try {
            JSONObject params = new JSONObject();
            params.put("hid", hid);
            // uid is the member to remove and must come from the list returned by getHomeUser.
            params.put("uid", uid);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/delHomeUser", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The view is told only that removal succeeded and must refetch to show the
                    // new member list.
                    mView.delHomeUserSuccess();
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
     * Makes member uid the admin of family hid; the present admin becomes a member.
     */
    public void updateHomeUser(String hid, String uid) {
        try {
            JSONObject params = new JSONObject();
            params.put("hid", hid);
            // Both ids are needed: hid picks the family and uid the member taking over.
            params.put("uid", uid);
            ApiHelper.generalApi("https://api.example/home-api/api/app/user/updateHomeUser", params, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The current user's role changes too, so the view should refetch before
                    // offering admin-only actions again.
                    mView.updateHomeUserSuccess();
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
