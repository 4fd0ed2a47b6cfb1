/*
 * Shows a calendar view bound from activity_calendar. init registers this activity as the view's
 * month-change listener. The year-change and month-change callbacks both have empty bodies, so a
 * page change has no effect here.
 */
package com.garriro.energyhome.home.activity;

import butterknife.BindView;

import com.haibin.calendarview.CalendarView;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;

public class CalendarActivity extends BaseActivity implements CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener {

    @BindView(R.id.calendarView)
    CalendarView calendarView;

    @Override
    protected void init() {
        calendarView.setOnMonthChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onMonthChange(int year, int month) {

    }
}
