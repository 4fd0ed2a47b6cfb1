/*
 * Binds ChildList items as filter chips in which at most one chip, tracked by position, is
 * checked. setItemChecked stores the position and rebinds all rows, and each bind sets both text
 * color and background so a recycled view drops a stale checked look.
 */
package com.garriro.energyhome.integral.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.integral.bean.ChildList;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<ChildList, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no chip is checked until setItemChecked is called.
     */
    private int mLastCheckedPosition = -1;

    public FilterAdapter(Context mContext, List<ChildList> list) {
        super(R.layout.item_filter, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildList item) {
        TextView tvTitle = helper.getView(R.id.tv_title);

        tvTitle.setText(item.getName());

        if (mLastCheckedPosition == helper.getAdapterPosition()) {
            tvTitle.setTextColor(0xffffffff);
            tvTitle.setBackgroundResource(R.drawable.red_hd_shape_3_press);
        } else {
            tvTitle.setTextColor(0xff4d4d4d);
            tvTitle.setBackgroundResource(R.drawable.gray_bg_radius_3);
        }

        helper.addOnClickListener(R.id.ll_root);
    }

    public void setItemChecked(int checkedPosition) {
        mLastCheckedPosition = checkedPosition;
        notifyDataSetChanged();
    }
}
