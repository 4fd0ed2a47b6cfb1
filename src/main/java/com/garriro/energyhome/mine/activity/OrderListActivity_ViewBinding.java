/*
 * Connects an OrderListActivity to its layout: three tab views are both stored on the activity and
 * wired to its onClick, the list, refresh layout and empty view are only stored, and the back view
 * only gets a click listener. unbind reverses this, nulling six fields and removing four
 * listeners, and throws IllegalStateException if called twice.
 */
package com.garriro.energyhome.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.energyhome.R;

/**
 * Binds the views and click handlers of OrderListActivity and clears them again in unbind.
 */
public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View view_tv_back;

  private View view_tv_all;

  private View view_tv_wqs;

  private View view_tv_yqs;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // The single-argument form searches the window's decor view, so any view in the activity's
    // whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is looked up once and the same View is cast into the field, given the listener and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view_tv_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wqs, "field 'tv_wqs' and method 'onClick'");
    target.tv_wqs = Utils.castView(view, R.id.tv_wqs, "field 'tv_wqs'", TextView.class);
    view_tv_wqs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yqs, "field 'tv_yqs' and method 'onClick'");
    target.tv_yqs = Utils.castView(view, R.id.tv_yqs, "field 'tv_yqs'", TextView.class);
    view_tv_yqs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three get no listener; a missing id or a view of another type throws
    // IllegalStateException here.
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // tv_back has only a click binding, so the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view_tv_back = view;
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
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields and listeners, so any later call hits the guard above.
    this.target = null;

    target.tv_all = null;
    target.tv_wqs = null;
    target.tv_yqs = null;
    target.rv_order = null;
    target.srl_control = null;
    target.ll_no_data = null;

    // Listeners go last, each removed through the View kept in this class before that reference is
    // dropped.
    view_tv_back.setOnClickListener(null);
    view_tv_back = null;
    view_tv_all.setOnClickListener(null);
    view_tv_all = null;
    view_tv_wqs.setOnClickListener(null);
    view_tv_wqs = null;
    view_tv_yqs.setOnClickListener(null);
    view_tv_yqs = null;
  }
}
