/*
 * Binds each HdAttentionBean to an activity row showing the title, description, a time range, a
 * picture loaded through GlideEngine and a status label. Taps on tv_gz and ll_root are registered
 * with the adapter, so the owner's item-child click listener receives them and can tell which was
 * hit.
 */
package com.garriro.energyhome.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.mine.bean.HdAttentionBean;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.List;

public class AttentionHdAdapter extends BaseQuickAdapter<HdAttentionBean, BaseViewHolder> {

    Context mContext;

    public AttentionHdAdapter(Context mContext, List<HdAttentionBean> data) {
        super(R.layout.item_hd_attention, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HdAttentionBean item) {

        // Both dates are reformatted to yyyy-MM-dd HH:mm and joined as "start 至 end" in one text
        // view.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getDescription())
                .setText(R.id.tv_time, DateTimeHelper.formatStringTime(item.getBeginDate(), "yyyy-MM-dd HH:mm") + " 至 "
                        + DateTimeHelper.formatStringTime(item.getEndDate(), "yyyy-MM-dd HH:mm"));
        RoundImageView ivImage = helper.getView(R.id.iv_image);
        GlideEngine.createGlideEngine().loadImage(mContext, item.getPic(), ivImage);
        helper.addOnClickListener(R.id.tv_gz);
        helper.addOnClickListener(R.id.ll_root);
        TextView tv_status = helper.getView(R.id.tv_status);
        // A stintNum of exactly 0 shows 已关注 (followed). Any other value, negatives included, shows
        // 已报名 (signed up).
        if (item.getStintNum() == 0) {
            tv_status.setText("已关注");
        } else {
            tv_status.setText("已报名");
        }
    }
}
