/*
 * Lists goods for the stored user in pages, filtered by one of three tabs and by an optional
 * minimum and maximum bill typed into two fields. The activity holds the query state: page, type,
 * minBill and maxBill. Each trigger updates that state and calls request, which reads both fields
 * and asks ScheduledPresenter for one page. The triggers are a tab tap, the search key in a bill
 * field, pull-to-refresh and load-more. Results come back through the ScheduledView callbacks: the
 * success callback merges the page into the list and updates load-more and the empty view, and
 * onFailed rolls back the page.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.garriro.energyhome.integral.activity.GoodsDetailActivity;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.mine.adapter.ScheduleGoodsListAdapter;
import com.garriro.energyhome.mine.presenter.ScheduledPresenter;
import com.garriro.energyhome.mine.view.ScheduledView;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExchangeScheduledActivity extends BaseActivity implements ScheduledView {
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_yh)
    TextView tv_yh;
    @BindView(R.id.tv_wh)
    TextView tv_wh;
    @BindView(R.id.tv_minBill)
    EditText tv_minBill;
    @BindView(R.id.tv_maxBill)
    EditText tv_maxBill;
    @BindView(R.id.rv_goodslsit)
    RecyclerView rv_goodslsit;
    private ScheduleGoodsListAdapter goodsListAdapter;
    ScheduledPresenter scheduledPresenter;
    /**
     * Backing list shared with the adapter, so it is changed in place and announced with
     * notifyDataSetChanged, never replaced.
     */
    List<GoodsBean> goodsBeanList = new ArrayList<>();
    UserBean userBean;
    /**
     * Zero-based index of the latest requested page; every new query resets it to 0 and each
     * load-more raises it by one.
     */
    int page = 0;
    /**
     * Tab filter sent to the presenter: "0" for tv_all, "1" for tv_yh, "2" for tv_wh.
     */
    String type = "0";
    /**
     * Bounds sent with the last request; an empty field is passed on as an empty string.
     */
    String minBill = "";
    String maxBill = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeScheduledActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setWhiteBar();
        smartRefresh();
        // tv_all starts selected to match the initial type "0".
        tv_all.setSelected(true);
        // The user is read from the JSON stored under "UserBean"; its id goes into every request
        // and its billing value fills tv_integral.
        userBean = new Gson().fromJson(SPUtils.getString("UserBean"), UserBean.class);
        scheduledPresenter = new ScheduledPresenter(this);
        scheduledPresenter.attachView(this);
        // The first page is requested directly with type "0" and the still-empty bounds.
        scheduledPresenter.getbillRemindProductList(page, "0", minBill, maxBill, userBean.getId());
        initData();
        tv_all.setFocusable(true);
        tv_all.setFocusableInTouchMode(true);
        tv_all.requestFocus();//请求获得焦点
    }

    private void initData() {
        tv_integral.setText(userBean.getBilling());
        goodsListAdapter = new ScheduleGoodsListAdapter(this, goodsBeanList);
        rv_goodslsit.setAdapter(goodsListAdapter);
        rv_goodslsit.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        goodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the tapped position to pick the row's id from goodsBeanList, the same list
                // the adapter shows.
                GoodsDetailActivity.start(ExchangeScheduledActivity.this,goodsBeanList.get(position).getId());
            }
        });
        tv_minBill.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action runs a query: it hides the keyboard and restarts at page
                // 0 with both current bounds. Both branches return true, so every editor action is
                // reported as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeInput();
                    page = 0;
                    request();
                    return true;
                }
                return true;
            }
        });
        tv_maxBill.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Handled the same way as tv_minBill. Because request reads both fields, searching
                // from either one applies the two bounds together.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeInput();
                    page = 0;
                    request();
                    return true;
                }
                return true;
            }
        });
    }

    private void request() {
        // Both bounds are read fresh on each call, so text typed but not yet searched is also
        // applied by a later tab tap, refresh or load-more.
        minBill = tv_minBill.getText().toString();
        maxBill = tv_maxBill.getText().toString();
        scheduledPresenter.getbillRemindProductList(page, type, minBill, maxBill, userBean.getId());
    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator closes at once instead of waiting for the response; the
                // success callback calls finishRefresh again.
                srl_control.finishRefresh();
                page = 0;
                request();
            }
        });
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                srl_control.finishLoadMore();
                // Example: once page 0 has loaded, load-more sends page 1 with the same type and
                // bounds. If that request fails, onFailed sets page back to 0.
                page++;
                request();
            }
        });
        srl_control.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_scheduled;
    }

    @OnClick({R.id.tv_back, R.id.tv_all, R.id.tv_yh, R.id.tv_wh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Each tab first resets all three tabs to unselected with plain backgrounds, then
            // marks itself with its pressed background, sets its type and restarts at page 0.
            case R.id.tv_all:
                setAllSelected();
                tv_all.setSelected(true);
                tv_all.setBackgroundResource(R.drawable.order_top_left_radius_press);
                page = 0;
                type = "0";
                request();
                break;
            case R.id.tv_yh:
                setAllSelected();
                tv_yh.setSelected(true);
                tv_yh.setBackgroundResource(R.drawable.order_top_in_radius_press);
                page = 0;
                type = "1";
                request();
                break;
            case R.id.tv_wh:
                setAllSelected();
                tv_wh.setSelected(true);
                tv_wh.setBackgroundResource(R.drawable.order_top_right_radius_press);
                page = 0;
                type = "2";
                request();
                break;

        }
    }

    /**
     * Restores the unselected state and plain background of all three tabs; each caller then
     * selects exactly one.
     */
    private void setAllSelected() {
        tv_all.setSelected(false);
        tv_all.setBackgroundResource(R.drawable.order_top_left_radius);
        tv_yh.setSelected(false);
        tv_yh.setBackgroundResource(R.drawable.order_top_in_radius);
        tv_wh.setSelected(false);
        tv_wh.setBackgroundResource(R.drawable.order_top_right_radius);
    }

    /**
     * totalPages counts the pages: with totalPages 3, pages 0, 1 and 2 load and
     * load-more turns off once page 2 arrives. With totalPages 0 or 1 it turns off after page 0.
     * An empty list shows ll_no_data.
     */
    @Override
    public void getbillRemindProductListSuccess(List<GoodsBean> list, int totalPages) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // Page 0 replaces the list and any later page appends to it. Example: a page 1 of 10 items
        // after a page 0 of 10 gives 20 rows.
        if (page == 0) {
            goodsBeanList.clear();
        }
        goodsBeanList.addAll(list);
        goodsListAdapter.notifyDataSetChanged();
        if (page >= totalPages - 1) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }
        if (goodsBeanList.size() == 0) {
            rv_goodslsit.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            rv_goodslsit.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the message; type and the list keep their values. Every other request starts at page
     * 0, so a later page is a load-more, and the next load-more asks for it again.
     */
    @Override
    public void onFailed(String msg) {
        // The guard keeps page at 0 when a page-0 request fails.
        if (page > 0) {
            page--;
        }
        ToastUtil.toastLongMessage(msg);
    }
}
