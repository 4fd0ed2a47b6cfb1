/*
 * Wires ExchangeScheduledActivity to its layout. The constructor finds each bound view in the
 * given root and stores it in the activity's field. The three tab views and the back view each get
 * a debouncing listener that forwards to the activity's onClick, which tells them apart by id.
 * Each clickable view is also kept in a private field so unbind can remove its listener. unbind
 * clears every field it set and throws if called a second time.
 */
package com.garriro.energyhome.mine.activity;

import android.view.View;
import android.widget.EditText;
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

public class ExchangeScheduledActivity_ViewBinding implements Unbinder {
  private ExchangeScheduledActivity target;

  private View view7f080263;

  private View view7f0802f5;

  private View view7f0802ec;

  private View view7f080266;

  @UiThread
  public ExchangeScheduledActivity_ViewBinding(ExchangeScheduledActivity target) {
    // Without an explicit root, the decor view is searched, so any view in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeScheduledActivity_ViewBinding(final ExchangeScheduledActivity target,
      View source) {
    this.target = target;

    View view;
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    // tv_all is both a field and a click source, so it is found once, cast to TextView for the
    // field and kept for unbinding. tv_yh and tv_wh follow the same steps.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view7f080263 = view;
    // The clicked view is passed on unchanged, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yh, "field 'tv_yh' and method 'onClick'");
    target.tv_yh = Utils.castView(view, R.id.tv_yh, "field 'tv_yh'", TextView.class);
    view7f0802f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wh, "field 'tv_wh' and method 'onClick'");
    target.tv_wh = Utils.castView(view, R.id.tv_wh, "field 'tv_wh'", TextView.class);
    view7f0802ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are fields only and get no listener.
    target.tv_minBill = Utils.findRequiredViewAsType(source, R.id.tv_minBill, "field 'tv_minBill'", EditText.class);
    target.tv_maxBill = Utils.findRequiredViewAsType(source, R.id.tv_maxBill, "field 'tv_maxBill'", EditText.class);
    target.rv_goodslsit = Utils.findRequiredViewAsType(source, R.id.rv_goodslsit, "field 'rv_goodslsit'", RecyclerView.class);
    // tv_back gets a listener but has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view7f080266 = view;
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
    ExchangeScheduledActivity target = this.target;
    // Copying target to a local and clearing the field first makes a repeated call fail here,
    // before any view is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_control = null;
    target.ll_no_data = null;
    target.tv_integral = null;
    target.tv_all = null;
    target.tv_yh = null;
    target.tv_wh = null;
    target.tv_minBill = null;
    target.tv_maxBill = null;
    target.rv_goodslsit = null;

    // Removing each listener means the views no longer hold the activity through their listeners.
    view7f080263.setOnClickListener(null);
    view7f080263 = null;
    view7f0802f5.setOnClickListener(null);
    view7f0802f5 = null;
    view7f0802ec.setOnClickListener(null);
    view7f0802ec = null;
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
  }
}
