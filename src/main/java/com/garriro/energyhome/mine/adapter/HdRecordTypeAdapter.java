/*
 * Shows a row of type labels with one selected at a time. convert compares each row's adapter
 * position with mLastCheckedPosition and gives the match the pressed background and the selected
 * state. The owner passes a tapped position to selected, which redraws every row so the old choice
 * loses its highlight; position 0 is selected until then.
 */
package com.garriro.energyhome.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;

import java.util.List;

public class HdRecordTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int mLastCheckedPosition = 0;

    public HdRecordTypeAdapter(Context mContext, List<String> data) {
        super(R.layout.item_hd_record_type, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item);

        if (mLastCheckedPosition == helper.getAdapterPosition()) {
            tv_title.setSelected(true);
            tv_title.setBackgroundResource(R.drawable.red_hd_shape_3_press);
        } else {
            tv_title.setSelected(false);
            tv_title.setBackgroundResource(R.drawable.red_hd_shape_3);
        }
        helper.addOnClickListener(R.id.ll_root);
    }

    public void selected(int position) {
        mLastCheckedPosition = position;
        notifyDataSetChanged();
    }

}
