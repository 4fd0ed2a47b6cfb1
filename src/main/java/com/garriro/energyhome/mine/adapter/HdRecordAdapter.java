/*
 * Binds each HdRecordBean to an activity record row. The row shows the title, the description, the
 * start and end times as yyyy-MM-dd HH:mm joined by " 至 ", the points as bill followed by 积分, and
 * a picture loaded through GlideEngine. tv_gz and ll_root are registered as child-click targets,
 * so the owner's item-child click listener can tell which one was tapped.
 */
package com.garriro.energyhome.mine.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.mine.bean.HdRecordBean;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.List;

public class HdRecordAdapter extends BaseQuickAdapter<HdRecordBean, BaseViewHolder> {

    Context mContext;

    public HdRecordAdapter(Context mContext, List<HdRecordBean> data) {
        super(R.layout.item_hd_record, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HdRecordBean item) {

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getDescription())
                .setText(R.id.tv_time, DateTimeHelper.formatStringTime(item.getBeginDate(), "yyyy-MM-dd HH:mm") + " 至 "
                        + DateTimeHelper.formatStringTime(item.getEndDate(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_bill, item.getBill() + "积分");

        RoundImageView ivImage = helper.getView(R.id.iv_image);
        GlideEngine.createGlideEngine().loadImage(mContext, item.getPic(), ivImage);
        helper.addOnClickListener(R.id.tv_gz);
        helper.addOnClickListener(R.id.ll_root);
    }
}
