/*
 * Shows the user's pushed messages as a paged list with pull-to-refresh and load-more. The refresh
 * layout's listeners move the page counter and call the presenter. getPushMsgListSuccess replaces
 * or extends datas, switches load-more on or off and toggles the empty view, while onFailed rolls
 * back a failed load-more. Tapping a child view of an item whose from is "21" opens
 * MessageDetailActivity for that item's object id.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.mine.adapter.MessageListAdapter;
import com.garriro.energyhome.mine.bean.MessageBean;
import com.garriro.energyhome.mine.presenter.MessagePresenter;
import com.garriro.energyhome.mine.view.MessageView;
import com.garriro.energyhome.user.bean.UserInfoBean;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements MessageView {
    @BindView(R.id.rv_message)
    RecyclerView rv_message;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    MessageListAdapter messageListAdapter;
    /**
     * Handed to the adapter when it is created and afterwards only changed in place, never
     * reassigned.
     */
    List<MessageBean> datas = new ArrayList<>();
    MessagePresenter messagePresenter;
    /**
     * Zero-based index of the last page requested. Refresh resets it to 0, and load-more advances
     * it before asking.
     */
    int page = 0;
    UserInfoBean userInfoBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void init() {
        setWhiteBar();
        // The listeners set up here read messagePresenter and userInfoBean only when they fire.
        // Both must therefore be assigned before any refresh or load-more callback runs.
        smartRefresh();
        initData();
        userInfoBean = new Gson().fromJson(SPUtils.getString("userInfo"), UserInfoBean.class);
        messagePresenter = new MessagePresenter(this);
        messagePresenter.attachView(this);
        messagePresenter.getPushMsgList(page, userInfoBean.getId());
    }

    private void initData() {
        messageListAdapter = new MessageListAdapter(this, datas);
        rv_message.setAdapter(messageListAdapter);
        rv_message.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        messageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean messageBean = (MessageBean) adapter.getData().get(position);
              // Only child clicks on messages whose from equals "21" open the detail screen; other
              // items ignore the click.
              if ("21".equals(messageBean.getFrom())){
                  MessageDetailActivity.start(MessageListActivity.this, messageBean.getObjId());
              }
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                messagePresenter.getPushMsgList(page, userInfoBean.getId());
            }
        });
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                messagePresenter.getPushMsgList(page, userInfoBean.getId());
            }
        });
        // autoRefresh goes through the same onRefresh path as a pull, which resets page to 0 and
        // requests it.
        srl_control.autoRefresh();
    }

    @Override
    public void getPushMsgListSuccess(List<MessageBean> data, int total) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // Page 0 means a refresh, so the old items are dropped before the new ones are added;
        // later pages are appended.
        if (page == 0) {
            datas.clear();
        }
        datas.addAll(data);
        messageListAdapter.notifyDataSetChanged();
        // total is treated as a page count. With total 3, load-more turns off once page reaches 2,
        // and a total of 0 or 1 turns it off after the first page.
        if (page >= (total - 1)) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }
        // The empty view depends on the accumulated list, not on this response, so an empty later
        // page keeps the earlier items visible.
        if (datas.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            rv_message.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            rv_message.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getHomeUserInfoSuccess(String response) {

    }

    @Override
    public void getHomeUserResultSuccess() {

    }

    @Override
    public void onFailed(String msg) {
        // A failed page is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            page--;
        }
        // Both finish calls run whichever request failed, so the indicator stops either way.
        // isLoading is read before them, while the load-more state is still active.
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        ToastUtil.toastLongMessage(msg);
    }
}
