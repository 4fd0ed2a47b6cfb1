/*
 * Sends the home screen's four requests and hands the results to the attached HomeView: the
 * calendar for a month, a page of energy entries for a date, and follow and unfollow of an entry.
 * Each method builds a JSON body, posts it through ApiHelper.generalApi and answers in a
 * JsonCallBack. onSuccess parses or echoes the result, while onError and onOtherStatus both end in
 * onFailed, with the exception text or the response's msg. attachView must run before any request,
 * because every callback calls mView, which is set only there.
 */
package com.garriro.energyhome.home.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.home.bean.CalendarBean;
import com.garriro.energyhome.home.view.HomeView;
import com.garriro.energyhome.main.bean.JfjyBean;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HomePresenter extends BasePresenter {

    /**
     * The same object as the base view, held as a HomeView so the home-specific callbacks can be
     * called. It is null until attachView runs.
     */
    HomeView mView;

    public HomePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException if the attached view is not a HomeView.
        mView = (HomeView) view;
    }


    //获取日历
    public void getEnergyCalendar(String month) {
        // Building the body can throw JSONException. The exception is only printed, generalApi is
        // never reached, and the view gets no callback.
        try {
            JSONObject obj = new JSONObject();
            obj.put("month", month);
            ApiHelper.generalApi("https://app.example/home-api/api/app/index/getEnergyCalendar", obj, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject json) {
                    JSONObject data = json.optJSONObject("data");
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // so Gson builds CalendarBean objects instead of untyped maps. Gson creates an
                    // ArrayList for a Collection type, which is why the result can be assigned to
                    // a List.
                    Type type = new TypeToken<Collection<CalendarBean>>() {
                    }.getType();
                    // The org.json array is turned back into text so Gson can parse it, since the
                    // two libraries use separate models.
                    List<CalendarBean> list = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    mView.getEnergyCalendarSuccess(list);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject json) {
                    // Only the exception text reaches the view. The json argument is ignored here.
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int code, JSONObject obj) {
                    // The status code is not inspected, and whatever the response's msg holds is
                    // shown.
                    mView.onFailed(obj.optString("msg"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取能量列表
    public void getEnergyList(String date, int page) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("date", date);
            obj.put("page", page);
            // The page size is fixed at ten entries and sent as a string, while page goes as a
            // number.
            obj.put("size", "10");
            ApiHelper.generalApi("https://app.example/home-api/api/app/index/getEnergyList", obj, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject json) {
                    JSONObject data = json.optJSONObject("data");
                    Type type = new TypeToken<Collection<JfjyBean>>() {
                    }.getType();
                    List<JfjyBean> list = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    // Falls back to 1 when totalPages is absent, so a response without it is
                    // treated as a single page.
                    int totalPages = data.optInt("totalPages", 1);
                    mView.getEnergyListSuccess(list, totalPages);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject json) {
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int code, JSONObject obj) {
                    mView.onFailed(obj.optString("msg"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发布关注
    public void attention(String id) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            ApiHelper.generalApi("https://app.example/home-api/api/app/index/publishAttention", obj, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject json) {
                    // The response body is not read. The id captured from the request is echoed
                    // with true, so the view can mark that entry as followed.
                    mView.onAttentionSuccess(id, true);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject json) {
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int code, JSONObject obj) {
                    mView.onFailed(obj.optString("msg"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消关注
    public void cancelAttention(String id) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            ApiHelper.generalApi("https://app.example/home-api/api/app/index/unPublishAttention", obj, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject json) {
                    // Mirrors attention with false, which lets one view method handle both
                    // outcomes.
                    mView.onAttentionSuccess(id, false);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject json) {
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int code, JSONObject obj) {
                    mView.onFailed(obj.optString("msg"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
