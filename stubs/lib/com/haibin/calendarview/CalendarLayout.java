// Stand-in for CalendarLayout of the haibin CalendarView library 3.x (package
// com.haibin.calendarview). Written for this project from the way the app uses it; it is not the
// library's code and covers only what the app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.garriro.energyhome.R;

/**
 * A vertical container of a {@link CalendarView} and a content view (attribute
 * calendar_content_view_id). Expanded, the calendar shows its month; shrunk, only the selected
 * day's week. expand() and shrink() switch, and so does a vertical drag: up shrinks, down expands
 * (only while the content view is scrolled to its top). Each switch is reported to the
 * CalendarView's OnViewChangeListener.
 */
public class CalendarLayout extends LinearLayout {

    private final int contentViewId;
    private CalendarView calendarView;
    private View contentView;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarLayout);
        contentViewId = a.getResourceId(R.styleable.CalendarLayout_calendar_content_view_id, View.NO_ID);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                calendarView = (CalendarView) getChildAt(i);
            }
        }
        if (contentViewId != View.NO_ID) {
            contentView = findViewById(contentViewId);
        }
    }

    /** Whether the calendar shows its full month. */
    public boolean isExpand() {
        return calendarView == null || calendarView.isMonthView();
    }

    /** Shows the full month; false if it was shown already. */
    public boolean expand() {
        return switchTo(true);
    }

    /** Shows only the selected day's week; false if that was shown already. */
    public boolean shrink() {
        return switchTo(false);
    }

    private boolean switchTo(boolean monthView) {
        if (calendarView == null || calendarView.isMonthView() == monthView) {
            return false;
        }
        calendarView.setMonthView(monthView);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    boolean contentScrolled = contentView != null && contentView.canScrollVertically(-1);
                    if (dy < 0 && isExpand() || dy > 0 && !isExpand() && !contentScrolled) {
                        dragging = true;
                    }
                }
                return dragging;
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
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    switchTo(dy > 0);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
