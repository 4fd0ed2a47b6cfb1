/*
 * Supplies item_search_hot rows for hot-search entries; convert binds no fields from the item and
 * only registers ll_item, so taps reach the host's child-click listener.
 */
package com.garriro.energyhome.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.main.bean.SearchHotBean;

import java.util.List;

/**
 * 热门搜索
 */
public class SearchHotAdapter extends BaseQuickAdapter<SearchHotBean, BaseViewHolder> {

    public SearchHotAdapter(Context context, List<SearchHotBean> data) {
        super(R.layout.item_search_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHotBean item) {
        helper.addOnClickListener(R.id.ll_item);

    }
}
