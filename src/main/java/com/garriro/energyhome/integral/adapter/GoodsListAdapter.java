/*
 * Binds GoodsBean items into a goods list showing name, integral price, a sales label and an image
 * loaded through GlideEngine. Stock and the family flag decide which of two badges shows, and a
 * click on ll_root is reported through the adapter's child-click listener.
 */
package com.garriro.energyhome.integral.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public GoodsListAdapter(Context mContext, List<GoodsBean> list) {
        super(R.layout.item_integral_goods, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_title, item.getStoreName());
        helper.setText(R.id.tv_num, item.getIntegral());
        // The sales count is joined between fixed prefix and suffix text, so a null count prints
        // as the word null.
        helper.setText(R.id.tv_sales, "已兑" + item.getSales() + "件");
        RoundImageView ivImage = helper.getView(R.id.iv_image);
        GlideEngine.createGlideEngine().loadImage(mContext, item.getImage(), ivImage);
        ImageView ivYdw = helper.getView(R.id.iv_ydw);
        ImageView ivJiating = helper.getView(R.id.iv_jiating);
        // Stock is parsed on every bind; a null or non-numeric value throws NumberFormatException.
        // Zero or negative stock shows iv_ydw and no family tag.
        if (Integer.parseInt(item.getStock()) <= 0) {
            ivYdw.setVisibility(View.VISIBLE);
            ivJiating.setVisibility(View.GONE);
        } else {
            ivYdw.setVisibility(View.GONE);
            // The family badge shows only for in-stock items whose flag is exactly 1. For example,
            // stock 5 with flag 0 shows neither badge.
            if (1 == item.getIsFamily()) {
                ivJiating.setVisibility(View.VISIBLE);
            } else {
                ivJiating.setVisibility(View.GONE);
            }

        }

        helper.addOnClickListener(R.id.ll_root);
    }
}
