/*
 * Binds Category items into a single-text list in which one row, tracked by position, is drawn as
 * checked, starting with the first row. setItemChecked stores a new position and rebinds every
 * row, so the old and the new checked rows both redraw.
 */
package com.garriro.energyhome.integral.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.integral.bean.Category;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    private int mLastCheckedPosition = 0;

    public CategoryAdapter(Context mContext, List<Category> list) {
        super(R.layout.item_single_text, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.tv_title, item.getCateName());
        TextView tvTitle = helper.getView(R.id.tv_title);
        View vBg = helper.getView(R.id.v_bg);

        // The checked row clears the background view's selected state and every other row sets it,
        // so the drawable's selected state marks the unchecked rows.
        if (helper.getAdapterPosition() == mLastCheckedPosition) {
            tvTitle.setTextColor(0xffe20022);
            vBg.setSelected(false);
        } else {
            tvTitle.setTextColor(0xff666666);
            vBg.setSelected(true);
        }

        helper.addOnClickListener(R.id.ll_root);
    }

    public void setItemChecked(int checkedPosition) {
        mLastCheckedPosition = checkedPosition;
        notifyDataSetChanged();
    }
}
