/*
 * Binds each GoodsBean to a goods card in a schedule list: the store name, the integral value, the
 * sold count as 已兑N件, a picture loaded through GlideEngine, and a sold-out marker. ll_root is the
 * child-click target the owner listens on.
 */
package com.garriro.energyhome.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.List;

public class ScheduleGoodsListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ScheduleGoodsListAdapter(Context mContext, List<GoodsBean> data) {
        super(R.layout.item_integral_schedule_goods, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_title, item.getStoreName());
        helper.setText(R.id.tv_num, item.getIntegral());
        helper.setText(R.id.tv_sales, "已兑" + item.getSales() + "件");

        ImageView iv_qh = helper.getView(R.id.iv_qh);
        RoundImageView ivImage = helper.getView(R.id.iv_image);
        GlideEngine.createGlideEngine().loadImage(mContext, item.getImage(), ivImage);

        TextView tv_ydw = helper.getView(R.id.tv_ydw);
        TextView tv_jiating = helper.getView(R.id.tv_jiating);

        // stock is parsed as a decimal int, and 0 or below shows iv_qh; for example, "0" or "-2"
        // shows it while "5" hides it. A null or non-numeric stock makes parseInt throw
        // NumberFormatException while the row binds.
        if (Integer.parseInt(item.getStock()) <= 0) {
            iv_qh.setVisibility(View.VISIBLE);
        } else {
            iv_qh.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.ll_root);
    }
}
