/*
 * Runs four order requests, each built from a small JSON params object and each reporting to the
 * OrderView set in attachView. getOrderList pages through orders for a uid and tab. getOrderDetail
 * parses one order into the same OrderBean class the list uses. confirmOrder and delOrder change
 * one order by id and report only success. All four send transport errors to onFailed as the
 * exception text, and other statuses as the server's msg.
 */
package com.garriro.energyhome.mine.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.mine.bean.OrderBean;
import com.garriro.energyhome.mine.view.OrderView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Presenter for the exchange orders: the list by tab, one order's detail, confirming receipt and
 * deleting. Results go to OrderView.
 */
public class OrderPresenter extends BasePresenter {
    /**
     * Cast from the view given to attachView, so that view must implement OrderView.
     */
    OrderView mView;

    public OrderPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        mView = (OrderView) v;
    }

    //订单列表 type: 0全部 1未签收 2已签收
    public void getOrderList(int page, String type, String uid) {
        try {
            JSONObject object = new JSONObject();
            // page goes as an int and size is fixed at ten as text, followed by the tab type and
            // the owner uid.
            object.put("page", page);
            object.put("size", "10");
            object.put("type", type);
            object.put("uid", uid);
            ApiHelper.generalApi("https://api.example/home-api/api/app/order/list", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    Type type = new TypeToken<Collection<OrderBean>>() {
                    }.getType();
                    // The list array's text is parsed into OrderBean objects through the
                    // TypeToken's generic type.
                    List<OrderBean> list = new Gson().fromJson(data.optJSONArray("list").toString(), type);
                    // Without totalPages, optInt gives 1, so the list reads as a single page.
                    mView.getOrderListSuccess(list, data.optInt("totalPages", 1));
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

    //订单详情
    public void getOrderDetail(String id) {
        try {
            JSONObject object = new JSONObject();
            // Only the order id is sent, with no uid.
            object.put("id", id);
            ApiHelper.generalApi("https://api.example/home-api/api/app/order/detail", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    // The detail's data object maps onto OrderBean, so the detail screen and the
                    // list rows share one bean type.
                    OrderBean bean = new Gson().fromJson(data.toString(), OrderBean.class);
                    mView.getOrderDetailSuccess(bean);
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

    //确认收货
    public void confirmOrder(String id) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            ApiHelper.generalApi("https://api.example/home-api/api/app/order/confirmOrder", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The reply body is not read; the view is only told that receipt was
                    // confirmed.
                    mView.confirmOrderSuccess();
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

    //删除订单
    public void delOrder(String id) {
        try {
            JSONObject object = new JSONObject();
            // The body is the same single id as in confirmOrder and getOrderDetail; only the
            // endpoint differs.
            object.put("id", id);
            ApiHelper.generalApi("https://api.example/home-api/api/app/order/delOrder", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The view gets no order data back and is only told that the delete went
                    // through.
                    mView.delOrderSuccess();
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
            // Failures while building the parameters are printed and the view is not told.
            e.printStackTrace();
        }
    }
}
