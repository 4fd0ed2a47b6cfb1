/*
 * Wires AttentionHdActivity's fields to the layout and routes taps on the two date labels and the
 * back button to its onClick through debouncing listeners. Each date label is both a field and a
 * click target, so it is found once and then cast. The three click views are kept for unbind,
 * which clears every field and listener and throws if called a second time.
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

public class AttentionHdActivity_ViewBinding implements Unbinder {
  private AttentionHdActivity target;

  private View sDateView;

  private View eDateView;

  private View tvBackView;

  @UiThread
  public AttentionHdActivity_ViewBinding(AttentionHdActivity target) {
    // Searches from the window's decor view, so the activity layout must be in place first, and a
    // missing required id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionHdActivity_ViewBinding(final AttentionHdActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and castView fails with the given
    // description if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sDate, "field 'tv_sDate' and method 'onClick'");
    target.tv_sDate = Utils.castView(view, R.id.tv_sDate, "field 'tv_sDate'", TextView.class);
    sDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eDate, "field 'tv_eDate' and method 'onClick'");
    target.tv_eDate = Utils.castView(view, R.id.tv_eDate, "field 'tv_eDate'", TextView.class);
    eDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are bound as fields only and get no listener.
    target.rv_hd = Utils.findRequiredViewAsType(source, R.id.rv_hd, "field 'rv_hd'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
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
    AttentionHdActivity target = this.target;
    // Clearing target first makes a repeat call fail here rather than reach fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sDate = null;
    target.tv_eDate = null;
    target.rv_hd = null;
    target.ll_no_data = null;
    target.srl_control = null;

    // Removing the listeners drops their references to the activity.
    sDateView.setOnClickListener(null);
    sDateView = null;
    eDateView.setOnClickListener(null);
    eDateView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
