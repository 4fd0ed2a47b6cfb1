/*
 * Binds headline items to item_headlines rows for a BaseQuickAdapter list. For each row, convert
 * shows or hides the picture, sets the title, a date and a points label, and registers ll_item so
 * taps reach the host's child-click listener. The bill value decides both which date is shown and
 * whether the points label appears.
 */
package com.garriro.energyhome.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.main.bean.HeadlinesBean;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.List;

/**
 * 头条
 */
public class HeadlinesAdapter extends BaseQuickAdapter<HeadlinesBean, BaseViewHolder> {

    Context mContent;

    public HeadlinesAdapter(Context context, List<HeadlinesBean> data) {
        super(R.layout.item_headlines, data);
        this.mContent = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadlinesBean item) {

        helper.addOnClickListener(R.id.ll_item);

        RoundImageView imageView = helper.getView(R.id.iv_image);
        // Only an exact empty string hides the picture; a null pic fails this test and goes to the
        // image loader.
        if ("".equals(item.getPic())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            GlideEngine.createGlideEngine().loadImage(mContext, item.getPic(), imageView);
        }
        // A bill of 0 shows the creation date and any other bill shows the begin date; for
        // example, bill 5 shows beginDate and "5积分".
        helper.setText(R.id.tv_name, UIUtils.setTextSpan(item.getTitle()))
                .setText(R.id.tv_time, item.getBill() == 0 ? item.getCreateDate() : item.getBeginDate())
                .setText(R.id.tv_integral, item.getBill() + "积分");
        TextView tv_integral = helper.getView(R.id.tv_integral);
        // Hidden for bill 0, so the "0积分" text set above never shows; the else branch restores
        // visibility on a recycled row.
        if (item.getBill() == 0) {
            tv_integral.setVisibility(View.GONE);
        } else {
            tv_integral.setVisibility(View.VISIBLE);
        }

    }
}
