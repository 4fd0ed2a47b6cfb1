/*
 * Sends goods requests for a single product and reports the results to an attached GoodsView. Each
 * public method builds a JSON body and passes it with an endpoint URL to ApiHelper.generalApi. The
 * response is handled in a JsonCallBack: onSuccess parses it and calls a view success method,
 * while onError and onOtherStatus both route to mView.onFailed. attachView must run before any
 * request, because every callback dereferences mView. Results come back through these callbacks
 * rather than as return values.
 */
package com.garriro.energyhome.integral.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.integral.view.GoodsView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import okhttp3.Call;

import org.json.JSONObject;

public class GoodsPresenter extends BasePresenter {
    /**
     * Set by attachView through a cast, so attaching a view that is not a GoodsView throws
     * ClassCastException.
     */
    GoodsView mView;

    public GoodsPresenter(Context context) {
        super(context);

    }

    @Override
    public void attachView(BaseView v) {
        // The base class keeps its own view reference; this line keeps the typed copy that the
        // callbacks use.
        super.attachView(v);
        mView = (GoodsView) v;
    }

    //积分商品详情
    public void getGoodsdetail(String id) {
        // The try covers only building the body and issuing the call; a JSONException from put
        // lands in the catch and is printed, and the view gets no callback in that case.
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            ApiHelper.generalApi("https://api.example/home-api/api/app/goods/detail", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Gson maps data field by field into GoodsBean; keys with no matching field
                    // are ignored, and missing keys leave the bean's defaults.
                    JSONObject data = response.optJSONObject("data");
                    Gson gson = new Gson();
                    GoodsBean goodsBean = gson.fromJson(data.toString(), GoodsBean.class);
                    mView.getGoodsDetailSuccess(goodsBean);
                }

                @Override
                public void onError(Call call, Exception e, JSONObject response) {
                    // e.toString() includes the exception class name as well as its message, so
                    // the view receives that combined text.
                    mView.onFailed(e.toString());
                }

                @Override
                public void onOtherStatus(int status, JSONObject response) {
                    // optString gives an empty string when msg is absent, and the numeric status
                    // argument is not passed on.
                    mView.onFailed(response.optString("msg"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //积分商品收藏
    public void collectProduct(String id) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            ApiHelper.generalApi("https://api.example/home-api/api/app/goods/collectProduct", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Success is reported only when status reads as "200"; optString also turns a
                    // numeric 200 into "200". Any other status that reaches onSuccess produces no
                    // view callback.
                    if ("200".equals(response.optString("status"))){
                        mView.getCollectProductSuccess();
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
    //取消积分商品收藏
    public void collectProductCancel(String id) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            ApiHelper.generalApi("https://api.example/home-api/api/app/goods/collectProductCancel", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Same status check as collectProduct: the cancel callback fires only for
                    // status "200".
                    if ("200".equals(response.optString("status"))){
                        mView.getCollectProductCancelSuccess();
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
   //获取商品规格详情
    public void skuProductDetail(String id,String skuId) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            // The skuId argument is sent under the key "skuIds".
            object.put("skuIds", skuId);
            ApiHelper.generalApi("https://api.example/home-api/api/app/goods/skuProductDetail", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Parses into the same GoodsBean type as getGoodsdetail but reports through
                    // getSkuProductDetailSuccess, so the view can tell the spec result apart from
                    // the full detail.
                    JSONObject data = response.optJSONObject("data");
                    Gson gson = new Gson();
                    GoodsBean goodsBean = gson.fromJson(data.toString(), GoodsBean.class);
                    mView.getSkuProductDetailSuccess(goodsBean);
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
    //创建订单
    public void creatOrder(String integralType,String productId,String productSku,String totalNum,String uid) {
        try {
            // All five values go into the body as strings exactly as the caller passes them,
            // totalNum included.
            JSONObject object = new JSONObject();
            object.put("integralType", integralType);
            object.put("productId", productId);
            object.put("productSku", productSku);
            object.put("totalNum", totalNum);
            object.put("uid", uid);
            ApiHelper.generalApi("https://api.example/home-api/api/app/order/creatOrder", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                  // Only the new order's id is passed on; optString yields an empty string when
                  // data has no id.
                  JSONObject data = response.optJSONObject("data");
                  mView.creatOrderSuccess(data.optString("id"));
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
    //商品提醒
    public void remindProduct(String id) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            ApiHelper.generalApi("https://api.example/home-api/api/app/goods/remindProduct", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // As with the collect calls, the reminder callback depends on status being
                    // "200".
                    if ("200".equals(response.optString("status"))){
                        mView.remindProductSuccess();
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



}
