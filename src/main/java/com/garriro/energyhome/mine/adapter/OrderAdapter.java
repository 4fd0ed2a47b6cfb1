/*
 * Binds each OrderBean to a redemption order row: a picture loaded through GlideEngine, the store
 * name, the integral value as given, the redemption time and a status marker. ll_root is
 * registered as the child-click target, so the owner's item-child click listener opens the order.
 */
package com.garriro.energyhome.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.mine.bean.OrderBean;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    private int mLastCheckedPosition = 0;
    public OrderAdapter(Context mContext, List<OrderBean> data) {
        super(R.layout.item_order_list, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        RoundImageView ivImage = helper.getView(R.id.iv_image);
        GlideEngine.createGlideEngine().loadImage(mContext, item.getImage(), ivImage);
        helper.setText(R.id.tv_title, item.getStoreName());
        helper.setText(R.id.tv_num, item.getIntegral());
        // The time is set only for a non-empty addTime, shown as yyyy-MM-dd after the "兑换时间"
        // label; else the row shows none.
        if (!TextUtils.isEmpty(item.getAddTime())){
            helper.setText(R.id.tv_time, "兑换时间 "+ DateTimeHelper.formatStringTime(item.getAddTime(), "yyyy-MM-dd"));
        } else {
            helper.setText(R.id.tv_time, "");
        }

        ImageView iv_status = helper.getView(R.id.iv_status);
        // Only status "4" shows the iv_status marker. Every other value, null included, hides it
        // with GONE so it takes no space.
        if ("4".equals(item.getStatus())){
            iv_status.setVisibility(View.VISIBLE);
        } else {
            iv_status.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.ll_root);
    }
}
