/*
 * Binds a HomeFragment to its layout. The constructor looks up eight required views by id, casts
 * each to its expected type and stores it in the fragment's fields. It then attaches debounced
 * click listeners to two more views, and both forward to the fragment's onClick. unbind reverses
 * this by clearing the fragment's view fields and removing both listeners, and it can succeed only
 * once per binding.
 */
package com.garriro.energyhome.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.garriro.energyhome.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the listener set on the ll_isOpen view.
   */
  private View view7f080092;

  /**
   * Kept only so unbind can detach the listener set on the tv_current view.
   */
  private View view7f080166;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.tvTopview = Utils.findRequiredViewAsType(source, R.id.tv_topview, "field 'tvTopview'", TextView.class);
    target.capture_layout = Utils.findRequiredViewAsType(source, R.id.capture_layout, "field 'capture_layout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_isOpen = Utils.findRequiredViewAsType(source, R.id.iv_isOpen, "field 'iv_isOpen'", ImageView.class);
    target.tv_isOpen = Utils.findRequiredViewAsType(source, R.id.tv_isOpen, "field 'tv_isOpen'", TextView.class);
    target.rv_hd = Utils.findRequiredViewAsType(source, R.id.rv_hd, "field 'rv_hd'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_current, "method 'onClick'");
    view7f080166 = view;
    // DebouncingOnClickListener filters repeated clicks that come close together, so quick double
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_isOpen, "method 'onClick'");
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopview = null;
    target.capture_layout = null;
    target.calendarView = null;
    target.tv_date = null;
    target.iv_isOpen = null;
    target.tv_isOpen = null;
    target.rv_hd = null;
    target.ll_no_data = null;

    // The listeners are cleared so the views stop holding the fragment through the anonymous
    // listener classes.
    view7f080166.setOnClickListener(null);
    view7f080166 = null;
    view7f080092.setOnClickListener(null);
    view7f080092 = null;
  }
}
