/*
 * Binds learning and training items to item_learn_train rows. convert resets the counters to
 * visible and fills them. Then documentType chooses one of four layouts (video, PPT, Word,
 * default), each of which hides a different set of views. Finally a state badge is set from status
 * and partakeStatus. Resetting first keeps a recycled row from carrying views hidden by a
 * different document type.
 */
package com.garriro.energyhome.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.main.bean.LearnTrainBean;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.List;

/**
 * 学习培训
 */
public class LearnTrainAdapter extends BaseQuickAdapter<LearnTrainBean, BaseViewHolder> {

    Context mContext;

    public LearnTrainAdapter(Context context, List<LearnTrainBean> data) {
        super(R.layout.item_learn_train, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnTrainBean item) {

        RelativeLayout rl_video = helper.getView(R.id.rl_video);
        TextView tv_jifen = helper.getView(R.id.tv_jifen);
        TextView tv_watch = helper.getView(R.id.tv_watch);
        TextView tv_attention = helper.getView(R.id.tv_attention);
        TextView tv_collect = helper.getView(R.id.tv_collect);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        TextView tv_time = helper.getView(R.id.tv_time);

        ImageView iv_state = helper.getView(R.id.iv_state);
        RoundImageView imageView = helper.getView(R.id.iv_image);
        ImageView iv_office = helper.getView(R.id.iv_office);

        // Each branch below only hides views, so without this reset a row first used for a video
        // would keep its points and follow counts hidden when reused for a PPT item.
        tv_jifen.setVisibility(View.VISIBLE);
        tv_watch.setVisibility(View.VISIBLE);
        tv_attention.setVisibility(View.VISIBLE);
        tv_collect.setVisibility(View.VISIBLE);
        tv_zan.setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_title, UIUtils.setTextSpan(item.getTitle()))
                .setText(R.id.tv_jifen, item.getBill() + "积分")
                .setText(R.id.tv_watch, item.getViews())
                .setText(R.id.tv_attention, item.getFollows())
                .setText(R.id.tv_collect, item.getCollects())
                .setText(R.id.tv_zan, item.getLikes())
                .addOnClickListener(R.id.ll_item);

        // Keeps the part before the first space, e.g. "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd". A
        // null beginDate throws and is swallowed, leaving tv_time empty.
        try {
            tv_time.setText(item.getBeginDate().split(" ")[0]);
        } catch (Exception e) {
            tv_time.setText("");
        }

        // Video rows show the video block with its own thumbnail, points label and duration. They
        // hide the plain image, the office icon and the normal points and follow counts.
        if ("2".equals(item.getDocumentType())) {//视频
            rl_video.setVisibility(View.VISIBLE);
            RoundImageView iv_video = helper.getView(R.id.iv_video);
            GlideEngine.createGlideEngine().loadImage(mContext, item.getPic(), iv_video);
            helper.setText(R.id.tv_jifen2, item.getBill() + "积分")
                    .setText(R.id.tv_video_time, DateTimeHelper.videoTime(item.getVideoDuration()));
            imageView.setVisibility(View.GONE);
            iv_office.setVisibility(View.GONE);
            tv_jifen.setVisibility(View.GONE);
            tv_attention.setVisibility(View.GONE);
        } else if ("3".equals(item.getDocumentType())) {//PPT
            rl_video.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            iv_office.setVisibility(View.VISIBLE);
            iv_office.setBackgroundResource(R.mipmap.icon_ppt);
            tv_attention.setVisibility(View.GONE);
            tv_zan.setVisibility(View.GONE);
        } else if ("4".equals(item.getDocumentType())) {//word
            rl_video.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            iv_office.setVisibility(View.VISIBLE);
            iv_office.setBackgroundResource(R.mipmap.icon_word);
            tv_attention.setVisibility(View.GONE);
            tv_zan.setVisibility(View.GONE);
        } else {
            rl_video.setVisibility(View.GONE);
            if ("3".equals(item.getStudyType())) {//政策小解
                imageView.setVisibility(View.GONE);
                iv_office.setVisibility(View.VISIBLE);
                iv_office.setBackgroundResource(R.mipmap.icon_zcxj);
            } else {
                iv_office.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                GlideEngine.createGlideEngine().loadImage(mContext, item.getPic(), imageView);
            }
            tv_collect.setVisibility(View.GONE);
            tv_zan.setVisibility(View.GONE);
        }

        // Status 0 shows the not-started badge and 2 the ended badge. Status 1 shows a joined or
        // not-joined badge by partakeStatus, where only 0 counts as not joined.
        if (item.getStatus() == 0) {
            iv_state.setBackgroundResource(R.mipmap.icon_not_start);
        } else if (1 == item.getStatus()) {
            if (item.getPartakeStatus() == 0) {
                iv_state.setBackgroundResource(R.mipmap.icon_not_join);
            } else {
                iv_state.setBackgroundResource(R.mipmap.icon_join);
            }

        } else if (2 == item.getStatus()) {
            iv_state.setBackgroundResource(R.mipmap.icon_end);
        }

    }
}
