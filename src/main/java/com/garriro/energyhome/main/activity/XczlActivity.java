/*
 * Shows a paged list of activities loaded through a JfjyPresenter built with Parameter.JFJY_XCZL,
 * and lets the user join or leave each one. Refresh resets page to 0 and load-more increments it
 * before the presenter is called. onGetListSuccess then replaces or appends rows depending on
 * page, turns load-more off after the last page and switches to the empty view when there are no
 * rows. Join and leave requests carry the row position, and onAttentionSuccess updates that row's
 * flag. The list reloads from the first page whenever the screen resumes.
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

public class XczlActivity extends BaseActivity implements JfjyView {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    JfjyPresenter jfjyPresenter;
    JfjyAdapter adapter;
    /**
     * The adapter is given this same list, so rows are only ever cleared or added in place.
     */
    List<JfjyBean> dataList=new ArrayList<>();
    /**
     * Zero-based page index; onGetListSuccess compares it with the total page count and uses it to
     * decide between replacing and appending.
     */
    int page=0;

    public static void start(Context context){
        Intent intent=new Intent();
        intent.setClass(context,XczlActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xczl;
    }

    @Override
    protected void init() {
        setWhiteBar();
        // The constant passed here selects which list the presenter loads; the adapter and its
        // callbacks work the same for any value.
        jfjyPresenter=new JfjyPresenter(this, Parameter.JFJY_XCZL);
        jfjyPresenter.attachView(this);
        smartRefresh();
        initAdapter();
    }

    private void smartRefresh(){
        srl_control.setEnableRefresh(true);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at the first page, so onGetListSuccess replaces the
                // list instead of appending to it.
                page=0;
                jfjyPresenter.getList(page);
            }
        });
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is moved forward before the request; onFailed steps it back if that
                // load fails.
                page++;
                jfjyPresenter.getList(page);
            }
        });
        // Starts the first load by triggering the refresh listener above.
        srl_control.autoRefresh();
    }

    private void initAdapter(){
        adapter=new JfjyAdapter(this,dataList);
        rv_list.setAdapter(adapter);
        rv_list.setItemAnimator(new NoAlphaItemAnimator());
        rv_list.setLayoutManager(new GridLayoutManager(this,1));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.ll_attention:
                        if (dataList.get(position).isAttentionFlag()){
                            // A joined activity with team type 2 and a non-zero stint number can
                            // only be left by users whose USER_TYPE is "1"; anyone else gets a
                            // toast and no request is sent.
                            if (2==dataList.get(position).getTeamType()&&dataList.get(position).
                                    getStintNum()!=0&&!"1".equals(Parameter.USER_TYPE)){//家庭活动
                                ToastUtil.toastShortMessage("家庭活动,管理员才可以取消");
                                return;
                            }
                            // Leaving needs confirmation in a dialog that can't be closed by
                            // tapping outside, while joining (below) is sent straight away.
                            PromptDialog dialog=new PromptDialog(XczlActivity.this,0,"提示","确认取消参加活动吗？","确认","取消");
                            dialog.setOnItemClickListener(new PromptDialog.OnItemClickListener(){
                                @Override
                                public void insure() {
                                    // The row position goes with the request so that
                                    // onAttentionSuccess can update the same row.
                                    jfjyPresenter.cancelAttention(dataList.get(position).getId(),position);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }else {
                            jfjyPresenter.attention(dataList.get(position).getId(),position);
                        }
                        break;
                    case R.id.ll_item:
                        // Tapping the row body opens the detail screen for that entry's id.
                        HdDetailActivity.start(XczlActivity.this,dataList.get(position).getId());
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onFailed(String message) {
        // Both indicators are stopped because the failed call may have come from either refresh or
        // load-more. A failed page is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            page--;
        }
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        ToastUtil.toastLongMessage(message);
    }

    @Override
    public void onGetListSuccess(List<JfjyBean> dataList, int totalPages) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // Page 0 means a refresh, so the old rows are dropped; later pages are appended.
        if (page==0){
            this.dataList.clear();
        }
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain: with 3 pages, page 1 keeps it on and page 2
        // (2 >= 2) turns it off; a total of 0 turns it off at page 0.
        if (page>=(totalPages-1)){
            srl_control.setEnableLoadMore(false);
        }else {
            srl_control.setEnableLoadMore(true);
        }
        // The empty view and the list are swapped based on the whole list, not just the page that
        // arrived.
        if (this.dataList.size()==0){
            rv_list.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }else {
            rv_list.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttentionSuccess(int position, boolean attentionFlag) {
        // Only the affected row is redrawn, using the state the presenter reports back rather than
        // a locally guessed one.
        dataList.get(position).setAttentionFlag(attentionFlag);
        adapter.notifyItemChanged(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads the list from page 0, so join states changed elsewhere
        // are picked up.
        srl_control.autoRefresh();
    }
}
