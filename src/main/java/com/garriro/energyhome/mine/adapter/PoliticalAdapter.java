/*
 * Shows a plain list of strings, one per row in tv_title. tv_title itself is registered as the
 * child-click target, so the owner's listener learns which entry was tapped.
 */
package com.garriro.energyhome.mine.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;

import java.util.List;

public class PoliticalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public PoliticalAdapter(Context mContext, List<String> data) {
        super(R.layout.item_political, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

       helper.setText(R.id.tv_title,item);
        helper.addOnClickListener(R.id.tv_title);
    }
}
