/*
 * Loads two paginated lists for a learning screen and hands them to the attached LearnTrainView.
 * getList posts page, page size and optional filters to a study-integral endpoint, while getHdList
 * posts page, size and a fixed type from Parameter to an integral-list endpoint. Each success
 * callback reads data.list into beans with Gson and passes them, with data.totalPages, to the
 * view; every failure goes to onFailed. attachView must run first, since the callbacks use mView.
 */
package com.garriro.energyhome.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.main.bean.JfjyBean;
import com.garriro.energyhome.main.bean.LearnTrainBean;
import com.garriro.energyhome.main.view.LearnTrainView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class LearnTrainPresenter extends BasePresenter{
    /**
     * Typed copy of the attached view, set only in attachView and null until then.
     */
    LearnTrainView mView;

    public LearnTrainPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // Throws ClassCastException if the view passed in does not implement LearnTrainView.
        mView = (LearnTrainView) view;
    }

    //获取列表数据
    public void getList(int page, boolean likeAndFollowFlag, String studyType, String key) {
        try {
            JSONObject object = new JSONObject();
            object.put("page", page);
            // Page size is sent as the string "10", not as a number.
            object.put("size", "10");
            object.put("likeAndFollowFlag", likeAndFollowFlag);
            // An empty filter is left out of the request rather than sent as an empty value; the
            // same holds for key below.
            if (!"".equals(studyType)) {
                object.put("studyType", studyType);
            }
            if (!"".equals(key)) {
                object.put("key", key);
            }
            ApiHelper.generalApi("https://home.example/home-api/api/app/index/getIntegralByStudy", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // The anonymous TypeToken subclass keeps the generic element type that erasure
                    // would otherwise drop, so Gson builds LearnTrainBean objects instead of maps.
                    Type type = new TypeToken<Collection<LearnTrainBean>>() {
                    }.getType();
                    Collection<LearnTrainBean> list_data = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    // Gson materializes a Collection as an ArrayList, which is what lets the cast
                    // to List succeed; totalPages falls back to 1 when the field is absent.
                    mView.onGetListSuccess((List<LearnTrainBean>) list_data, data.optInt("totalPages",1));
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
            // JSONObject.put declares the checked JSONException, which is why the request is built
            // inside a try block; such an error is only logged, and the view is not told.
            e.printStackTrace();
        }
    }

    //获取活动列表数据
    public void getHdList(int page) {
        try {
            JSONObject object = new JSONObject();
            object.put("page", page);
            object.put("size", "10");
            // Unlike getList, this request carries a fixed type and no filters.
            object.put("type", Parameter.JFJY_JFWM);
            ApiHelper.generalApi("https://home.example/home-api/api/app/index/getIntegralList", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<JfjyBean>>() {
                    }.getType();
                    Collection<JfjyBean> list_data = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    mView.onGetHdListSuccess((List<JfjyBean>) list_data, data.optInt("totalPages",1));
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
