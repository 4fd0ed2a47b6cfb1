/*
 * Binds CdznlBean items to item_rural_poverty rows, using the same data type as MjmfAdapter but
 * its own layout, with views shown as a bare count. convert loads the picture, fills the title,
 * address, creation date, views and likes, registers ll_item for child clicks and toggles the
 * video overlay.
 */
package com.garriro.energyhome.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.main.bean.CdznlBean;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.List;

public class RuralPovertyAdapter extends BaseQuickAdapter<CdznlBean, BaseViewHolder> {

    public RuralPovertyAdapter(Context context, List<CdznlBean> data) {
        super(R.layout.item_rural_poverty, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CdznlBean item) {
        RoundImageView iv_image = helper.getView(R.id.iv_image);
        // mContext here is the field inherited from BaseQuickAdapter, since this constructor keeps
        // no context of its own.
        GlideEngine.createGlideEngine().loadImage(mContext, item.getPic(), iv_image);
        helper.addOnClickListener(R.id.ll_item)
                .setText(R.id.tv_title, UIUtils.setTextSpan(item.getTitle()))
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_time, DateTimeHelper.formatStringTime(item.getCreateDate(), "yyyy-MM-dd"))

                .setText(R.id.tv_views, item.getViews())
                .setText(R.id.tv_likes, item.getLikes());

        ImageView iv_image2 = helper.getView(R.id.iv_image2);
        // documentType "2" marks a video and shows the overlay; anything else hides it again on a
        // recycled row.
        if ("2".equals(item.getDocumentType())) {//视频
            iv_image2.setVisibility(View.VISIBLE);
        } else {//图文
            iv_image2.setVisibility(View.GONE);
        }


    }
}
