/*
 * Results the points-store presenter passes back: categories, filter groups, a page of goods with
 * its total page count, one item's detail, or a failure. GoodsSearchActivity uses only the
 * goods-list and failure callbacks.
 */
package com.garriro.energyhome.integral.view;

import com.garriro.energyhome.integral.bean.Category;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.integral.bean.SearchService;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface IntegralView extends BaseView {
    void getStoreCategorySuccess(List<Category> categoryList);

    void getSearchServiceSuccess(List<SearchService> searchServiceList);

    void getGoodsListSuccess(List<GoodsBean> list, int totalPages);

    void onFailed(String msg);

    void getGoodsDetailSuccess(GoodsBean goodsBean);
}
