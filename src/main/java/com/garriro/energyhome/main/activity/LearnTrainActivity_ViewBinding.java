/*
 * Butter Knife binding for LearnTrainActivity. The constructor looks up the five views the
 * activity uses and wires six clickable views to its onClick, and unbind reverses both steps. The
 * view fields keep each clickable view so unbind can detach its listener. The binding is made once
 * and cleared once, on the UI thread.
 */
package com.garriro.energyhome.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.energyhome.R;

public class LearnTrainActivity_ViewBinding implements Unbinder {
  private LearnTrainActivity target;

  private View view7f080266;

  private View view7f0801b5;

  private View view7f0801bb;

  private View view7f0801b9;

  private View view7f0801c0;

  private View view7f0801b6;

  @UiThread
  public LearnTrainActivity_ViewBinding(LearnTrainActivity target) {
    // Binding to the activity itself searches its whole window, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnTrainActivity_ViewBinding(final LearnTrainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or names a view of another
    // type. A layout change therefore fails here rather than leaving a null field.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.rv_hd = Utils.findRequiredViewAsType(source, R.id.rv_hd, "field 'rv_hd'", RecyclerView.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view7f080266 = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one too closely, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_gz, "method 'onClick'");
    view7f0801b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sp, "method 'onClick'");
    view7f0801bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_px, "method 'onClick'");
    view7f0801b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_zc, "method 'onClick'");
    view7f0801c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_jf, "method 'onClick'");
    view7f0801b6 = view;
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
    LearnTrainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.rv_hd = null;
    target.srl_control = null;
    target.et_search = null;
    target.ll_no_data = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
    view7f0801b5.setOnClickListener(null);
    view7f0801b5 = null;
    view7f0801bb.setOnClickListener(null);
    view7f0801bb = null;
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
    view7f0801b6.setOnClickListener(null);
    view7f0801b6 = null;
  }
}
