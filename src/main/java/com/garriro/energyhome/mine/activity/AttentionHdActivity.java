/*
 * Screen showing a paged list of HdAttentionBean items, filtered by an optional start and end
 * month. Pull-to-refresh and load-more both call AttentionHdPresenter.getList with the shared page
 * counter and the current beginDate and endDate. Results come back through onGetListSuccess, which
 * appends to dataList, the list the adapter draws, or through onFailed. Picking a month stores it,
 * and a refresh runs again only when the other month is also set and
 * DateTimeHelper.compareMonthDate accepts the pair.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.home.activity.HdDetailActivity;
import com.garriro.energyhome.mine.adapter.AttentionHdAdapter;
import com.garriro.energyhome.mine.bean.HdAttentionBean;
import com.garriro.energyhome.mine.presenter.AttentionHdPresenter;
import com.garriro.energyhome.mine.view.AttentionHdView;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.dialog.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class AttentionHdActivity extends BaseActivity implements AttentionHdView {

    @BindView(R.id.tv_sDate)
    TextView tv_sDate;
    @BindView(R.id.tv_eDate)
    TextView tv_eDate;
    @BindView(R.id.rv_hd)
    RecyclerView rv_hd;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    AttentionHdAdapter attentionHdAdapter;
    /**
     * Shared with attentionHdAdapter, so each change here needs a notify call before the list
     * redraws.
     */
    private List<HdAttentionBean> dataList = new ArrayList<>();
    AttentionHdPresenter attentionHdPresenter;
    /**
     * Zero-based index of the last requested page: refresh resets it, load-more raises it, and
     * onFailed lowers it when a load-more fails.
     */
    int page = 0;
    /**
     * Month filters in year-month form such as 2024-03, empty until picked; both are sent with
     * every request.
     */
    String beginDate = "", endDate = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, AttentionHdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hd_attention;
    }

    @Override
    protected void init() {
        setWhiteBar();
        // The presenter must exist before smartRefresh, whose autoRefresh leads to a getList call.
        attentionHdPresenter = new AttentionHdPresenter(this);
        attentionHdPresenter.attachView(this);
        smartRefresh();
        initAdapter();
    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 0, which makes onGetListSuccess replace the
                // rows rather than append to them.
                page = 0;
                attentionHdPresenter.getList(page, beginDate, endDate);
            }
        });
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request is sent.
                page++;
                attentionHdPresenter.getList(page, beginDate, endDate);
            }
        });
        // Triggers the refresh listener, so the first page loads as soon as the screen opens.
        srl_control.autoRefresh();
    }

    private void initAdapter() {
        attentionHdAdapter = new AttentionHdAdapter(AttentionHdActivity.this, dataList);
        rv_hd.setAdapter(attentionHdAdapter);
        rv_hd.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // position indexes dataList directly because the adapter draws that same list.
        attentionHdAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HdDetailActivity.start(AttentionHdActivity.this, dataList.get(position).getId());
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_sDate, R.id.tv_eDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sDate:
                showSdatePickerDialog();
                break;
            case R.id.tv_eDate:
                showEdatePickerDialog();
                break;
        }
    }

    private void showSdatePickerDialog() {
        DatePickerDialog dialog = new DatePickerDialog.Builder(this, new DatePickerDialog.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month) {
                String date;
                // Pads one-digit months, so year 2024 month 3 becomes 2024-03 and month 11 stays
                // 2024-11, keeping a single string form for the equality checks and
                // compareMonthDate.
                if (month < 10) {
                    date = year + "-0" + month;
                } else {
                    date = year + "-" + month;
                }
                tv_sDate.setText(date);
                // Picking the same month again does nothing. A new start month is stored even when
                // the check below fails, and after that toast the old rows stay shown until a
                // valid pair is picked.
                if (!date.equals(beginDate)) {
                    beginDate = date;
                    // With no end month yet, the start month is only stored and is sent with the
                    // next refresh or load-more.
                    if (!"".equals(endDate)) {
                        if (!DateTimeHelper.compareMonthDate(beginDate, endDate)) {
                            ToastUtil.toastShortMessage("开始日期需早于结束日期");
                            return;
                        }
                        srl_control.autoRefresh();
                    }
                }
            }
        }).setYearRange(2020, 2030).setCancelable(true).loopYear(false).loopMonth(false).build();
        dialog.show();
    }

    private void showEdatePickerDialog() {
        DatePickerDialog dialog = new DatePickerDialog.Builder(this, new DatePickerDialog.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month) {
                String date;
                if (month < 10) {
                    date = year + "-0" + month;
                } else {
                    date = year + "-" + month;
                }
                // Mirrors the start picker: a changed end month is stored, then the list refreshes
                // only when a start month exists and compareMonthDate accepts the pair.
                tv_eDate.setText(date);
                if (!date.equals(endDate)) {
                    endDate = date;
                    if (!"".equals(beginDate)) {
                        if (!DateTimeHelper.compareMonthDate(beginDate, endDate)) {
                            ToastUtil.toastShortMessage("结束日期需晚于开始日期");
                            return;
                        }
                        srl_control.autoRefresh();
                    }
                }
            }
        }).setYearRange(2020, 2030).setCancelable(true).loopYear(false).loopMonth(false).build();
        dialog.show();
    }

    @Override
    public void onGetListSuccess(List<HdAttentionBean> list, int totalpage) {
        // Both indicators are stopped because this callback serves refresh and load-more alike.
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // page 0 means the result answers a refresh, so the old rows are dropped first.
        if (page == 0) {
            dataList.clear();
        }
        dataList.addAll(list);
        attentionHdAdapter.notifyDataSetChanged();
        // totalpage is a count while page is zero-based: with 3 pages, page 2 is the last and
        // load-more turns off, and a total of 0 also turns it off.
        if (page >= totalpage - 1) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }
        // An empty combined list swaps the RecyclerView for the no-data view.
        if (dataList.size() == 0) {
            rv_hd.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            rv_hd.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(String message) {
        // Stops whichever indicator is running so the user can pull again. A failed page is asked
        // for again by the next load-more.
        if (srl_control.isLoading()) {
            page--;
        }
        srl_control.finishLoadMore();
        srl_control.finishRefresh();
        ToastUtil.toastShortMessage(message);
    }
}
