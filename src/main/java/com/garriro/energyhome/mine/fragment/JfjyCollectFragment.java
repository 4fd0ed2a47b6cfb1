/*
 * Shows one category of the user's collected documents and videos as a paged list; the category
 * comes from the mainType argument set by newInstance and is sent with every request.
 * Pull-to-refresh restarts at page 0 and load-more advances page. The presenter answers through
 * onGetListSuccess or onFailed, which update dataList and the refresh indicators. Row taps open a
 * video or document viewer, and the collect icon removes the row locally while asking the
 * presenter to cancel that collection.
 */
package com.garriro.energyhome.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseFragment;
import com.garriro.energyhome.main.activity.FileWebviewActivity;
import com.garriro.energyhome.main.activity.VideoDetailActivity;
import com.garriro.energyhome.mine.adapter.CollectListAdapter;
import com.garriro.energyhome.mine.bean.JfjyCollectBean;
import com.garriro.energyhome.mine.presenter.JfjyCollectPresenter;
import com.garriro.energyhome.mine.view.JfjyCollectView;
import com.garriro.energyhome.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class JfjyCollectFragment extends BaseFragment implements JfjyCollectView {

    @BindView(R.id.rv_sc)
    RecyclerView rv_sc;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;

    JfjyCollectPresenter jfjyCollectPresenter;
    CollectListAdapter adapter;
    /**
     * Category sent with each list request; stays empty when the fragment has no arguments.
     */
    String mainType = "";
    int page = 0;
    List<JfjyCollectBean> dataList = new ArrayList<>();

    /**
     * Stores the value under the key that onCreate reads back, so mainType is set only for
     * instances built through this method.
     */
    public static JfjyCollectFragment newInstance(String column) {
        JfjyCollectFragment fragment = new JfjyCollectFragment();
        Bundle args = new Bundle();
        args.putString("mainType", column);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read in onCreate, which runs before onViewCreated starts the first request, so the
            // category is in place before it is sent.
            mainType = getArguments().getString("mainType");
        }
    }

    @Override
    public int getlayoutId() {
        // Reuses the goods-collection layout, which supplies the rv_sc, ll_no_data and srl_control
        // ids bound here.
        return R.layout.fragment_jfcs_collect;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setWhiteBar();
        jfjyCollectPresenter = new JfjyCollectPresenter(getActivity());
        jfjyCollectPresenter.attachView(this);
        smartRefresh();
        initAdapter();

    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);//是否启用下拉刷新功能
        srl_control.setEnableLoadMore(true);//是否启用上拉加载功能
        //监听下拉刷新
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 0;
                jfjyCollectPresenter.getList(page, mainType);
            }
        });
        //监听上拉加载
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                jfjyCollectPresenter.getList(page, mainType);
            }
        });
        srl_control.autoRefresh();
    }

    private void initAdapter() {
        adapter = new CollectListAdapter(getActivity(), dataList);
        rv_sc.setAdapter(adapter);
        rv_sc.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_root:
                        //类型为2的打开视频详情，其余打开文档页
                        if (!"2".equals(dataList.get(position).getDocumentType())) {
                            // Any type other than "2", null included, lands here because equals is
                            // called on the literal; a fixed title is passed with the row id.
                            FileWebviewActivity.start(getActivity(), "美家美妇", dataList.get(position).getId());
                        } else {
                            VideoDetailActivity.start(getActivity(), dataList.get(position).getId());
                        }
                        break;
                    case R.id.iv_sc:
                        // The row is removed at once, without waiting for the cancel request's
                        // outcome; the id is read before remove shifts later rows down one
                        // position.
                        jfjyCollectPresenter.cancelCollect(dataList.get(position).getId());
                        dataList.remove(position);
                        adapter.notifyDataSetChanged();
                        // Only the empty case is handled, since removing a row can never make an
                        // empty list non-empty.
                        if (dataList.size() == 0) {
                            rv_sc.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
    }

    //获取列表成功
    @Override
    public void onGetListSuccess(List<JfjyCollectBean> data, int total) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // Page 0 means a refresh, so all earlier rows, including what is left after local
        // removals, are replaced by the new page.
        if (page == 0) {
            dataList.clear();
        }
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
        // As in the goods list, total acts as a page count: with total 2, loading page 1 gives 1
        // >= 1 and disables load-more.
        if (page >= total - 1) {
            srl_control.setEnableLoadMore(false);//是否启用上拉加载功能
        } else {
            srl_control.setEnableLoadMore(true);//是否启用上拉加载功能
        }

        if (dataList.size() == 0) {
            rv_sc.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            rv_sc.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailed(String err) {
        // Both indicators are ended because either kind of request may have failed. A failed page
        // is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            // isLoading is true only during a load-more, so a failed refresh keeps page at 0 while
            // a failed load-more undoes its increment.
            page--;
        }
        srl_control.finishLoadMore();
        srl_control.finishRefresh();
        ToastUtil.toastShortMessage(err);
    }

}
