/*
 * Connects HdRecordActivity's annotated fields to views found by id under a source view, and sends
 * clicks from tv_sDate, tv_eDate, rb_jf, rb_rq and tv_back to target.onClick. Binding happens
 * once, in the constructor; unbind may then be called only once, and it clears the fields and the
 * listeners it set. Each clickable view is also kept in a private field so unbind can remove its
 * listener.
 */
package com.garriro.energyhome.mine.activity;

import android.view.View;
import android.widget.CheckBox;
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

public class HdRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have already been cleared.
   */
  private HdRecordActivity target;

  private View tvSDateView;
  private View tvEDateView;
  private View rbJfView;
  private View rbRqView;
  private View tvBackView;

  @UiThread
  public HdRecordActivity_ViewBinding(HdRecordActivity target) {
    // Binds against the activity's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HdRecordActivity_ViewBinding(final HdRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and its message uses this
    // description of the field and method.
    view = Utils.findRequiredView(source, R.id.tv_sDate, "field 'tv_sDate' and method 'onClick'");
    target.tv_sDate = Utils.castView(view, R.id.tv_sDate, "field 'tv_sDate'", TextView.class);
    tvSDateView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks before it forwards one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eDate, "field 'tv_eDate' and method 'onClick'");
    target.tv_eDate = Utils.castView(view, R.id.tv_eDate, "field 'tv_eDate'", TextView.class);
    tvEDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.rv_hd_type = Utils.findRequiredViewAsType(source, R.id.rv_hd_type, "field 'rv_hd_type'", RecyclerView.class);
    target.rv_hd = Utils.findRequiredViewAsType(source, R.id.rv_hd, "field 'rv_hd'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_jf, "field 'rb_jf' and method 'onClick'");
    target.rb_jf = Utils.castView(view, R.id.rb_jf, "field 'rb_jf'", CheckBox.class);
    rbJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_rq, "field 'rb_rq' and method 'onClick'");
    target.rb_rq = Utils.castView(view, R.id.rb_rq, "field 'rb_rq'", CheckBox.class);
    rbRqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back has no field in the activity; only its click listener is bound, and the view is kept
    // so the listener can be removed.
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
    HdRecordActivity target = this.target;
    // A second unbind throws instead of touching views that are no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sDate = null;
    target.tv_eDate = null;
    target.rv_hd_type = null;
    target.rv_hd = null;
    target.ll_no_data = null;
    target.srl_control = null;
    target.rb_jf = null;
    target.rb_rq = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    tvSDateView.setOnClickListener(null);
    tvSDateView = null;
    tvEDateView.setOnClickListener(null);
    tvEDateView = null;
    rbJfView.setOnClickListener(null);
    rbJfView = null;
    rbRqView.setOnClickListener(null);
    rbRqView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
