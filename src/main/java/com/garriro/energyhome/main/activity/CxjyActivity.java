/*
 * Shows a paged list of activities that the user can join or leave, fed by a JfjyPresenter built
 * with Parameter.JFJY_CXJY. Pull-to-refresh sets page to 0 and load-more increments it, and both
 * ask the presenter for that page. The presenter answers through onGetListSuccess,
 * onAttentionSuccess or onFailed, which update the shared dataList and redraw the adapter. The
 * page field ties listeners and callbacks together: a result for page 0 replaces the list and
 * later pages append to it. A refresh is started in init and again on every onResume.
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

/**
 * Implements JfjyView so the attached presenter can report list, join and failure results back to
 * this screen.
 */
public class CxjyActivity extends BaseActivity implements JfjyView {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    JfjyPresenter jfjyPresenter;
    /**
     * The adapter is built on this same list instance, so the callbacks change it in place and
     * then notify the adapter.
     */
    List<JfjyBean> dataList = new ArrayList<>();
    JfjyAdapter adapter;
    /**
     * Zero-based page index shared by the refresh listeners and onGetListSuccess, which uses it to
     * choose between replacing and appending.
     */
    int page = 0;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CxjyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cxjy;
    }

    @Override
    protected void init() {
        setWhiteBar();

        // The presenter is created and attached before smartRefresh, because the refresh listeners
        // it registers call jfjyPresenter.
        jfjyPresenter = new JfjyPresenter(this, Parameter.JFJY_CXJY);
        jfjyPresenter.attachView(this);

        smartRefresh();

        initAdapter();
    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);//是否启用下拉刷新功能
        srl_control.setEnableLoadMore(true);//是否启用上拉加载功能
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes onGetListSuccess clear the old rows before adding the new
                // ones.
                page = 0;
                jfjyPresenter.getList(page);
            }
        });
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so onFailed steps it back when a
                // load-more fails.
                page += 1;
                jfjyPresenter.getList(page);
            }
        });//设置上拉加载监听

        // Starts the refresh listener, so the first page is requested without a user gesture.
        srl_control.autoRefresh();
    }

    private void initAdapter() {
        adapter = new JfjyAdapter(this, dataList);
        rv_list.setAdapter(adapter);
        rv_list.setItemAnimator(new NoAlphaItemAnimator());
        // A grid with span count 1 lays the items out as a single column.
        rv_list.setLayoutManager(new GridLayoutManager(this, 1));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter shares dataList, so the click position indexes it directly.
                switch (view.getId()) {
                    case R.id.ll_item:
                        HdDetailActivity.start(CxjyActivity.this, dataList.get(position).getId());
                        break;
                    case R.id.ll_attention:
                        if (dataList.get(position).isAttentionFlag()) {  //取消关注
                            // An entry with team type 2 and a nonzero stint number can be left
                            // only by USER_TYPE "1"; anyone else gets a toast and the return skips
                            // the dialog.
                            if (2 == dataList.get(position).getTeamType() && dataList.get(position).getStintNum() != 0) {   //家庭活动不允许普通用户取消
                                if (!("1".equals(Parameter.USER_TYPE))) {
                                    ToastUtil.toastShortMessage("家庭活动,管理员才可以取消");
                                    return;
                                }
                            }

                            // Leaving needs confirmation: cancel does nothing, and insure sends
                            // cancelAttention with the position so onAttentionSuccess can update
                            // that row.
                            PromptDialog dialog = new PromptDialog(CxjyActivity.this, 0, "提示",
                                    "确认取消参加活动吗？", "确认", "取消");
                            dialog.setOnItemClickListener(new PromptDialog.OnItemClickListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void insure() {
                                    jfjyPresenter.cancelAttention(dataList.get(position).getId(), position);
                                }
                            });
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else {   //我要参加
                            // Joining is sent at once, with no confirmation dialog.
                            jfjyPresenter.attention(dataList.get(position).getId(), position);
                        }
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
    public void onGetListSuccess(List<JfjyBean> infoList, int pageSum) {
        // One callback serves both refresh and load-more, so both indicators are stopped whichever
        // one started it.
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        if (page == 0) {
            dataList.clear();
        }
        dataList.addAll(infoList);
        adapter.notifyDataSetChanged();

        // pageSum is the total number of pages. With pageSum 3 the pages are 0 to 2, and at page 2
        // the test 2 >= 2 turns load-more off.
        if (page >= (pageSum - 1)) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }

        // Switches between the list and the empty view based on the merged list, not on the size
        // of the last page.
        if (dataList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttentionSuccess(int position, boolean attentionFlag) {
        // Only the flag of that one item changes, and only its row is redrawn.
        dataList.get(position).setAttentionFlag(attentionFlag);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFailed(String msg) {
        // A failed page is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            // For example, a failed load of page 2 moves page back to 1, so the next pull asks for
            // 2 again.
            page--;
        }
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        ToastUtil.toastLongMessage(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 every time the activity comes back to the foreground, in addition to
        // the refresh started in init.
        srl_control.autoRefresh();
    }
}
