/*
 * Loads the data behind a goods listing screen and hands it to an attached IntegralView.
 * Categories and search keywords are fetched with empty request bodies. Goods are fetched either
 * by a filter set through getGoodsList or by keyword through selectProductListByName. Both goods
 * paths parse data.list into GoodsBean objects and report through the same getGoodsListSuccess
 * with data.totalPages, so the view handles both kinds of result in one place. Failures reach
 * mView.onFailed, and attachView must precede any request.
 */
package com.garriro.energyhome.integral.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.api.JsonCallBack;
import com.garriro.energyhome.integral.bean.Category;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.integral.bean.SearchService;
import com.garriro.energyhome.integral.view.IntegralView;
import com.garriro.energyhome.mvp.BasePresenter;
import com.garriro.energyhome.mvp.BaseView;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class IntegralPresenter extends BasePresenter {
    /**
     * Typed by a cast in attachView; attaching a view of another type throws ClassCastException.
     */
    IntegralView mView;

    public IntegralPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        mView = (IntegralView) v;
    }

    //积分商品积分主页分类
    public void getStoreCategory() {
        try {
            // An empty JSON object is still sent as the body, so no parameters go with this
            // request.
            JSONObject object = new JSONObject();
            ApiHelper.generalApi("https://api.example/home-api/api/app/goods/storeCategory", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    List<Category> categoryList;
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // so Gson builds Category objects rather than maps; Gson creates an ArrayList
                    // for a Collection type, which lets the result be held as a List.
                    Type type = new TypeToken<Collection<Category>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // The list sits under data.list, not at the top level of data.
                    categoryList = gson.fromJson(data.optJSONArray("list").toString(), type);
                    mView.getStoreCategorySuccess(categoryList);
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

    //商品搜索关键词
    public void getSearchService() {
        try {
            JSONObject object = new JSONObject();
            ApiHelper.generalApi("https://api.example/home-api/api/app/goods/searchService", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    List<SearchService> searchServiceList;
                    Type type = new TypeToken<Collection<SearchService>>() {
                    }.getType();
                    Gson gson = new Gson();
                    searchServiceList = gson.fromJson(data.optJSONArray("list").toString(), type);
                    mView.getSearchServiceSuccess(searchServiceList);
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

    //积分商品列表
    public void getGoodsList(String cateId,String id,
                             String serviceName,String minIntegral,
                             String maxIntegral,String minSale ,
                             String maxSale,int page,
                             String sort,int type) {
        try {
            JSONObject object = new JSONObject();
            // Every filter is sent as given, including null or empty strings; page and type go as
            // numbers, while size is always the string 10, so each page asks for ten items.
            object.put("cateId", cateId);
            object.put("id", id);
            object.put("serviceName", serviceName);
            object.put("minIntegral", minIntegral);
            object.put("maxIntegral", maxIntegral);
            object.put("minSale", minSale);
            object.put("maxSale", maxSale);
            object.put("page", page);
            object.put("size", "10");
            // search is fixed to empty here; keyword lookup goes through selectProductListByName
            // instead.
            object.put("search", "");
            object.put("sort", sort);
            object.put("type", type);
            ApiHelper.generalApi("https://api.example/home-api/api/app/goods/list", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    List<GoodsBean> goodsList;
                    Type type = new TypeToken<Collection<GoodsBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    goodsList = gson.fromJson(data.optJSONArray("list").toString(), type);
                    // totalPages falls back to 1 when the key is missing or not numeric, so the
                    // view then sees a single page.
                    int totalPages = data.optInt("totalPages", 1);
                    mView.getGoodsListSuccess(goodsList, totalPages);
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

    //通过关键字获取所有列表
    public void selectProductListByName(int page,String search) {
        try {
            JSONObject object = new JSONObject();

            // Only page, size and search are sent; none of the filter keys from getGoodsList are
            // included.
            object.put("page", page);
            object.put("size", "10");
            object.put("search", search);

            ApiHelper.generalApi("https://api.example/home-api/api/app/goods/selectProductListByName", object, new JsonCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("data");
                    List<GoodsBean> goodsList;
                    Type type = new TypeToken<Collection<GoodsBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    goodsList = gson.fromJson(data.optJSONArray("list").toString(), type);
                    int totalPages = data.optInt("totalPages", 1);
                    // Reported through the same success method as getGoodsList, so the callback
                    // alone does not tell the view which request produced the list.
                    mView.getGoodsListSuccess(goodsList, totalPages);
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
