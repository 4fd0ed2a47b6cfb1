/*
 * Shows a paged list of IntegralBean entries for the user whose JSON is stored under "userInfo" in
 * SPUtils, filtered by subPm and by an optional year and month. Each request goes to
 * IntegralDetailPresenter.getbillList with page, subPm, the user id, year and month. The three
 * filter buttons and the month picker reset page to 0 and call it directly, while pull-to-refresh
 * and load-more go through srl_control. Results come back through onGetListSuccess, which replaces
 * or extends dataList, or through onFailed.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.main.adapter.IntegralAdapter;
import com.garriro.energyhome.main.bean.IntegralBean;
import com.garriro.energyhome.main.presenter.IntegralDetailPresenter;
import com.garriro.energyhome.main.view.IntegralDetailView;
import com.garriro.energyhome.user.bean.UserInfoBean;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.dialog.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailActivity extends BaseActivity implements IntegralDetailView {


    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    List<IntegralBean> dataList =new ArrayList<>();
    IntegralAdapter adapter;
    IntegralDetailPresenter integralDetailPresenter;
    UserInfoBean userInfoBean;
    /**
     * Zero-based page last requested; every request except load-more sets it to 0.
     */
    int page=0;
    String time="";
    /**
     * Month filter held as unpadded strings, such as "2024" and "3"; both stay "" until a month is
     * picked.
     */
    String year="";
    String month="";
    /**
     * Filter set by the buttons: "2" after rb_use, "1" after rb_get, "" after rb_all, which is
     * also the start value.
     */
    String subPm="";
    public static void start(Context mContext) {
        Intent intent=new Intent();
        intent.setClass(mContext,IntegralDetailActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void init() {
        setWhiteBar();
        time= DateTimeHelper.getNowDate("yyyy-MM");
        // A stored user must exist before the first request, since userInfoBean.getId() is read
        // for every getbillList call.
        userInfoBean=new Gson().fromJson(SPUtils.getString("userInfo"), UserInfoBean.class);
        integralDetailPresenter = new IntegralDetailPresenter(this);
        integralDetailPresenter.attachView(this);
        // Requests page 0 at once; the autoRefresh in smartRefresh then asks for page 0 again
        // through the refresh listener.
        integralDetailPresenter.getbillList(page,subPm,userInfoBean.getId(),year,month);
        smartRefresh();
        initAdapter();
    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The indicator is finished as soon as the request is sent, not when its result
                // arrives.
                srl_control.finishRefresh();
                page=0;
                integralDetailPresenter.getbillList(page,subPm,userInfoBean.getId(),year,month);
            }
        });
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                srl_control.finishLoadMore();
                page++;
                integralDetailPresenter.getbillList(page,subPm,userInfoBean.getId(),year,month);
            }
        });
        srl_control.autoRefresh();
    }

    private void initAdapter() {

        adapter=new IntegralAdapter(this,dataList);
        rv_list.setAdapter(adapter);
        // A one-column grid lays the entries out as a vertical list.
        rv_list.setLayoutManager(new GridLayoutManager(this,1));
    }

    @OnClick({R.id.tv_back,R.id.rl_date,R.id.rb_use,R.id.rb_get,R.id.rb_all})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_date:
                showDatePickerDialog();
                break;
            case R.id.rb_use:
                // Each filter button restarts at page 0 so the response replaces the list instead
                // of extending it; year and month stay as picked.
                page=0;
                subPm="2";
                integralDetailPresenter.getbillList(page,subPm,userInfoBean.getId(),year,month);
                break;
            case R.id.rb_get:
                page=0;
                subPm="1";
                integralDetailPresenter.getbillList(page,subPm,userInfoBean.getId(),year,month);
                break;
            case R.id.rb_all:
                page=0;
                subPm="";
                integralDetailPresenter.getbillList(page,subPm,userInfoBean.getId(),year,month);
                break;
        }
    }

    private void showDatePickerDialog() {
        new DatePickerDialog
                .Builder(IntegralDetailActivity.this, new DatePickerDialog.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month) {
                String date="";
                // The label is zero-padded (month 3 shows "2024-03"), while year and month are
                // stored unpadded as "2024" and "3".
                if(month<10){
                    date=year+"-0"+month;
                }else {
                    date= year+"-"+month;
                }
                tv_time.setText(date);
                IntegralDetailActivity.this.year=year+"";
                IntegralDetailActivity.this.month=month+"";
                // A picked month always restarts at page 0 and reloads, even when it equals the
                // month already shown.
                page=0;
                integralDetailPresenter.getbillList(page,subPm,userInfoBean.getId(),year+"",month+"");
                if(!time.equals(date)){
                    return;
                }
            }
        }).setYearRange(2020, 2030)//设置年份区间
                .setCancelable(true)//设置是否能手动退出
                .loopYear(false)//设置年份循环滚动
                .loopMonth(false)//设置月份循环滚动
                .build().show();
    }

    @Override
    public void onGetListSuccess(List<IntegralBean> list, int totalPage) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // Page 0 replaces the list; after rb_get, for example, the entries loaded under the
        // previous filter are dropped. Later pages append.
        if(page==0){
            dataList.clear();
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        // With totalPage 2, the response for page 1 switches load-more off because 1 >= 1; with
        // totalPage 0 or 1, page 0 already does.
        if(page>=totalPage-1) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }
        if (dataList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(String msg) {
        // Either a refresh or a load-more may have started the failed request, so both indicators
        // are finished. Every other request starts at page 0, so a later page is a load-more; the
        // next load-more asks for it again.
        if (page > 0) {
            page--;
        }
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // The error text is shown as a long toast, unlike the short toast used for the same case
        // in HdRecordActivity.
        ToastUtil.toastLongMessage(msg);
    }
}
