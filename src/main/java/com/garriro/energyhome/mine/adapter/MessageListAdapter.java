/*
 * Binds each MessageBean to a message row. The row's icon and heading come from the message type,
 * the bean's own title is the content line, and createDate is shown unformatted. ll_root is the
 * only registered child-click target.
 */
package com.garriro.energyhome.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriro.energyhome.R;
import com.garriro.energyhome.mine.bean.MessageBean;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageListAdapter(Context mContext, List<MessageBean> data) {
        super(R.layout.item_message_list, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {

        ImageView ivImg = helper.getView(R.id.iv_img);
        String title = "";
        // Types "1", "2" and "3" map to activity booking, customer service and notices. Any other
        // type leaves the heading empty and keeps whatever icon background the recycled view
        // already had.
        if ("1".equals(item.getType())) {
            ivImg.setBackgroundResource(R.mipmap.icon_msg_hd);
            title = "活动预约";
        } else if ("2".equals(item.getType())) {
            ivImg.setBackgroundResource(R.mipmap.icon_msg_kf);
            title = "客服助手";
        } else if ("3".equals(item.getType())) {
            ivImg.setBackgroundResource(R.mipmap.icon_msg_xx);
            title = "通知消息";
        }
        helper.setText(R.id.tv_title, title);
        helper.setText(R.id.tv_content, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateDate());
        helper.addOnClickListener(R.id.ll_root);
    }
}
