/*
 * Binds SkuChildList values as option tags with one checked position, which starts at 0 so the
 * first option is shown as checked. selected stores a new position and rebinds every row, and each
 * bind sets color and background for both states.
 */
package com.garriro.energyhome.integral.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.integral.bean.SkuChildList;

import java.util.List;

public class GoodsSkuAdapter extends BaseQuickAdapter<SkuChildList, BaseViewHolder> {
    private int mLastCheckedPosition = 0;

    public GoodsSkuAdapter(Context mContext, List<SkuChildList> list) {
        super(R.layout.item_goods_sku, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuChildList item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getSkuValue());

        if (mLastCheckedPosition == helper.getAdapterPosition()) {
            tvTitle.setTextColor(0xffe20022);
            tvTitle.setBackgroundResource(R.drawable.red_hd_shape_3);
        } else {
            tvTitle.setTextColor(0xff4d4d4d);
            tvTitle.setBackgroundResource(R.drawable.gray_bg_radius_5);
        }

        // Taps on ll_root reach the adapter's item-child click listener, where a caller can pass
        // the position to selected.
        helper.addOnClickListener(R.id.ll_root);
    }

    public void selected(int checkedPosition) {
        mLastCheckedPosition = checkedPosition;
        notifyDataSetChanged();
    }
}
