/*
 * Connects IntegralRankActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's matching field, and gives the four buttons a debounced click listener that
 * forwards to the activity's onClick. unbind reverses this by nulling those fields and removing
 * the listeners, and it can run only once per binding.
 */
package com.garriro.energyhome.integral.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.energyhome.R;

public class IntegralRankActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private IntegralRankActivity target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners; tv_back has
   * no field on the activity to reach it through.
   */
  private View view7f0802f1;

  private View view7f0802b5;

  private View view7f0802f9;

  private View view7f080266;

  /**
   * Binds against the activity's window decor view, so the layout must already be set or the
   * required lookups fail.
   */
  @UiThread
  public IntegralRankActivity_ViewBinding(IntegralRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRankActivity_ViewBinding(final IntegralRankActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view of another type, throws at bind time
    // instead of leaving the field null.
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    target.tvTopview = Utils.findRequiredViewAsType(source, R.id.tv_topview, "field 'tvTopview'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.rv_pm = Utils.findRequiredViewAsType(source, R.id.rv_pm, "field 'rv_pm'", RecyclerView.class);
    // A view that has both a field and a click handler is found once, cast for the field, and then
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_ydpm, "field 'tv_ydpm' and method 'onClick'");
    target.tv_ydpm = Utils.castView(view, R.id.tv_ydpm, "field 'tv_ydpm'", TextView.class);
    view7f0802f1 = view;
    // The debounced listener turns repeated taps that arrive together into one onClick. The view
    // is passed through so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ndpm, "field 'tv_ndpm' and method 'onClick'");
    target.tv_ndpm = Utils.castView(view, R.id.tv_ndpm, "field 'tv_ndpm'", TextView.class);
    view7f0802b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zpm, "field 'tv_zpm' and method 'onClick'");
    target.tv_zpm = Utils.castView(view, R.id.tv_zpm, "field 'tv_zpm'", TextView.class);
    view7f0802f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tv_bill'", TextView.class);
    target.tv_homeBill = Utils.findRequiredViewAsType(source, R.id.tv_homeBill, "field 'tv_homeBill'", TextView.class);
    target.tv_yearBill = Utils.findRequiredViewAsType(source, R.id.tv_yearBill, "field 'tv_yearBill'", TextView.class);
    target.tv_homeYearBill = Utils.findRequiredViewAsType(source, R.id.tv_homeYearBill, "field 'tv_homeYearBill'", TextView.class);
    target.tv_monthBill = Utils.findRequiredViewAsType(source, R.id.tv_monthBill, "field 'tv_monthBill'", TextView.class);
    target.tv_homeMonthBill = Utils.findRequiredViewAsType(source, R.id.tv_homeMonthBill, "field 'tv_homeMonthBill'", TextView.class);
    target.tv_myRank = Utils.findRequiredViewAsType(source, R.id.tv_myRank, "field 'tv_myRank'", TextView.class);
    target.sp_jt = Utils.findRequiredViewAsType(source, R.id.sp_jt, "field 'sp_jt'", Spinner.class);
    target.sp_jb = Utils.findRequiredViewAsType(source, R.id.sp_jb, "field 'sp_jb'", Spinner.class);
    // tv_back has only a click handler, so it is found without a cast and stored in no activity
    // field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view7f080266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it. A second call throws, because the first call set
   * target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    IntegralRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references lets the activity's views be released even if the activity
    // object is still held.
    target.srl_control = null;
    target.tvTopview = null;
    target.tv_title = null;
    target.nestedScrollView = null;
    target.rv_pm = null;
    target.tv_ydpm = null;
    target.tv_ndpm = null;
    target.tv_zpm = null;
    target.tv_bill = null;
    target.tv_homeBill = null;
    target.tv_yearBill = null;
    target.tv_homeYearBill = null;
    target.tv_monthBill = null;
    target.tv_homeMonthBill = null;
    target.tv_myRank = null;
    target.sp_jt = null;
    target.sp_jb = null;

    // Listeners are removed before the references are cleared, because afterward these views can
    // no longer be reached.
    view7f0802f1.setOnClickListener(null);
    view7f0802f1 = null;
    view7f0802b5.setOnClickListener(null);
    view7f0802b5 = null;
    view7f0802f9.setOnClickListener(null);
    view7f0802f9 = null;
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
  }
}
