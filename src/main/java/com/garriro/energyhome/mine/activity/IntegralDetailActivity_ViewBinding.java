/*
 * Connects an IntegralDetailActivity to its layout. The constructor looks up four views into the
 * activity's fields and gives five more views a click listener that forwards to the activity's
 * onClick, and unbind undoes both. The view fields keep the clicked views so that unbind can later
 * detach their listeners. unbind must follow a successful bind and can run only once.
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

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  private View view7f080266;

  private View view7f0801d1;

  private View view7f0801b2;

  private View view7f0801b4;

  private View view7f0801bc;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set;
   * otherwise the required lookups below fail.
   */
  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type, so a layout mismatch shows up at bind time rather than as a null
    // later.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view7f080266 = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled. All five listeners call the same onClick and pass it the clicked view, so onClick
    // must tell them apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'onClick'");
    view7f0801d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_all, "method 'onClick'");
    view7f0801b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_get, "method 'onClick'");
    view7f0801b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_use, "method 'onClick'");
    view7f0801bc = view;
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
    IntegralDetailActivity target = this.target;
    // A second unbind throws here. target is cleared before the fields so this binding no longer
    // refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.rv_list = null;
    target.srl_control = null;
    target.ll_no_data = null;

    // Removing each listener breaks the view's path back to the activity through the anonymous
    // listener.
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
    view7f0801b2.setOnClickListener(null);
    view7f0801b2 = null;
    view7f0801b4.setOnClickListener(null);
    view7f0801b4 = null;
    view7f0801bc.setOnClickListener(null);
    view7f0801bc = null;
  }
}
