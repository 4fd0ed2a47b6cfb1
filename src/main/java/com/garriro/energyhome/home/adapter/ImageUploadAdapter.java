/*
 * Shows images as tiles in a list, with at most the first three visible. An item with a nonzero
 * resource id shows that drawable and hides the delete button. Otherwise a non-empty local path is
 * loaded, and the delete button follows the setDelete flag. Taps on the image and on the delete
 * button reach the base adapter's item child click listener.
 */
package com.garriro.energyhome.home.adapter;

import android.content.Context;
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

    public ImageUploadAdapter(Context mContext, List<ImageUploadBean> data) {
        super(R.layout.item_image_upload, data);
        this.mContext = mContext;
    }

    /**
     * When false, local images show no delete button. Rows that are already bound keep their old
     * state until they are bound again.
     */
    boolean isDelete = true;

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageUploadBean item) {
        RelativeLayout ll_item = holder.getView(R.id.ll_item);
        // Items at position 3 or later are hidden, so no more than the first three tiles appear. A
        // recycled tile is shown again at the first three positions.
        if (holder.getAdapterPosition() >= 3) {
            ll_item.setVisibility(View.GONE);
        } else {
            ll_item.setVisibility(View.VISIBLE);
        }
        holder.addOnClickListener(R.id.image).addOnClickListener(R.id.iv_delete);
        // The resource id wins, so a bean with both values set shows the resource.
        if (item.getResourceId() != 0) {
            holder.getView(R.id.iv_delete).setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(item.getResourceId())
                    .into((ImageView) holder.getView(R.id.image));
        } else if (!"".equals(item.getLocalUrl())) {
            if (isDelete) {
                holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_delete).setVisibility(View.GONE);
            }

            Glide.with(mContext)
                    .load(item.getLocalUrl())
                    .into((ImageView) holder.getView(R.id.image));
        }
    }
}
