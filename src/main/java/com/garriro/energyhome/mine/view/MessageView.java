/*
 * Declares results for a message screen: a paged message list with page count, raw household-user
 * response text, a result confirmation, and failure text.
 */
package com.garriro.energyhome.mine.view;

import com.garriro.energyhome.mine.bean.MessageBean;
import com.garriro.energyhome.mvp.BaseView;

import java.util.List;

public interface MessageView extends BaseView {
    void getPushMsgListSuccess(List<MessageBean> list, int totalPages);
    void getHomeUserInfoSuccess(String response);
    void getHomeUserResultSuccess();

    void onFailed(String info);
}
