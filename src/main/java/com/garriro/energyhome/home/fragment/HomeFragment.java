/*
 * Home screen that pairs a month/week calendar with a paged list of activities and studies for the
 * selected day. A HomePresenter fetches month marks and day lists and reports back through the
 * HomeView callbacks. The selected year, month, day and the page number are fields shared by the
 * calendar listeners, the load-more listener, onResume and those callbacks. Selecting a day or
 * resuming restarts at page 0, load-more requests the next page, and a failed load-more rolls the
 * page back. Row taps toggle attention, asking for confirmation before cancelling, or open a
 * detail screen chosen by the row's type.
 */
package com.garriro.energyhome.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseFragment;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.event.TextSizeEvent;
import com.garriro.energyhome.home.activity.HdDetailActivity;
import com.garriro.energyhome.home.bean.CalendarBean;
import com.garriro.energyhome.home.presenter.HomePresenter;
import com.garriro.energyhome.home.view.HomeView;
import com.garriro.energyhome.main.activity.FileWebviewActivity;
import com.garriro.energyhome.main.activity.VideoDetailActivity;
import com.garriro.energyhome.main.adapter.JfjyAdapter;
import com.garriro.energyhome.main.bean.JfjyBean;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnViewChangeListener, HomeView {

    @BindView(R.id.tv_topview)
    TextView tvTopview;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_isOpen)
    ImageView iv_isOpen;
    @BindView(R.id.tv_isOpen)
    TextView tv_isOpen;
    @BindView(R.id.capture_layout)
    CalendarLayout capture_layout;
    @BindView(R.id.rv_hd)
    RecyclerView rv_hd;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribes onMessageEvent to TextSizeEvent posts on the default bus.
        EventBus.getDefault().register(this);
        setWhiteBar();
        // computeHight and smartRefresh use bound views and getView(), so they must run after
        // super.onViewCreated.
        computeHight();
        smartRefresh();
        // The selected date starts at today as the calendar reports it. onResume then loads that
        // day's list.
        year = calendarView.getCurYear();
        month = calendarView.getCurMonth();
        day = calendarView.getCurDay();
        tv_date.setText(getFomartTag(year, month, day));
        calendarView.setWeekStarWithMon();
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnViewChangeListener(this);

        // The presenter must exist before the first request here and before the one in onResume.
        homePresenter = new HomePresenter(getContext());
        homePresenter.attachView(this);

        // The month is zero-padded to two digits, so month 3 is sent as year + "-03".
        homePresenter.getEnergyCalendar(year + "-" + (month < 10 ? "0" + month : String.valueOf(month)));
        // Sets a single mark for day 0 of the current month until the server's marks arrive.
        // initCalendar then passes a whole new map.
        Map<String, Calendar> map = new HashMap<>();
        // The Calendar's toString is the key, as in initCalendar. Each call builds an equal
        // Calendar for the key and another for the value.
        map.put(getSchemeCalendar(year, month, 0, 0xFF40db25, "").toString(),
                getSchemeCalendar(year, month, 0, 0xFF40db25, ""));

        calendarView.setSchemeDate(map);

        // The adapter shows jfjyBeanList itself, so the callbacks change this list in place and
        // then notify.
        jfjyAdapter = new JfjyAdapter(getContext(), jfjyBeanList);
        rv_hd.setAdapter(jfjyAdapter);
        rv_hd.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        jfjyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_attention:

                        // An attended row asks for confirmation before attention is cancelled, and
                        // an unattended row requests attention at once. A row with teamType 2 and
                        // a nonzero stintNum can only be cancelled when USER_TYPE is "1";
                        // otherwise a toast appears and nothing is sent.
                        if (jfjyBeanList.get(position).isAttentionFlag()) {
                            if(jfjyBeanList.get(position).getTeamType()!=null&& 2 == jfjyBeanList.get(position).getTeamType()) {
                                if (jfjyBeanList.get(position).getStintNum() != 0 && !"1".equals(Parameter.USER_TYPE)) {
                                    ToastUtil.toastShortMessage("家庭活动,管理员才可以取消");
                                    return;
                                }
                            }
                            PromptDialog promptDialog = new PromptDialog(getActivity(), 0, "提示", "确认取消参加活动吗？", "确认", "取消");
                            promptDialog.setOnItemClickListener(new PromptDialog.OnItemClickListener() {
                                @Override
                                public void insure() {
                                    homePresenter.cancelAttention(jfjyBeanList.get(position).getId());
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            // The dialog closes only through its buttons.
                            promptDialog.setCanceledOnTouchOutside(false);
                            promptDialog.show();
                        } else {
                            homePresenter.attention(jfjyBeanList.get(position).getId());
                        }
                        break;

                    case R.id.ll_item:
                        JfjyBean jfjyBean = jfjyBeanList.get(position);
                        // If studyType is null or ≤ 0, the activity detail opens. Otherwise
                        // documentType 2 opens video, any other positive value opens a file page
                        // titled "政策宣讲" for studyType 3 and "学习培训" otherwise, and null or ≤ 0
                        // does nothing.
                        if (jfjyBean.getStudyType() == null  || jfjyBean.getStudyType() <= 0) {//系统活动
                            HdDetailActivity.start(getContext(), jfjyBean.getId());
                        } else {//学习培训
                            if (jfjyBean.getDocumentType() == null || jfjyBean.getDocumentType() <= 0) return;
                            if (2==jfjyBean.getDocumentType())
                                VideoDetailActivity.start(getContext(), jfjyBean.getId());
                            else {
                                String type = "学习培训";
                                if (3 == jfjyBean.getStudyType()) {
                                    type = "政策宣讲";
                                }
                                FileWebviewActivity.start(getContext(), type, jfjyBean.getId());
                            }
                        }

                        break;
                }

            }
        });
    }

    HomePresenter homePresenter;
    private JfjyAdapter jfjyAdapter;
    List<JfjyBean> jfjyBeanList = new ArrayList<>();
    /**
     * Holds the marks of every month loaded so far, because getEnergyCalendarSuccess only appends.
     * initCalendar rebuilds all marks from the whole list.
     */
    List<CalendarBean> calendarBeanList = new ArrayList<>();

    /**
     * Each day string must have three numeric parts joined by "-", or parseInt throws. For
     * example, a day ending in "-03-05" gives month 3 and day 5, and its target becomes that day's
     * mark text.
     */
    private void initCalendar() {
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < calendarBeanList.size(); i++) {
            int year = Integer.parseInt(calendarBeanList.get(i).getDay().split("-")[0]);
            int month = Integer.parseInt(calendarBeanList.get(i).getDay().split("-")[1]);
            int day = Integer.parseInt(calendarBeanList.get(i).getDay().split("-")[2]);
            String target = calendarBeanList.get(i).getTarget();
            // Equal days produce equal keys, so if a day appears twice, the later entry's target
            // wins.
            map.put(getSchemeCalendar(year, month, day, 0xFF40db25, target).toString(),
                    getSchemeCalendar(year, month, day, 0xFF40db25, target));

        }
        calendarView.setSchemeDate(map);
    }

    int day;
    int month;
    int year;
    /**
     * Zero-based page last requested. onCalendarSelect and onResume reset it, each load-more
     * raises it before asking, and a failed load-more lowers it again.
     */
    int pageNum = 0;

    SmartRefreshLayout srl_control;

    private void smartRefresh() {
        // Looked up by hand rather than bound. getView() is non-null here because this runs from
        // onViewCreated.
        srl_control = getView().findViewById(R.id.srl_control);
        // Only pull-up load-more is active; pull-down refresh is off.
        srl_control.setEnableRefresh(false);
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // ++pageNum raises the page before the call, so after page 0 this asks for page 1.
                // The date is zero-padded: month 3, day 5 end the key with "-03-05".
                homePresenter.getEnergyList(year + "-" + (month < 10 ? "0" + month : String.valueOf(month)) + "-" + (day < 10 ? "0" + day : String.valueOf(day)), ++pageNum);
            }
        });
    }

    private void computeHight() {
        // The cast requires tvTopview's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTopview.getLayoutParams();
        // The spacer takes the status bar's height, so the content below starts under the bar.
        params.height = ImmersionBar.getStatusBarHeight(getActivity());
        tvTopview.setLayoutParams(params);
    }


    @OnClick({R.id.tv_current, R.id.ll_isOpen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_current://跳转当前
                calendarView.scrollToCurrent();
                break;
            case R.id.ll_isOpen://展开
                // Switches between the expanded month view and the shrunk week view. Only the icon
                // is set here; tv_isOpen's text changes in onViewChange.
                if (capture_layout.isExpand()) {
                    capture_layout.shrink();
                    iv_isOpen.setBackgroundResource(R.mipmap.icon_dete_down);
                } else {
                    capture_layout.expand();
                    iv_isOpen.setBackgroundResource(R.mipmap.icon_dete_on);
                }
                break;
        }
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * Builds one marked day with the given colour and mark text, plus an empty Scheme added to its
     * scheme list.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(scheme);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Any selection, by tap or by the calendar after a month change, restarts paging at 0 and
        // loads the list for that day.
        pageNum = 0;
        year = calendar.getYear();
        month = calendar.getMonth();
        day = calendar.getDay();
        homePresenter.getEnergyList(year + "-" + (month < 10 ? "0" + month : String.valueOf(month)) + "-" + (day < 10 ? "0" + day : String.valueOf(day)), pageNum);
        tv_date.setText(getFomartTag(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
    }

    //获取格式化的日期基准（ps：月份*,需要判断*）
    public String getFomartTag(int year, int month, int day) {
        // Example: getFomartTag(y, 3, 5) returns y followed by ".03.05".
        return new StringBuilder()
                .append(String.valueOf(year)).append(".")
                .append(month < 10 ? "0" + month : String.valueOf(month)).append(".")
                .append(day < 10 ? "0" + day : String.valueOf(day)).toString();
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The shown month's marks load here; the calendar then selects a day of it, and
        // onCalendarSelect loads that day's list.
        this.year = year;
        this.month = month;
        homePresenter.getEnergyCalendar(year + "-" + (month < 10 ? "0" + month : String.valueOf(month)));
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // In month view the control offers "收起" (collapse); in week view it offers "展开" (expand).
        if (isMonthView) {
            iv_isOpen.setBackgroundResource(R.mipmap.icon_dete_on);
            tv_isOpen.setText("收起");
        } else {
            iv_isOpen.setBackgroundResource(R.mipmap.icon_dete_down);
            tv_isOpen.setText("展开");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the one right after onViewCreated, which loads the initial
        // day's list. It reloads the day from its first page.
        pageNum = 0;
        homePresenter.getEnergyList(year + "-" + (month < 10 ? "0" + month : String.valueOf(month)) + "-" + (day < 10 ? "0" + day : String.valueOf(day)), pageNum);
    }

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @Override
    public void getEnergyCalendarSuccess(List<CalendarBean> bl) {
        // Appends without clearing, so marks from months loaded earlier stay and are drawn again.
        calendarBeanList.addAll(bl);
        initCalendar();
    }

    @Override
    public void getEnergyListSuccess(List<JfjyBean> blist, int totalPages) {
        // The first page replaces the list, later pages append; an empty list shows ll_no_data.
        srl_control.finishLoadMore();
        // Pages are zero-based, so load-more stays on while another page exists. With totalPages
        // 3, page 1 keeps it on and page 2 turns it off; totalPages 0 turns it off.
        srl_control.setEnableLoadMore(pageNum < totalPages - 1);
        if (pageNum == 0) jfjyBeanList.clear();
        jfjyBeanList.addAll(blist);
        jfjyAdapter.notifyDataSetChanged();
        // The check runs on the whole list after merging, so an empty later page leaves earlier
        // rows shown.
        if (jfjyBeanList.size() == 0) {
            rv_hd.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            rv_hd.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttentionSuccess(String id, boolean flag) {
        // Found by id: another day's list may have replaced the one tapped.
        for (JfjyBean bean : jfjyBeanList) {
            // All rows with this id get the new flag.
            if (bean.getId().equals(id)) {
                bean.setAttentionFlag(flag);
            }
        }
        jfjyAdapter.notifyDataSetChanged();
    }


    @Override
    public void onFailed(String msg) {
        // A failed load-more is asked for again by the next one.
        if (srl_control.isLoading()) {
            pageNum--;
        }
        srl_control.finishLoadMore();
        ToastUtil.toastLongMessage(msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextSizeEvent event) {
        // Events with isChange false are ignored; otherwise every row is bound again.
        if (event.isChange) {
            jfjyAdapter.notifyDataSetChanged();
        }
    }

}
