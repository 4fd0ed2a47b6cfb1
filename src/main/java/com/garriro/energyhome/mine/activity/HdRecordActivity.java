/*
 * Shows a paged, filterable list of HdRecordBean records and opens HdDetailActivity for a tapped
 * one. Every reload goes through srl_control. A pull or autoRefresh fires the refresh listener,
 * which resets page to 0 and calls HdRecordPresenter.getList with the current type, beginDate,
 * endDate, sortType and sorted; load-more asks for page+1 with the same filters. The presenter
 * answers through onGetListSuccess or onFailed, which finish the indicators, replace or extend
 * dataList and switch load-more on or off. The type grid, the two sort check boxes and the two
 * month pickers only change those fields and then call autoRefresh, so each getList call carries
 * the full filter state.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.home.activity.HdDetailActivity;
import com.garriro.energyhome.mine.adapter.HdRecordAdapter;
import com.garriro.energyhome.mine.adapter.HdRecordTypeAdapter;
import com.garriro.energyhome.mine.bean.HdRecordBean;
import com.garriro.energyhome.mine.presenter.HdRecordPresenter;
import com.garriro.energyhome.mine.view.HdRecordView;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.dialog.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *  活动记录
 */
public class HdRecordActivity extends BaseActivity implements HdRecordView{
    @BindView(R.id.tv_sDate)
    TextView tv_sDate;
    @BindView(R.id.tv_eDate)
    TextView tv_eDate;
    @BindView(R.id.rv_hd_type)
    RecyclerView rv_hd_type;
    @BindView(R.id.rv_hd)
    RecyclerView rv_hd;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.rb_jf)
    CheckBox rb_jf;
    @BindView(R.id.rb_rq)
    CheckBox rb_rq;
    /**
     * Labels of the type grid; a tapped item's position is mapped to a Parameter type in the
     * grid's click listener, so reordering these entries needs the same reordering there.
     */
    List<String> datas=new ArrayList<>();
    /**
     * Shared with HdRecordAdapter, which renders it; onGetListSuccess replaces it on page 0 and
     * appends to it on later pages.
     */
    private List<HdRecordBean> dataList=new ArrayList<>();
    HdRecordTypeAdapter hdRecordTypeAdapter;
    HdRecordAdapter adapter;
    HdRecordPresenter hdRecordPresenter;
    /**
     * Which column is sorted: "" for none, "1" after rb_jf, "2" after rb_rq.
     */
    private String sortType="";
    /**
     * Direction for sortType, cycled "" to "1" to "2" to "" by repeated taps on the same box, and
     * reset to "" when the other box is tapped.
     */
    private String sorted="";
    /**
     * Zero-based page last requested; reset to 0 by refresh, incremented by load-more and
     * decremented in onFailed when a load-more fails.
     */
    int page=0;
    /**
     * Month filters in yyyy-MM form as built by the pickers, "" while unset; both are sent with
     * every request, even when only one has been chosen.
     */
    String beginDate="";
    String endDate="";
    /**
     * Current record type; starts at the value that grid position 0 maps to and is sent with every
     * request.
     */
    private String type= Parameter.JFJY_QJXD;

    public static void start(Context mContext){
        Intent intent=new Intent(mContext,HdRecordActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_hd_record;
    }

    @Override
    protected void init() {
        setWhiteBar();
        // The presenter is created and attached before smartRefresh, because the autoRefresh there
        // fires the refresh listener, which calls hdRecordPresenter.getList.
        hdRecordPresenter = new HdRecordPresenter(this);
        hdRecordPresenter.attachView(this);
        smartRefresh();
        initData();
    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=0;
                hdRecordPresenter.getList(type,page,beginDate,endDate,sortType,sorted);
            }
        });
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                hdRecordPresenter.getList(type,page,beginDate,endDate,sortType,sorted);
            }
        });
        // Starts the first page-0 load through the refresh listener above, with type at its start
        // value and no dates or sort.
        srl_control.autoRefresh();
    }

    private void initData() {
        datas.add("环境整治");
        datas.add("家风文明");
        datas.add("互助帮扶");
        datas.add("创业就业");
        datas.add("乡村治理");
        hdRecordTypeAdapter = new HdRecordTypeAdapter(this, datas);
        rv_hd_type.setAdapter(hdRecordTypeAdapter);
        rv_hd_type.setLayoutManager(new GridLayoutManager(this,3));
        hdRecordTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is highlighted before the type is mapped, so the grid shows the
                // choice even when the type is unchanged and no reload follows.
                hdRecordTypeAdapter.selected(position);
                //0环境整治、1家风文明、2互助帮扶、3创业就业',4乡村治理',
                String typeSelect="";
                if(position==0){
                    typeSelect= Parameter.JFJY_QJXD;
                }else if(position==1){
                    typeSelect=Parameter.JFJY_XXPX;
                }else if(position==2){
                    typeSelect= Parameter.JFJY_GYBF;
                }else if(position==3){
                    typeSelect=Parameter.JFJY_CXJY;
                }else if(position==4){
                    typeSelect=Parameter.JFJY_XCZL;
                }
                // Reloads only when the type really changes; tapping the selected item again
                // leaves the list as it is.
                if(!type.equals(typeSelect)){
                    type=typeSelect;
                    srl_control.autoRefresh();
                }
            }
        });

        adapter=new HdRecordAdapter(this,dataList);
        rv_hd.setAdapter(adapter);
        rv_hd.setLayoutManager(new LinearLayoutManager(HdRecordActivity.this,LinearLayout.VERTICAL,false));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly, which works because the adapter renders that
                // same list.
                HdDetailActivity.start(HdRecordActivity.this,dataList.get(position).getId());
            }
        });
    }

    @OnClick({R.id.tv_back,R.id.rb_jf,R.id.rb_rq,R.id.tv_sDate,R.id.tv_eDate})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sDate:
                showSdatePickerDialog();
                break;
            case R.id.tv_eDate:
                showEdatePickerDialog();
                break;
            case R.id.rb_jf:/*积分*/
                // Unchecks both boxes and gives both the neutral icon, so only the box just tapped
                // can end up checked.
                setCheckBox();
                // Switching from rb_rq clears the direction so this column starts at "1": sortType
                // "2" with sorted "2" becomes sortType "1" with sorted "1" and the up icon.
                if("2".equals(sortType)){
                    sorted="";
                }
                sortType="1";
                rb_jf.setChecked(true);
                //选择排序 1升序2降序
                if("1".equals(sorted)){
                    sorted="2";
                    setJfDrawable(R.mipmap.price_down);
                }else if("".equals(sorted)){
                    sorted="1";
                    setJfDrawable(R.mipmap.price_up);
                }else if("2".equals(sorted)){
                    sorted="";
                    sortType="";
                    rb_jf.setChecked(false);
                    setJfDrawable(R.mipmap.price_pre);
                }
                // Every tap reloads from page 0 through the refresh listener with the new sortType
                // and sorted.
                srl_control.autoRefresh();
                break;
            case R.id.rb_rq:
                setCheckBox();
                // Same cycle as the rb_jf branch with sortType "2"; coming from rb_jf resets
                // sorted, so this column also starts at "1".
                if("1".equals(sortType)){
                    sorted="";
                }
                sortType="2";
                rb_rq.setChecked(true);
                //选择排序 1升序2降序
                if("1".equals(sorted)){
                    sorted="2";
                    setRqDrawable(R.mipmap.price_down);
                }else if("".equals(sorted)){
                    sorted="1";
                    setRqDrawable(R.mipmap.price_up);
                }else if("2".equals(sorted)){
                    sorted="";
                    sortType="";
                    setRqDrawable(R.mipmap.price_pre);
                    rb_rq.setChecked(false);
                }
                srl_control.autoRefresh();
                break;
        }
    }

    private void setCheckBox() {
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are first set
        // from its minimum size; without them the icon would have zero size. The one instance is
        // shared by both boxes.
        Drawable drawable = getResources().getDrawable(R.mipmap.price_pre);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rb_jf.setCompoundDrawables(null, null, drawable, null);
        rb_rq.setCompoundDrawables(null, null, drawable, null);
        rb_jf.setChecked(false);
        rb_rq.setChecked(false);
    }

    private void setJfDrawable(int res) {
        // Same bounds step as in setCheckBox, but only rb_jf's right-hand icon changes.
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rb_jf.setCompoundDrawables(null, null, drawable, null);
    }

    private void setRqDrawable(int res) {
        // Same as setJfDrawable, for rb_rq's right-hand icon.
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rb_rq.setCompoundDrawables(null, null, drawable, null);
    }

    //选择开始年月、
    private void showSdatePickerDialog() {
        //选择年月
        new DatePickerDialog
                .Builder(HdRecordActivity.this, new DatePickerDialog.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month) {
                //回调函数
                String date="";
                // Zero-pads one-digit months so the text matches yyyy-MM: year 2024 with month 3
                // gives "2024-03", with month 11 gives "2024-11".
                if(month<10){
                    date=year+"-0"+month;
                }else {
                    date= year+"-"+month;
                }
                // The label is updated before the duplicate check, so picking the same month again
                // only rewrites the text and starts no reload.
                tv_sDate.setText(date);
                if(date.equals(beginDate)){
                    return;
                }
                // beginDate is stored before the order check, so it keeps a rejected value and the
                // next end-date pick is compared with it; with no end date no reload happens here,
                // but the value goes into the next request.
                beginDate=date;
                if(!"".equals(endDate)) {
                    // Reloads only when DateTimeHelper.compareMonthDate(beginDate, endDate)
                    // accepts the range; otherwise only a toast is shown.
                    if (!DateTimeHelper.compareMonthDate(beginDate, endDate)) {
                        ToastUtil.toastShortMessage("开始日期需早于结束日期");
                        return;
                    }
                    srl_control.autoRefresh();
                }
            }
        }).setYearRange(2020, 2030)//设置年份区间
                .setCancelable(true)//设置是否能手动退出
                .loopYear(false)//设置年份循环滚动
                .loopMonth(false)//设置月份循环滚动
                .build().show();
    }

    //选择结束年月
    private void showEdatePickerDialog() {
        //选择年月
        new DatePickerDialog
                .Builder(HdRecordActivity.this, new DatePickerDialog.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month) {
                //回调函数
                String date="";
                if(month<10){
                    date=year+"-0"+month;
                }else {
                    date= year+"-"+month;
                }
                // Works like the start picker: same formatting and duplicate check, endDate is
                // stored even when the order check fails, and a reload follows only when beginDate
                // is set and the range passes.
                tv_eDate.setText(date);
                if(date.equals(endDate)){
                    return;
                }
                endDate=date;
                if(!"".equals(beginDate)) {
                    if (!DateTimeHelper.compareMonthDate(beginDate, endDate)) {
                        ToastUtil.toastShortMessage("结束日期需晚于开始日期");
                        return;
                    }
                    srl_control.autoRefresh();
                }
            }
        }).setYearRange(2020, 2030)//设置年份区间
                .setCancelable(true)//设置是否能手动退出
                .loopYear(false)//设置年份循环滚动
                .loopMonth(false)//设置月份循环滚动
                .build().show();
    }

    @Override
    public void onFailed(String msg) {
        // A failed page is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            page--;
        }
        // Both indicators are finished because either a refresh or a load-more may have sent the
        // failed request; a failed refresh leaves page at 0.
        srl_control.finishLoadMore();
        srl_control.finishRefresh();
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void onGetListSuccess(List<HdRecordBean> list, int totalPage) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // Page 0 replaces the list, so a refresh after a filter change drops rows loaded under the
        // old filters; later pages append.
        if(page==0){
            dataList.clear();
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        // Load-more is switched off at the last page: with totalPage 3, page 2 meets 2 >= 2; with
        // totalPage 0 or 1, page 0 already switches it off.
        if(page>=totalPage-1) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }
        // The empty view takes the list's place whenever the merged list is empty, for example a
        // page-0 response with no rows.
        if (dataList.size() == 0) {
            rv_hd.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            rv_hd.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }
}
