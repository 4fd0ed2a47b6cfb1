/*
 * Binds points-education items to item_jfjy rows. convert first styles the follow or sign-up
 * button from attentionFlag and stintNum. It then picks a status badge and button visibility from
 * studyType and status, loads the picture and texts, and finally hides the button for the
 * JFJY_XCZL type. Both ll_item and ll_attention are registered as clickable children, so the
 * host's listener tells them apart by view id.
 */
package com.garriro.energyhome.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.main.bean.JfjyBean;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.List;

/**
 * 积分教育
 */
public class JfjyAdapter extends BaseQuickAdapter<JfjyBean, BaseViewHolder> {

    /**
     * Context given to the constructor; this is the one passed to the image loader below.
     */
    Context mContext;

    public JfjyAdapter(Context context, List<JfjyBean> data) {
        super(R.layout.item_jfjy, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JfjyBean item) {

        ImageView attentionIcon = helper.getView(R.id.iv_attention);
        TextView attentionText = helper.getView(R.id.tv_attention);
        if (item.isAttentionFlag()) {//已关注/已报名
            attentionIcon.setBackgroundResource(R.mipmap.icon_ljbm);
            attentionText.setTextColor(Color.parseColor("#E20022"));
            // A stintNum of 0 makes the button a follow reminder and any other value makes it a
            // sign-up, so the same flag reads "followed" or "signed up".
            if (item.getStintNum() == 0) {
                attentionText.setText("已关注");
            } else {
                attentionText.setText("已报名");
            }
        } else {//未关注/未报名
            attentionIcon.setBackgroundResource(R.mipmap.icon_ybm);
            attentionText.setTextColor(Color.parseColor("#000000"));
            if (item.getStintNum() == 0) {
                attentionText.setText("关注提醒");
            } else {
                attentionText.setText("立即报名");
            }
        }

        //判断状态
        ImageView iv_status = helper.getView(R.id.iv_status);
        LinearLayout ll_attention = helper.getView(R.id.ll_attention);
        if (item.getStudyType() == null) {
            if (item.getStatus() == 0) {//未开始
                iv_status.setBackgroundResource(R.mipmap.icon_not_start);
                ll_attention.setVisibility(View.VISIBLE);
            } else if (1 == item.getStatus()) {//进行中
                iv_status.setBackgroundResource(R.mipmap.icon_yks);
                // While in progress, the button stays for follow-type items but disappears once a
                // sign-up item is already signed up; for example, stintNum 3 with attentionFlag
                // true hides it.
                if (item.getStintNum() == 0) {
                    ll_attention.setVisibility(View.VISIBLE);

                } else {
                    if (item.isAttentionFlag()) {
                        ll_attention.setVisibility(View.GONE);
                    } else {
                        ll_attention.setVisibility(View.VISIBLE);
                    }
                }
            } else if (2 == item.getStatus()) {//已结束
                iv_status.setBackgroundResource(R.mipmap.icon_end);
                ll_attention.setVisibility(View.GONE);
            }
        } else {
            // A learning row has no status badge, also when it reuses an activity's row.
            iv_status.setBackground(null);
            ll_attention.setVisibility(View.GONE);
        }


        RoundImageView imageView = helper.getView(R.id.iv_image);
        GlideEngine.createGlideEngine().loadImage(mContext, item.getPic(), imageView);
        // Start and end times are both formatted as "MM-dd HH:mm", and the points label is the
        // bill followed by "积分".
        helper.setText(R.id.tv_title, UIUtils.setTextSpan(item.getTitle()))
                .setText(R.id.tv_startDate, DateTimeHelper.formatStringTime(item.getBeginDate(), "MM-dd HH:mm"))
                .setText(R.id.tv_endDate, DateTimeHelper.formatStringTime(item.getEndDate(), "MM-dd HH:mm"))
                .setText(R.id.tv_content, UIUtils.setTextSpan(item.getDescription()))
                .setText(R.id.tv_bill, item.getBill() + "积分")
                .addOnClickListener(R.id.ll_item)
                .addOnClickListener(R.id.ll_attention);

        // Runs after the status logic, so items of this type lose the button whatever their status
        // or flag.
        if (Parameter.JFJY_XCZL.equals(item.getType())) {
            helper.getView(R.id.ll_attention).setVisibility(View.GONE);
        }

    }
}
