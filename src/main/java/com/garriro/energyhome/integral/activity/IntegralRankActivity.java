/*
 * Shows a points ranking screen: a paged RecyclerView of RankBean rows plus the user's own totals
 * and rank, fetched through IntegralRankPresenter, which answers through the IntegralRankView
 * callbacks. Three fields, dateType, type and poiType, hold the current filter. The date buttons
 * and the two spinners change one of them, reset page to 0 and request again. Load-more raises
 * page; getbillRankListSuccess replaces the list on page 0 and appends on later pages, and
 * onFailed steps page back. The title fades out as the page scrolls.
 */
package com.garriro.energyhome.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.integral.adapter.IntegralRankAdapter;
import com.garriro.energyhome.integral.bean.RankBean;
import com.garriro.energyhome.integral.bean.Totalbill;
import com.garriro.energyhome.integral.presenter.IntegralRankPresenter;
import com.garriro.energyhome.integral.view.IntegralRankView;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.util.BaseSpinner;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralRankActivity extends BaseActivity implements IntegralRankView {

    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.tv_topview)
    TextView tvTopview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.rv_pm)
    RecyclerView rv_pm;

    @BindView(R.id.tv_ydpm)
    TextView tv_ydpm;
    @BindView(R.id.tv_ndpm)
    TextView tv_ndpm;
    @BindView(R.id.tv_zpm)
    TextView tv_zpm;

    @BindView(R.id.tv_bill)
    TextView tv_bill;
    @BindView(R.id.tv_homeBill)
    TextView tv_homeBill;
    @BindView(R.id.tv_yearBill)
    TextView tv_yearBill;
    @BindView(R.id.tv_homeYearBill)
    TextView tv_homeYearBill;
    @BindView(R.id.tv_monthBill)
    TextView tv_monthBill;
    @BindView(R.id.tv_homeMonthBill)
    TextView tv_homeMonthBill;
    @BindView(R.id.tv_myRank)
    TextView tv_myRank;

    @BindView(R.id.sp_jt)
    Spinner sp_jt;
    @BindView(R.id.sp_jb)
    Spinner sp_jb;


    IntegralRankAdapter integralRankAdapter;
    IntegralRankPresenter integralRankPresenter;
    /**
     * Backing list shared with integralRankAdapter; it is only cleared and refilled in place, so
     * the adapter always sees the same instance.
     */
    List<RankBean> datas = new ArrayList<>();
    /**
     * Current filters sent with each list request. Their starting values match what init selects:
     * "1" for tv_ydpm and sp_jt, and "5" for sp_jb.
     */
    String dateType = "1";
    String type = "1";
    String poiType = "5";
    UserBean userBean;
    /**
     * Zero-based page of the latest list request; 0 means the reply rebuilds the list from
     * scratch.
     */
    int page = 0;

    /**
     * Starts the screen with no extras; everything it shows is fetched after it opens.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IntegralRankActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_rank;
    }

    BaseSpinner bs;

    @Override
    protected void init() {

        setWhiteBar();
        computeHight();
        smartRefresh();
        initData();

        // Reads the saved user JSON under "UserBean". Both requests below pass its id, so a
        // missing entry leaves userBean null and getId fails on it.
        userBean = new Gson().fromJson(SPUtils.getString("UserBean"), UserBean.class);

        // The presenter must exist before getBillRankList runs at the end of init.
        integralRankPresenter = new IntegralRankPresenter(this);
        integralRankPresenter.attachView(this);

        integralRankPresenter.getMyTotalBill(userBean.getId());

        // bs must be built before the spinners report their first selection, because both
        // listeners set in initData call bs.getSpinnerKey.
        bs = new BaseSpinner(this);
        bs.setItemId(R.layout.new_spinner_item_right);
        bs.initSpinnerByKey(sp_jt, R.array.jiating_type_name, R.array.jiating_type_code, "1");
        bs.initSpinnerByKey(sp_jb, R.array.jibie_type_name, R.array.jibie_type_code, "5");


        // Marks the first date button as chosen to match the default dateType "1", then loads page
        // 0.
        tv_ydpm.setSelected(true);
        tv_ydpm.setBackgroundResource(R.drawable.red_hd_shape_3_press);
        getBillRankList();

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: if dip2px(45) returns 90, then scrollY 45 gives alpha 1 - 45/90 = 0.5.
                // At 90 or more the alpha is 0.
                int dip2px = UIUtils.dip2px(45);
                // Zero or negative scroll keeps the title fully opaque.
                if (scrollY <= 0) {
                    tv_title.setAlpha(1);
                } else if (scrollY > 0 && scrollY < dip2px) { //滑动范围小于标题的高度
                    tv_title.setAlpha(1 - scrollY / (float) dip2px);
                } else { //滑动范围大于标题的高
                    tv_title.setAlpha(0);
                }
            }
        });
    }

    /**
     * Sends the current filters and page. The reply arrives in getbillRankListSuccess or onFailed,
     * which read page again to decide how to merge.
     */
    private void getBillRankList() {
        integralRankPresenter.getBillRankList(dateType, poiType, type, userBean.getId(), page);
    }


    private void initData() {
        integralRankAdapter = new IntegralRankAdapter(this, datas);
        rv_pm.setAdapter(integralRankAdapter);
        rv_pm.setLayoutManager(new LinearLayoutManager(IntegralRankActivity.this, RecyclerView.VERTICAL, false));

        sp_jt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//监听事件
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // No request is made when the chosen key equals the current type, so a selection
                // that reports the key already in use, such as the initial "1", does not reload
                // the list.
                if (!bs.getSpinnerKey(sp_jt).equals(type)) {
                    type = bs.getSpinnerKey(sp_jt);
                    // A new filter starts over at page 0 so the reply replaces the list instead of
                    // being appended to it.
                    page = 0;
                    getBillRankList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_jb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//监听事件
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the first spinner, applied to poiType.
                if (!bs.getSpinnerKey(sp_jb).equals(poiType)) {
                    poiType = bs.getSpinnerKey(sp_jb);
                    page = 0;
                    getBillRankList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Each date button sets its own dateType, resets page to 0 and highlights only itself. Unlike
     * the spinners, tapping the button that is already chosen still reloads.
     */
    @OnClick({R.id.tv_back, R.id.tv_ydpm, R.id.tv_ndpm, R.id.tv_zpm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_ydpm:
                dateType = "1";
                page = 0;
                setCheckBox();
                tv_ydpm.setSelected(true);
                tv_ydpm.setBackgroundResource(R.drawable.red_hd_shape_3_press);
                getBillRankList();
                break;
            case R.id.tv_ndpm:
                dateType = "2";
                page = 0;
                setCheckBox();
                tv_ndpm.setSelected(true);
                tv_ndpm.setBackgroundResource(R.drawable.red_hd_shape_3_press);
                getBillRankList();
                break;
            case R.id.tv_zpm:
                dateType = "3";
                page = 0;
                setCheckBox();
                tv_zpm.setSelected(true);
                tv_zpm.setBackgroundResource(R.drawable.red_hd_shape_3_press);
                getBillRankList();
                break;
        }
    }


    /**
     * Clears the selected state and pressed background on all three date buttons, so the caller
     * can then mark exactly one.
     */
    private void setCheckBox() {
        tv_ydpm.setSelected(false);
        tv_ydpm.setBackgroundResource(R.drawable.red_hd_shape_3);
        tv_ndpm.setSelected(false);
        tv_ndpm.setBackgroundResource(R.drawable.red_hd_shape_3);
        tv_zpm.setSelected(false);
        tv_zpm.setBackgroundResource(R.drawable.red_hd_shape_3);
    }

    /**
     * 计算沉浸式状态高度
     */
    private void computeHight() {
        // Sizes the spacer view to the status bar height so the content below starts under the
        // status bar. The cast requires tvTopview's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTopview.getLayoutParams();

        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        tvTopview.setLayoutParams(layoutParams);

    }

    /**
     * Pull-to-refresh is off; only load-more pages are used.
     */
    private void smartRefresh() {
        //关闭下拉刷新功能
        srl_control.setEnableRefresh(false);
        srl_control.setEnableLoadMore(true);
        //实现加载更多功能
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The indicator closes before the request goes out. page++ then asks for the next
                // page, e.g. from 0 to 1, with the filters unchanged.
                srl_control.finishLoadMore();
                page++;
                getBillRankList();
            }
        });
        srl_control.autoRefresh();
    }

    /**
     * Runs when the user's totals arrive. That request is made once in init and does not follow
     * the filters.
     */
    @Override
    public void getmyTotalBillSuccess(Totalbill totalbill) {
        tv_bill.setText(totalbill.getBill());
        tv_homeBill.setText(totalbill.getHomeBill());
        tv_yearBill.setText(totalbill.getYearBill());
        tv_homeYearBill.setText(totalbill.getHomeYearBill());
        tv_monthBill.setText(totalbill.getMonthBill());
        tv_homeMonthBill.setText(totalbill.getHomeMonthBill());
    }

    @Override
    public void getbillRankListSuccess(List<RankBean> list, int pageCount, String rank) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // page 0 means a first load or a new filter, so the old rows are dropped; any higher page
        // appends.
        if (page == 0) {
            datas.clear();
        }
        datas.addAll(list);
        integralRankAdapter.notifyDataSetChanged();
        // Pages count from 0, so the last page is pageCount - 1. With pageCount 3, page 2 turns
        // load-more off while pages 0 and 1 keep it on. A pageCount of 0 gives -1, which also
        // turns it off.
        if (page >= pageCount - 1) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }
        // The user's own rank is replaced on every successful reply, including load-more pages.
        tv_myRank.setText(rank);
    }

    @Override
    public void onFailed(String message) {
        // The load-more indicator closes as soon as a load-more starts, so the page tells a failed
        // load-more: no other request asks for a page above 0. The next load-more asks for that
        // page again.
        if (page > 0) {
            page--;
        }
        ToastUtil.toastLongMessage(message);
    }
}
