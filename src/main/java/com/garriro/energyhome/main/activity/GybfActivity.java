/*
 * Shows a paged, pull-to-refresh list of JfjyBean activities loaded by a JfjyPresenter made with
 * Parameter.JFJY_GYBF, and lets the user join or leave each one or open its detail screen. init
 * creates the presenter, then sets up the refresh layout, then the adapter. The refresh and
 * load-more listeners set page and ask the presenter for that page, and the presenter answers
 * through the JfjyView callbacks. page and dataList are shared between the listeners and those
 * callbacks: page 0 replaces the list and any later page is appended. Joining and leaving update a
 * single row in place through onAttentionSuccess.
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

public class GybfActivity extends BaseActivity implements JfjyView {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    JfjyAdapter adapter;
    /**
     * This is the list the adapter was built with. The callbacks change it in place and then
     * notify the adapter, so it must not be swapped for a new list.
     */
    List<JfjyBean> dataList =new ArrayList<>();
    JfjyPresenter jfjyPresenter;
    /**
     * Zero-based page last requested. Refresh resets it, load-more raises it, and onFailed lowers
     * it again when a load-more fails.
     */
    int page=0;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GybfActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_gybf;
    }
    @Override
    protected void init() {
        setWhiteBar();
        // The presenter must exist before smartRefresh, because smartRefresh ends with
        // autoRefresh, whose listener calls the presenter.
        jfjyPresenter=new JfjyPresenter(this, Parameter.JFJY_GYBF);
        jfjyPresenter.attachView(this);
        smartRefresh();
        initAdapter();
    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);//是否启用下拉刷新功能
        srl_control.setEnableLoadMore(true);
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 0, so onGetListSuccess clears the old rows
                // before adding the new ones.
                page=0;
                jfjyPresenter.getList(page);
            }
        });
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request is sent, and onFailed undoes the increment if
                // the request fails.
                page++;
                jfjyPresenter.getList(page);
            }
        });
        // autoRefresh shows the refresh header and fires the refresh listener above, which
        // requests page 0.
        srl_control.autoRefresh();
    }
    private void initAdapter() {
        adapter=new JfjyAdapter(this, dataList);
        rv_list.setAdapter(adapter);
        rv_list.setItemAnimator(new NoAlphaItemAnimator());
        // A GridLayoutManager with a single column lays the rows out as a plain vertical list.
        rv_list.setLayoutManager(new GridLayoutManager(this,1));
        //item里面的控件点击监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_attention:
                        // Leaving an item the user has already joined needs a confirmation dialog,
                        // while joining in the else branch is sent at once.
                        if (dataList.get(position).isAttentionFlag()){
                            // Leaving is limited by role only for team type 2 with a non-zero
                            // stint number. In that case only a Parameter.USER_TYPE of "1" gets
                            // the dialog, and any other user just sees a toast.
                            if (2==dataList.get(position).getTeamType()&&0!=dataList.get(position).getStintNum()){
                                if ("1".equals(Parameter.USER_TYPE)){//管理员
                                    PromptDialog promptDialog = new PromptDialog(GybfActivity.this, 0, "提示", "确认取消参加活动吗？", "确认", "取消");
                                    promptDialog.setOnItemClickListener(new PromptDialog.OnItemClickListener() {
                                        @Override
                                        public void insure() {
                                            // The position is passed along so onAttentionSuccess
                                            // can update the same row. It is the position captured
                                            // when the row was tapped.
                                            jfjyPresenter.cancelAttention(dataList.get(position).getId(),position);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    // Touching outside does not close the dialog, so the user must
                                    // pick confirm or cancel. Cancel does nothing.
                                    promptDialog.setCanceledOnTouchOutside(false);
                                    promptDialog.show();
                                }else {//普通用户
                                    ToastUtil.toastShortMessage("家庭活动,管理员才可以取消");
                                }
                            }else {
                                PromptDialog promptDialog = new PromptDialog(GybfActivity.this, 0, "提示", "确认取消参加活动吗？", "确认", "取消");
                                promptDialog.setOnItemClickListener(new PromptDialog.OnItemClickListener() {
                                    @Override
                                    public void insure() {
                                        jfjyPresenter.cancelAttention(dataList.get(position).getId(),position);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                                promptDialog.setCanceledOnTouchOutside(false);
                                promptDialog.show();
                            }
                        }else {
                            jfjyPresenter.attention(dataList.get(position).getId(),position);
                        }
                        break;
                    case R.id.ll_item:
                        // A tap on the row itself opens the detail screen for the item's id.
                        HdDetailActivity.start(GybfActivity.this,dataList.get(position).getId());
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back: //返回
                finish();
                break;
        }
    }

    @Override
    public void onGetListSuccess(List<JfjyBean> list, int pageCount) {
        // Both finish calls are made because this result may answer either a refresh or a
        // load-more.
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // Only page 0 clears the list, so a refresh replaces the rows and a load-more appends to
        // them.
        if (0==page) dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        // Pages are 0-based. With pageCount 3, pages 0 and 1 leave load-more on, and page 2 turns
        // it off. A pageCount of 0 or 1 turns it off after the first page.
        if (page>=pageCount-1){
            srl_control.setEnableLoadMore(false);
        }else {
            srl_control.setEnableLoadMore(true);
        }
        // The empty view replaces the list only when no rows remain after merging, for example
        // when a refresh returns nothing.
        if (0==dataList.size()) {
            rv_list.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttentionSuccess(int position, boolean attentionFlag) {
        // Only the flag of the row at position is changed, and only that row is redrawn, rather
        // than reloading the list.
        dataList.get(position).setAttentionFlag(attentionFlag);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFailed(String message) {
        // Both spinners are stopped because either a refresh or a load-more may have been running.
        // A failed page is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            // isLoading reports a running load-more, not a refresh. A failed load of page 3 sets
            // page back to 2, so the next load-more asks for 3 again.
            page--;
        }
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        ToastUtil.toastLongMessage(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back to the foreground, page 0 is reloaded and the list is
        // cut back to that page.
        srl_control.autoRefresh();
    }
}
