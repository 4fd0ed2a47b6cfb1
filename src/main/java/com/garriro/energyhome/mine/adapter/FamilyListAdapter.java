/*
 * Binds FamilyMemberBean rows for a family list: name, masked phone and ID, points, a role badge
 * chosen by htype, and a head image. Two adapter fields drive the check icon. isShow decides
 * whether the icon column appears at all, and mLastCheckedPosition decides which row shows the
 * "on" image. selected and setIsShow change these fields and then redraw every row.
 */
package com.garriro.energyhome.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.mine.bean.FamilyMemberBean;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.Utils;
import com.garriro.energyhome.view.CircleImageView;

import java.util.List;

public class FamilyListAdapter extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {

    /**
     * Adapter position shown as checked. The starting 0 marks the first row, and -1 matches no
     * row.
     */
    private int mLastCheckedPosition = 0;

    private boolean isShow = false;

    public FamilyListAdapter(Context mContext, List<FamilyMemberBean> data) {
        super(R.layout.item_family_list, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberBean item) {
        helper.setText(R.id.tv_name, item.getRealName());
        // The masked phone is set only when a number is present; else the row shows none.
        if (!TextUtils.isEmpty(item.getPhone())) {
            helper.setText(R.id.tv_phone, Utils.hidePhoneNum(item.getPhone()));
        } else {
            helper.setText(R.id.tv_phone, "");
        }
        helper.setText(R.id.tv_credentialsNo, Utils.hideId(item.getIdCard()));
        helper.setText(R.id.tv_integral, item.getBilling() + "积分");

        ImageView iv_check = helper.getView(R.id.iv_check);
        TextView tv_role = helper.getView(R.id.tv_role);

        // With the column shown, htype "3" rows get INVISIBLE, so they keep their space but offer
        // no check. With the column hidden, the icon is GONE and takes no space.
        if (isShow) {
            if ("3".equals(item.getHtype())) {
                iv_check.setVisibility(View.INVISIBLE);
            } else {
                iv_check.setVisibility(View.VISIBLE);
            }
        } else {
            iv_check.setVisibility(View.GONE);
        }

        if (mLastCheckedPosition == helper.getAdapterPosition()) {
            iv_check.setBackgroundResource(R.mipmap.icon_jt_check_on);
        } else {
            iv_check.setBackgroundResource(R.mipmap.icon_jt_check_pre);
        }

        // htype "1" and "2" share the red badge and differ only in text. Any other value, null
        // included, gets the grey 待确认 (to be confirmed) badge.
        if ("1".equals(item.getHtype())) {
            tv_role.setText("家庭管理员");
            tv_role.setTextColor(0xffe20022);
            tv_role.setBackgroundResource(R.drawable.red_stroke_radius_25);
        } else if ("2".equals(item.getHtype())) {
            tv_role.setText("家庭成员");
            tv_role.setTextColor(0xffe20022);
            tv_role.setBackgroundResource(R.drawable.red_stroke_radius_25);
        } else {
            tv_role.setText("待确认");
            tv_role.setTextColor(0xff656565);
            tv_role.setBackgroundResource(R.drawable.gray_stroke_radius_26);
        }

        CircleImageView img_head = helper.getView(R.id.img_head);
        GlideEngine.createGlideEngine().loadUserHeadImage(mContext, item.getLogo(), img_head);
        helper.addOnClickListener(R.id.ll_root);
    }

    public void selected(int position) {
        mLastCheckedPosition = position;
        notifyDataSetChanged();
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        // Toggling the column clears the choice, so no row is checked until selected is called.
        mLastCheckedPosition = -1;
        notifyDataSetChanged();
    }

}
