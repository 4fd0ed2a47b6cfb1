/*
 * Shows the signed-in user's exchange orders as a paged list, with three tabs that filter by type
 * "0", "1" or "2". The user id comes from a UserBean stored as JSON in SPUtils. The page number
 * and type fields are shared by the tab clicks, pull-to-refresh, load-more and onRestart, each of
 * which calls OrderPresenter.getOrderList. getOrderListSuccess replaces the list on page 0 and
 * appends on later pages, and turns load-more off at the last page. Tapping a row's child view
 * opens OrderDetailActivity for that order.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.mine.adapter.OrderAdapter;
import com.garriro.energyhome.mine.bean.OrderBean;
import com.garriro.energyhome.mine.presenter.OrderPresenter;
import com.garriro.energyhome.mine.view.OrderView;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements OrderView{
    /**
     * The adapter receives this same list and it is changed in place, so notifyDataSetChanged
     * shows the new rows.
     */
    List<OrderBean> orderBeanList = new ArrayList<>();
    OrderAdapter orderAdapter;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_wqs)
    TextView tv_wqs;
    @BindView(R.id.tv_yqs)
    TextView tv_yqs;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Zero-based page index; 0 means the next result replaces the list instead of extending it.
     */
    int pageNum = 0;
    /**
     * Current tab filter sent to the presenter: "0" for tv_all, "1" for tv_wqs, "2" for tv_yqs.
     */
    String type = "0";
    UserBean userBean;
    OrderPresenter orderPresenter;
    public static void start(Context context){
        context.startActivity(new Intent(context, OrderListActivity.class));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests the current filter's first page again when coming back from another screen; it
        // replaces the list.
        pageNum = 0;
        // Uses the same type, so the tab chosen before leaving stays in effect.
        orderPresenter.getOrderList(pageNum, type, userBean.getId());
    }

    @Override
    protected void init() {
        setWhiteBar();
        initData();
        smartRefresh();
        tv_all.setSelected(true);
        tv_all.setBackgroundResource(R.drawable.order_top_left_radius_press);
        // The stored JSON is parsed here; every later list request reads userBean.getId() from the
        // parsed bean.
        userBean = new Gson().fromJson(SPUtils.getString("UserBean"), UserBean.class);
        orderPresenter = new OrderPresenter(this);
        orderPresenter.attachView(this);
        // Loads page 0 of the default tab.
        orderPresenter.getOrderList(pageNum, type, userBean.getId());
    }

    private void initData() {
        orderAdapter = new OrderAdapter(this, orderBeanList);
        rv_order.setAdapter(orderAdapter);
        rv_order.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes orderBeanList, the list the adapter shows, so it matches
                // the row that was tapped.
                OrderDetailActivity.start(OrderListActivity.this, orderBeanList.get(position).getId());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }


    @OnClick({R.id.tv_back, R.id.tv_all,R.id.tv_wqs,R.id.tv_yqs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_all:
                // Each tab first clears all three tabs' selection and backgrounds, then selects
                // itself, resets to page 0 and reloads with its own type.
                setAllSelected();
                tv_all.setSelected(true);
                tv_all.setBackgroundResource(R.drawable.order_top_left_radius_press);
                pageNum = 0;
                type = "0";
                orderPresenter.getOrderList(pageNum, type, userBean.getId());
                break;
            case R.id.tv_wqs:
                setAllSelected();
                tv_wqs.setSelected(true);
                tv_wqs.setBackgroundResource(R.drawable.order_top_in_radius_press);
                pageNum = 0;
                type = "1";
                orderPresenter.getOrderList(pageNum, type, userBean.getId());
                break;
            case R.id.tv_yqs:
                setAllSelected();
                tv_yqs.setSelected(true);
                tv_yqs.setBackgroundResource(R.drawable.order_top_right_radius_press);
                pageNum = 0;
                type = "2";
                orderPresenter.getOrderList(pageNum, type, userBean.getId());
                break;
        }
    }

    private void setAllSelected() {
        tv_all.setSelected(false);
        tv_all.setBackgroundResource(R.drawable.order_top_left_radius);
        tv_wqs.setSelected(false);
        tv_wqs.setBackgroundResource(R.drawable.order_top_in_radius);
        tv_yqs.setSelected(false);
        tv_yqs.setBackgroundResource(R.drawable.order_top_right_radius);
    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner is closed at once; the request's result arrives later
                // through getOrderListSuccess.
                srl_control.finishRefresh();
                pageNum = 0;
                orderPresenter.getOrderList(pageNum, type, userBean.getId());
            }
        });
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailed steps it back if the request
                // fails.
                pageNum += 1;
                orderPresenter.getOrderList(pageNum, type, userBean.getId());
            }
        });
        srl_control.autoRefresh();
    }

    @Override
    public void onFailed(String msg) {
        // A failed page is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            pageNum--;
        }
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        ToastUtil.toastLongMessage(msg);
    }

    @Override
    public void getOrderListSuccess(List<OrderBean> orderBeanList, int totalPages) {
        // Example: with totalPages 3, pages 0 to 2 exist, so at pageNum 2 (2 >= 3 - 1) load-more
        // is disabled. With totalPages 0 the limit is -1, so page 0 already disables it.
        if (pageNum >= (totalPages - 1)) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }
        srl_control.finishLoadMore();
        // A first page, whether from a tab switch, refresh or restart, drops the rows of the
        // previous query.
        if (pageNum == 0) {
            this.orderBeanList.clear();
        }
        this.orderBeanList.addAll(orderBeanList);
        orderAdapter.notifyDataSetChanged();
        // The empty-state view replaces the list whenever no rows remain after merging.
        if (this.orderBeanList.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            rv_order.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            rv_order.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getOrderDetailSuccess(OrderBean orderBean) {

    }

    @Override
    public void confirmOrderSuccess() {

    }

    @Override
    public void delOrderSuccess() {

    }
}
