/*
 * Fills each row of an activity list from an HdBean: title, content, start and end time, a picture
 * loaded through GlideEngine, and a button whose text, colour and top icon show whether the user
 * has joined. Titles containing "临时" use follow wording and other titles use sign-up wording. Taps
 * on the button and on the row root reach the base adapter's item child click listener, so the
 * screen using it tells them apart by view id.
 */
package com.garriro.energyhome.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.home.bean.HdBean;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.List;

public class CalendarHdAdapter extends BaseQuickAdapter<HdBean,BaseViewHolder>{

    public CalendarHdAdapter(Context mContext, List<HdBean> data) {
        super(R.layout.item_calendar_hd, data);
        // mContext is the base adapter's field. convert and setDrawable rely on it for image
        // loading and resources.
        this.mContext = mContext;
    }

    boolean is = true;
    @Override
    protected void convert(BaseViewHolder holder, HdBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_sTime, item.getsTime());
        holder.setText(R.id.tv_eTime, item.geteTime());
        TextView tv_gz = holder.getView(R.id.tv_gz);
        // Example: a joined item whose title contains "临时" shows "已关注" in black with icon_ybm. The
        // same item when not joined shows "立即关注" in red with icon_ljbm.
        if (item.isIsgz()) {
            if (item.getTitle().contains("临时"))
                tv_gz.setText("已关注");
            else
                tv_gz.setText("已报名");
            tv_gz.setTextColor(Color.parseColor("#000000"));
            setDrawable(tv_gz, R.mipmap.icon_ybm);
        } else {
            if (item.getTitle().contains("临时"))
                tv_gz.setText("立即关注");
            else
                tv_gz.setText("立即报名");
            setDrawable(tv_gz, R.mipmap.icon_ljbm);
            tv_gz.setTextColor(Color.parseColor("#E20022"));
        }
        RoundImageView image = holder.getView(R.id.iv_image);
        GlideEngine.createGlideEngine().loadImage(mContext,item.getUrl(),image);
        // These ids must be registered with the base adapter, or taps on them never reach its item
        // child click listener.
        holder.addOnClickListener(R.id.tv_gz);
        holder.addOnClickListener(R.id.ll_root);
    }


    private void setDrawable(TextView tv_gz , int resid){
        Drawable nav_up=mContext.getResources().getDrawable(resid);
        // setCompoundDrawables draws nothing without bounds, so the icon gets its own minimum size
        // and is placed above the text.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
//使用setCompoundDrawables（Drawable left, Drawable top,Drawable right, Drawable bottom）方法设置
        tv_gz.setCompoundDrawables( null, nav_up, null, null);
    }

}
