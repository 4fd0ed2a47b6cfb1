/*
 * Shows the user's collected goods as a paged vertical list with pull-to-refresh and load-more.
 * Both gestures set the shared page counter and ask the presenter for that page. The presenter
 * answers through getGoodsListSuccess or onFailed, which stop the refresh indicators and merge
 * results into dataList, the list the adapter draws. Page 0 replaces the list while later pages
 * append, and the reported total decides whether load-more stays enabled.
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
import com.garriro.energyhome.integral.activity.GoodsDetailActivity;
import com.garriro.energyhome.integral.adapter.GoodsListAdapter;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.mine.presenter.JfcsCollectPresenter;
import com.garriro.energyhome.mine.view.JfcsCollectView;
import com.garriro.energyhome.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分超市收藏fragment
 */
public class JfcsCollectFragment extends BaseFragment implements JfcsCollectView {

    @BindView(R.id.rv_sc)
    RecyclerView rv_sc;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;

    JfcsCollectPresenter jfcsCollectPresenter;
    /**
     * Zero-based index of the page last requested; both gesture listeners write it, and the
     * success callback reads it to choose between replacing and appending rows.
     */
    int page = 0;
    private GoodsListAdapter goodsListAdapter;
    /**
     * One list instance, handed to the adapter in initAdapter and afterwards only changed in place
     * with clear and addAll, so click positions from the adapter index straight into it.
     */
    private List<GoodsBean> dataList = new ArrayList<>();


    @Override
    public int getlayoutId() {
        return R.layout.fragment_jfcs_collect;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setWhiteBar();
        jfcsCollectPresenter = new JfcsCollectPresenter(getActivity());
        jfcsCollectPresenter.attachView(this);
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
                jfcsCollectPresenter.getList(page);
            }
        });
        //监听上拉加载
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                jfcsCollectPresenter.getList(page);
            }
        });
        // Starts a refresh at once, so the first page is requested through the same onRefresh path
        // as a manual pull.
        srl_control.autoRefresh();
    }

    private void initAdapter() {
        goodsListAdapter = new GoodsListAdapter(getActivity(), dataList);
        rv_sc.setAdapter(goodsListAdapter);
        rv_sc.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        goodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child-click on a row opens goods detail for that row's id; the clicked
                // view's id is not checked.
                GoodsDetailActivity.start(getActivity(), dataList.get(position).getId());
            }
        });
    }

    //获取商品列表成功
    @Override
    public void getGoodsListSuccess(List<GoodsBean> goodsBeanList, int total) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // A page of 0 means the request came from a refresh, so old rows are dropped before the
        // new ones are added.
        if (page == 0) {
            dataList.clear();
        }
        dataList.addAll(goodsBeanList);
        goodsListAdapter.notifyDataSetChanged();
        // total is compared as a page count: with total 3, pages 0, 1 and 2 exist, and after page
        // 2 loads, 2 >= 2 turns load-more off. A total of 0 or 1 turns it off after the first
        // page.
        if (page >= total - 1) {
            srl_control.setEnableLoadMore(false);//是否启用上拉加载功能
        } else {
            srl_control.setEnableLoadMore(true);//是否启用上拉加载功能
        }

        // Shows the empty-state layout in place of the list when no goods are held.
        if (dataList.size()==0){
            rv_sc.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }else{
            rv_sc.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailed(String err) {
        // Stops whichever indicator is running so the layout does not stay spinning. The shown
        // list is left unchanged, and a failed page is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            // isLoading is true only while a load-more is running, so only that case undoes the
            // increment made in onLoadMore; a failed refresh leaves page at 0.
            page--;
        }
        srl_control.finishLoadMore();
        srl_control.finishRefresh();
        ToastUtil.toastShortMessage(err);
    }

}
