/*
 * Binds RankBean entries into a ranking list that shows the name, the bill value and a rank marker
 * taken from the row's adapter position. The first three positions show a medal image and hide the
 * number. Later rows hide the image and show the one-based rank as text.
 */
package com.garriro.energyhome.integral.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.integral.bean.RankBean;

import java.util.List;

public class IntegralRankAdapter extends BaseQuickAdapter<RankBean, BaseViewHolder> {
    public IntegralRankAdapter(Context mContext, List<RankBean> list) {
        super(R.layout.item_integral_rank, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean item) {
        ImageView ivPmImg = helper.getView(R.id.iv_pm_img);
        TextView tvPm = helper.getView(R.id.tv_pm);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, item.getBill());

        // Each branch sets the visibility of both views because a recycled holder may still carry
        // the other state from a previous row.
        if (helper.getAdapterPosition() == 0) {
            ivPmImg.setBackgroundResource(R.mipmap.icon_pm_1);
            ivPmImg.setVisibility(View.VISIBLE);
            tvPm.setVisibility(View.GONE);
        } else if (helper.getAdapterPosition() == 1) {
            ivPmImg.setBackgroundResource(R.mipmap.icon_pm_2);
            ivPmImg.setVisibility(View.VISIBLE);
            tvPm.setVisibility(View.GONE);
        } else if (helper.getAdapterPosition() == 2) {
            ivPmImg.setBackgroundResource(R.mipmap.icon_pm_3);
            ivPmImg.setVisibility(View.VISIBLE);
            tvPm.setVisibility(View.GONE);

        } else {
            ivPmImg.setVisibility(View.GONE);
            tvPm.setVisibility(View.VISIBLE);
            // The rank text is the zero-based position plus one, so position 3 shows 4.
            tvPm.setText((helper.getAdapterPosition() + 1) + "");
        }

        helper.addOnClickListener(R.id.ll_root);
    }
}
