/*
 * Shows image tiles for an upload grid, each tile either a fixed drawable or a locally picked
 * photo with a delete button. The image itself and the delete icon are registered as child clicks,
 * so the owner can handle adding and removing.
 */
package com.garriro.energyhome.mine.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.home.bean.ImageUploadBean;

import java.util.List;

public class ImageUploadAdapter extends BaseQuickAdapter<ImageUploadBean, BaseViewHolder> {

    int width = 0;
    public ImageUploadAdapter(Context mContext, List<ImageUploadBean> data, int column, int margin) {
        super(R.layout.item_image_upload1, data);
        this.mContext = mContext;
        DisplayMetrics dm = this.mContext.getResources().getDisplayMetrics();
        // 计算每个格子占的宽
        width = (dm.widthPixels - (int) (margin * dm.density + 0.5f)) / column;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageUploadBean item) {
        RelativeLayout ll_item = helper.getView(R.id.ll_item);
        helper.addOnClickListener(R.id.image);
        helper.addOnClickListener(R.id.iv_delete);

        // A non-zero resourceId takes precedence over localUrl. A bean with resourceId 0 and an
        // empty localUrl leaves the image and delete views as the recycled holder had them.
        if (item.getResourceId() != 0) {
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
            // A recycled tile's photo would cover the drawable.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.image));
            helper.getView(R.id.image).setBackgroundResource(item.getResourceId());
        } else if (!"".equals(item.getLocalUrl())) {
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getLocalUrl()).into((ImageView) helper.getView(R.id.image));
        }
        // Positions 0 to 5 are shown and any later one is GONE, so at most six tiles appear; for
        // example, a seventh entry at position 6 takes no space.
        if (helper.getAdapterPosition() > 5) {
            ll_item.setVisibility(View.GONE);
        } else {
            ll_item.setVisibility(View.VISIBLE);
        }
    }
}
