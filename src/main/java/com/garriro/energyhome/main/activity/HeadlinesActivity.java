/*
 * Shows a paged, pull-to-refresh list of HeadlinesBean items from a HeadlinesPresenter and opens
 * each tapped item in the screen that suits it. A search button opens HeadlinesSearchActivity. The
 * refresh and load-more listeners share page with the HeadlinesView callbacks: refresh asks for
 * page 0, which replaces dataList, and load-more asks for the next page, which is appended. Every
 * request passes an empty string as the presenter's second argument.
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
import com.garriro.energyhome.main.adapter.HeadlinesAdapter;
import com.garriro.energyhome.main.bean.HeadlinesBean;
import com.garriro.energyhome.main.presenter.HeadlinesPresenter;
import com.garriro.energyhome.main.view.HeadlinesView;
import com.garriro.energyhome.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HeadlinesActivity extends BaseActivity implements HeadlinesView {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    HeadlinesAdapter adapter;
    /**
     * This is the same list the adapter was built with, so it is only ever changed in place.
     */
    List<HeadlinesBean> dataList =new ArrayList<>();
    HeadlinesPresenter headlinesPresenter;
    /**
     * Zero-based page last requested. Refresh resets it, load-more raises it, and onFailed lowers
     * it after a failed load-more.
     */
    int page=0;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HeadlinesActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_headlines;
    }
    @Override
    protected void init() {
        setWhiteBar();
        // The presenter is created before smartRefresh, whose autoRefresh calls it through the
        // refresh listener.
        headlinesPresenter=new HeadlinesPresenter(this);
        headlinesPresenter.attachView(this);
        smartRefresh();
        initAdapter();
    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);//是否启用下拉刷新功能
        srl_control.setEnableLoadMore(true);
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 0, so the success callback clears the list before
                // adding rows.
                page=0;
                headlinesPresenter.getList(page,"");
            }
        });
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                headlinesPresenter.getList(page,"");
            }
        });
        srl_control.autoRefresh();
    }
    private void initAdapter() {
        adapter=new HeadlinesAdapter(this, dataList);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new GridLayoutManager(this,1));
        //item里面的控件点击监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click in a row opens a screen. Main type 4 with a type other than
                // Parameter.JFJY_XXPX goes to the activity detail. Anything else goes by document
                // type: "2" opens the video screen, and any other value, null included, opens the
                // file web view.
                if (4==dataList.get(position).getMainType()&& !Parameter.JFJY_XXPX.equals(dataList.get(position).getType())){
                    HdDetailActivity.start(HeadlinesActivity.this,dataList.get(position).getId());
                }else {
                    if ("2".equals(dataList.get(position).getDocumentType())){//视频
                        VideoDetailActivity.start(HeadlinesActivity.this,dataList.get(position).getId());
                    }else {//文档
                        FileWebviewActivity.start(HeadlinesActivity.this,"头条快讯",dataList.get(position).getId());
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back: //返回
                finish();
                break;
            case R.id.tv_search:
                HeadlinesSearchActivity.start(this);
                break;
        }
    }

    @Override
    public void onGetListSuccess(List<HeadlinesBean> dataList, int pageCount) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // Only page 0 clears the list, so a refresh replaces the rows and a load-more appends to
        // them.
        if (0==page) this.dataList.clear();
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
        // Pages are 0-based. With pageCount 4, load-more stays on after pages 0 to 2 and turns off
        // once page 3 arrives.
        if (page>=pageCount-1){
            srl_control.setEnableLoadMore(false);
        }else {
            srl_control.setEnableLoadMore(true);
        }
        // The empty view shows only when nothing remains after merging, for example when a refresh
        // returns no items.
        if (0==this.dataList.size()) {
            rv_list.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(String message) {
        // Both spinners are stopped because either a refresh or a load-more may have been running.
        // A failed page is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            // A failed load of page 2 sets page back to 1, so the next load-more asks for page 2
            // again. A failed refresh leaves page at 0.
            page--;
        }
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        ToastUtil.toastLongMessage(message);
    }
}
