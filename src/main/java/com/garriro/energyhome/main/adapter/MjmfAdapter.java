/*
 * Binds CdznlBean items to item_mjmf rows. Each row gets a loaded picture, a play overlay for
 * videos, likes, a views count with the "浏览" suffix, the title, address and creation date. ll_item
 * is registered for the host's child-click listener.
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

public class MjmfAdapter extends BaseQuickAdapter<CdznlBean, BaseViewHolder> {

    /**
     * Context from the constructor, used for image loading.
     */
    Context mContext;

    public MjmfAdapter(Context context, List<CdznlBean> data) {
        super(R.layout.item_mjmf, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CdznlBean item) {

        RoundImageView imageView = helper.getView(R.id.iv_image);
        GlideEngine.createGlideEngine().loadImage(mContext, item.getPic(), imageView);

        ImageView iv_image2 = helper.getView(R.id.iv_image2);
        // Only documentType "2" shows iv_image2 over the picture; every other value, null
        // included, hides it again on recycled rows.
        if ("2".equals(item.getDocumentType())) {//视频
            iv_image2.setVisibility(View.VISIBLE);
        } else {//图文
            iv_image2.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_likes, item.getLikes())
                .setText(R.id.tv_views, item.getViews() + "浏览")
                .setText(R.id.tv_title, UIUtils.setTextSpan(item.getTitle()))
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_time, DateTimeHelper.formatStringTime(item.getCreateDate(), "yyyy-MM-dd"))
                .addOnClickListener(R.id.ll_item);

    }
}
