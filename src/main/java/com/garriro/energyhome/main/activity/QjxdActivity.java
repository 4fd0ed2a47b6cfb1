/*
 * Pages through JfjyBean items from a JfjyPresenter set up with Parameter.JFJY_QJXD, inside a
 * SmartRefreshLayout that offers pull-to-refresh and load-more. page is shared state: refresh
 * resets it to 0, load-more increments it, onGetListSuccess uses it to decide between replacing
 * and appending, and onFailed rolls it back. Tapping an item opens HdDetailActivity. Tapping its
 * attention control either joins straight away or cancels after a confirmation dialog, and
 * onAttentionSuccess applies the result by position.
 */
package com.garriro.energyhome.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.home.activity.HdDetailActivity;
import com.garriro.energyhome.main.adapter.JfjyAdapter;
import com.garriro.energyhome.main.bean.JfjyBean;
import com.garriro.energyhome.main.presenter.JfjyPresenter;
import com.garriro.energyhome.main.view.JfjyView;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.NoAlphaItemAnimator;
import com.garriro.energyhome.view.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class QjxdActivity extends BaseActivity implements JfjyView {


    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    JfjyPresenter jfjyPresenter;
    JfjyAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * replaced.
     */
    List<JfjyBean> dataList = new ArrayList<>();
    /**
     * Zero-based index of the page last requested.
     */
    int page = 0;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, QjxdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setWhiteBar();
        jfjyPresenter = new JfjyPresenter(this, Parameter.JFJY_QJXD);
        jfjyPresenter.attachView(this);
        smartRefresh();
        initAdapter();
    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 0, and onGetListSuccess clears the list when page
                // is 0.
                page = 0;
                jfjyPresenter.getList(page);
            }
        });

        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request, and onFailed decrements it if loading
                // fails, so the next load-more asks for the same page again.
                page++;
                jfjyPresenter.getList(page);
            }
        });
        // autoRefresh triggers the refresh listener above, which loads page 0.
        srl_control.autoRefresh();
    }

    private void initAdapter() {
        adapter = new JfjyAdapter(this, dataList);
        rv_list.setAdapter(adapter);
        rv_list.setItemAnimator(new NoAlphaItemAnimator());
        // A one-column grid lays the items out as a vertical list.
        rv_list.setLayoutManager(new GridLayoutManager(this, 1));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_attention:
                        // A true attentionFlag makes the tap offer cancellation, and a false one
                        // joins at once.
                        if (dataList.get(position).isAttentionFlag()) {
                            // Cancelling is blocked with a toast when teamType is 2, stintNum is
                            // non-zero and Parameter.USER_TYPE is not "1". For example, teamType
                            // 2, stintNum 3 and USER_TYPE "0" is blocked, while the same row with
                            // stintNum 0 goes on to the dialog.
                            if (2 == dataList.get(position).getTeamType() && dataList.get(position).getStintNum() != 0 && !"1".equals(Parameter.USER_TYPE)) {
                                ToastUtil.toastShortMessage("家庭活动,管理员才可以取消");
                                return;
                            }
                            PromptDialog promptDialog = new PromptDialog(QjxdActivity.this, 0, "提示", "确认取消参加活动吗？", "确认", "取消");
                            promptDialog.setOnItemClickListener(new PromptDialog.OnItemClickListener() {
                                @Override
                                public void insure() {
                                    // position is passed through so that onAttentionSuccess
                                    // updates the same row of dataList.
                                    jfjyPresenter.cancelAttention(dataList.get(position).getId(), position);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            // Only the dialog's buttons close it.
                            promptDialog.setCanceledOnTouchOutside(false);
                            promptDialog.show();
                        } else {
                            jfjyPresenter.attention(dataList.get(position).getId(), position);
                        }
                        break;
                    case R.id.ll_item:
                        HdDetailActivity.start(QjxdActivity.this, dataList.get(position).getId());
                        break;
                }
            }
        });
    }


    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetListSuccess(List<JfjyBean> dataList, int totalPage) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // Page 0 means a refresh, so old rows are dropped before adding, and any other page is
        // appended.
        if (page == 0) {
            this.dataList.clear();
        }
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
        // totalPage is a count, so the last index is totalPage - 1. With totalPage 3, page 2
        // disables load-more and page 1 keeps it. With totalPage 0 the bound is -1, so page 0
        // disables it.
        if (page >= totalPage - 1) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }
        // The empty state depends on the whole accumulated list, not on the page just received.
        if (this.dataList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttentionSuccess(int position, boolean flag) {
        // Only the flag and that one row are updated, with no refetch.
        dataList.get(position).setAttentionFlag(flag);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFailed(String message) {
        // Both indicators are finished because the failed request may have come from either
        // gesture. A failed page is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            page--;
        }
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        ToastUtil.toastLongMessage(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 0 through the refresh listener, which drops the rows
        // loaded by earlier load-mores.
        srl_control.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qjxd;
    }
}
