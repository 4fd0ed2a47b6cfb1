// Stand-in for CalendarView of the haibin CalendarView library 3.x (package
// com.haibin.calendarview). Written for this project from the way the app uses it; it is not the
// library's code and covers only what the app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A month calendar: a bar of week day names over a 7-column grid of the shown month's days (with
 * the adjacent months' days greyed at either end). Today is selected at first. A click on a day
 * selects it; a horizontal swipe shows the next or previous month and selects a day of it (today
 * in the current month, else the 1st). Marked days show their scheme
 * text (a dot when it is empty) in their scheme colour under the day number.
 *
 * <p>Inside a {@link CalendarLayout} the view can also show only the week row of the selected day
 * (week view).
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /** Part of the listener's contract; this stand-in has no date range, so it never calls it. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected; isClick tells whether it was by a click (or scrollToCalendar). */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** The shown month changed; month is 1..12. */
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnViewChangeListener {
        /** True when the full month is shown, false when only one week is. */
        void onViewChange(boolean isMonthView);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int OTHER_MONTH_COLOR = 0xFFBBBBBB;
    private static final int TODAY_COLOR = 0xFFE20022;
    private static final int SELECTED_COLOR = 0xFF1D89F7;
    private static final int DEFAULT_SCHEME_COLOR = 0xFF40DB25;

    private final TextView[] weekNames = new TextView[7];
    private final LinearLayout[] rows = new LinearLayout[6];
    private final TextView[] cells = new TextView[42];

    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private boolean weekStartsMonday;
    private boolean monthView = true;
    private final Map<String, Calendar> schemes = new HashMap<>();

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnViewChangeListener viewChangeListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            name.setTextColor(TEXT_COLOR);
            weekNames[i] = name;
            weekBar.addView(name, new LayoutParams(0, dp(36), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        OnClickListener cellClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                select((Calendar) v.getTag(), true);
            }
        };
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                cell.setOnClickListener(cellClick);
                cells[r * 7 + c] = cell;
                row.addView(cell, new LayoutParams(0, dp(48), 1));
            }
            rows[r] = row;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        refresh();
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    /** Makes Monday the first column (Sunday is by default). */
    public void setWeekStarWithMon() {
        weekStartsMonday = true;
        refresh();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.viewChangeListener = listener;
    }

    /**
     * Marks days: each value's scheme text and colour are drawn in the cell of the day whose
     * "yyyyMMdd" is its key. Replaces the marks set before.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        refresh();
    }

    /** Shows and selects today, notifying onCalendarSelect(today, false). */
    public void scrollToCurrent() {
        select(today(), false);
    }

    /**
     * Shows the month of the given day (month 1..12) and selects the day, notifying the listeners
     * as a click on it does: onMonthChange if the month changes, then onCalendarSelect(day, true).
     */
    public void scrollToCalendar(int year, int month, int day) {
        GregorianCalendar date = new GregorianCalendar(year, month - 1, day);
        select(toCalendar(date), true);
    }

    /** Pages to the next month (what a swipe to the left does). */
    public void scrollToNext() {
        page(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    /** Pages to the previous month (what a swipe to the right does). */
    public void scrollToPre() {
        page(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    /**
     * Shows the month and selects today in the current month, else the 1st, notifying
     * onMonthChange, then onCalendarSelect(day, false).
     */
    private void page(int year, int month) {
        Calendar today = today();
        select(today.getYear() == year && today.getMonth() == month ? today : Calendar.of(year, month, 1), false);
    }

    boolean isMonthView() {
        return monthView;
    }

    /** Switches between the full month and the selected day's week; notifies on a change. */
    void setMonthView(boolean monthView) {
        if (this.monthView == monthView) {
            return;
        }
        this.monthView = monthView;
        refresh();
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(monthView);
        }
    }

    private void select(Calendar day, boolean isClick) {
        selected = Calendar.of(day.getYear(), day.getMonth(), day.getDay());
        if (day.getYear() != shownYear || day.getMonth() != shownMonth) {
            showMonth(day.getYear(), day.getMonth());
        } else {
            refresh();
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(withScheme(selected), isClick);
        }
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        refresh();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** A copy of the day carrying the mark set for it, if any. */
    private Calendar withScheme(Calendar day) {
        Calendar copy = Calendar.of(day.getYear(), day.getMonth(), day.getDay());
        Calendar mark = schemes.get(day.toString());
        if (mark != null) {
            copy.setScheme(mark.getScheme());
            copy.setSchemeColor(mark.getSchemeColor());
        }
        return copy;
    }

    /** Lays the shown month out into the cells and shows the rows of the current view. */
    private void refresh() {
        for (int i = 0; i < 7; i++) {
            weekNames[i].setText(WEEK_NAMES[(i + (weekStartsMonday ? 1 : 0)) % 7]);
        }
        GregorianCalendar first = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        int dayOfWeek = first.get(java.util.Calendar.DAY_OF_WEEK); // 1 = Sunday
        int offset = weekStartsMonday ? (dayOfWeek + 5) % 7 : dayOfWeek - 1;
        int daysInMonth = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int rowCount = (offset + daysInMonth + 6) / 7;
        Calendar today = today();

        GregorianCalendar date = (GregorianCalendar) first.clone();
        date.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        int selectedRow = -1;
        for (int i = 0; i < cells.length; i++) {
            Calendar day = toCalendar(date);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
            TextView cell = cells[i];
            cell.setTag(day);
            boolean isSelected = day.equals(selected);
            if (isSelected && i < rowCount * 7) {
                selectedRow = i / 7;
            }
            int color = day.getMonth() != shownMonth ? OTHER_MONTH_COLOR
                    : isSelected ? Color.WHITE : day.equals(today) ? TODAY_COLOR : TEXT_COLOR;
            SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(day.getDay()));
            Calendar mark = schemes.get(day.toString());
            if (mark != null && mark.hasScheme()) {
                String scheme = mark.getScheme() == null || mark.getScheme().isEmpty() ? "•" : mark.getScheme();
                int start = text.length() + 1;
                text.append('\n').append(scheme);
                int schemeColor = mark.getSchemeColor() != 0 ? mark.getSchemeColor() : DEFAULT_SCHEME_COLOR;
                text.setSpan(new ForegroundColorSpan(isSelected ? Color.WHITE : schemeColor),
                        start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new RelativeSizeSpan(0.7f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(text);
            cell.setTextColor(color);
            if (isSelected) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(SELECTED_COLOR);
                background.setCornerRadius(dp(6));
                cell.setBackground(background);
            } else {
                cell.setBackground(null);
            }
        }

        int weekRow = selectedRow;
        if (weekRow < 0) {
            weekRow = today.getYear() == shownYear && today.getMonth() == shownMonth
                    ? (offset + today.getDay() - 1) / 7 : 0;
        }
        for (int r = 0; r < rows.length; r++) {
            boolean visible = monthView ? r < rowCount : r == weekRow;
            rows[r].setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                swiping = isHorizontalSwipe(ev);
                return swiping;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                swiping = swiping || isHorizontalSwipe(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (swiping || isHorizontalSwipe(ev)) {
                    if (ev.getX() < downX) {
                        scrollToNext();
                    } else {
                        scrollToPre();
                    }
                }
                swiping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    private static Calendar toCalendar(GregorianCalendar date) {
        return Calendar.of(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                date.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar today() {
        return toCalendar(new GregorianCalendar());
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
