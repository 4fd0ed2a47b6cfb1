/*
 * Lists point records in item_integral rows, grouped under month headers. convert formats each
 * record's month as "yyyy年MM月" and compares it with the month of the record just before it in the
 * list passed to the constructor, so a header appears only where the month changes. The pm value
 * picks the sign and colour of the points amount.
 */
package com.garriro.energyhome.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.main.bean.IntegralBean;
import com.garriro.energyhome.util.DateTimeHelper;

import java.util.List;

/**
 * 个人中心---积分记录
 */
public class IntegralAdapter extends BaseQuickAdapter<IntegralBean, BaseViewHolder> {

    /**
     * Same list handed to the superclass, read by position so convert can look at the neighbouring
     * record.
     */
    List<IntegralBean> data;

    public IntegralAdapter(Context context, List<IntegralBean> data) {
        super(R.layout.item_integral, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean item) {

        TextView tv_date = helper.getView(R.id.tv_date);
        // The first row always gets a header; later rows compare months. For example, if rows 0
        // and 1 share a month and row 2 falls in another, headers show on rows 0 and 2 only.
        if (helper.getAdapterPosition() == 0) {
            tv_date.setVisibility(View.VISIBLE);
            tv_date.setText(DateTimeHelper.formatStringTime(item.getCreateDate(), "yyyy年MM月"));
        } else {
            IntegralBean previous = data.get(helper.getAdapterPosition() - 1);
            IntegralBean current = data.get(helper.getAdapterPosition());
            String previousMonth = DateTimeHelper.formatStringTime(previous.getCreateDate(), "yyyy年MM月");
            String month = DateTimeHelper.formatStringTime(current.getCreateDate(), "yyyy年MM月");
            if (previousMonth.equals(month)) {
                tv_date.setVisibility(View.GONE);
            } else {
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText(month);
            }

        }
        helper.setText(R.id.tv_name, item.getDescription());

        TextView tv_integral = helper.getView(R.id.tv_integral);
        // pm "1" prefixes "+", pm "2" prefixes "-" in a second colour, and any other value shows
        // the bill unsigned in the same colour as "1".
        if ("1".equals(item.getPm())) {
            tv_integral.setText("+" + item.getBill());
            tv_integral.setTextColor(0xFF1D89F7);
        } else if ("2".equals(item.getPm())) {
            tv_integral.setText("-" + item.getBill());
            tv_integral.setTextColor(0xFFE20022);
        } else {
            tv_integral.setText(item.getBill());
            tv_integral.setTextColor(0xFF1D89F7);
        }
        helper.setText(R.id.tv_time, DateTimeHelper.formatStringTime(item.getCreateDate(), "yyyy-MM-dd"));

    }
}
