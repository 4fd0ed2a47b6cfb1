/*
 * Binds each JfjyCollectBean to a row of the collection list. The row shows the title passed
 * through UIUtils.setTextSpan, the view and collect counts with their suffixes, and the creation
 * date cut to yyyy-MM-dd. The row root and the iv_sc icon are both registered as child-click
 * targets, so the owner's item-child click listener can tell opening a row from a tap on the icon.
 */
package com.garriro.energyhome.mine.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.mine.bean.JfjyCollectBean;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.UIUtils;

import java.util.List;

public class CollectListAdapter extends BaseQuickAdapter<JfjyCollectBean, BaseViewHolder> {

    public CollectListAdapter(Context mContext, List<JfjyCollectBean> data) {
        super(R.layout.item_collect_list, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, JfjyCollectBean item) {

        helper.addOnClickListener(R.id.ll_root)
                .addOnClickListener(R.id.iv_sc)
                .setText(R.id.tv_title, UIUtils.setTextSpan(item.getTitle()))
                .setText(R.id.tv_views, item.getViews() + " 浏览")
                .setText(R.id.tv_collects, item.getCollects()+" 收藏")
                .setText(R.id.tv_time, DateTimeHelper.formatStringTime(item.getCreateDate(), "yyyy-MM-dd"));
    }
}
