/*
 * Binds video list items to item_vide rows on the home page. convert loads the cover picture and
 * sets the title, the creation date as "yyyy-MM-dd" and the duration formatted by
 * DateTimeHelper.videoTime. It also registers ll_item for the host's child-click listener.
 */
package com.garriro.energyhome.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.main.bean.VideoListBean;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.List;

/**
 * 首页---视频
 */
public class VideoAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {

    /**
     * Context from the constructor; this is the one the image loader receives.
     */
    Context mContext;

    public VideoAdapter(Context context, List<VideoListBean> data) {
        super(R.layout.item_vide, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean item) {

        RoundImageView imageView = helper.getView(R.id.iv_image);
        GlideEngine.createGlideEngine().loadImage(mContext, item.getPic(), imageView);
        helper.addOnClickListener(R.id.ll_item)
                .setText(R.id.tv_title, UIUtils.setTextSpan(item.getTitle()))
                .setText(R.id.tv_time, DateTimeHelper.formatStringTime(item.getCreateDate(), "yyyy-MM-dd"))
                .setText(R.id.tv_video_time, DateTimeHelper.videoTime(item.getVideoDuration()));


    }
}
