/*
 * Connects CdznlSearchActivity to its layout. It looks up each annotated view by id and stores it
 * in the activity's field, and routes taps on the back and search views to the activity's onClick
 * through Butter Knife's DebouncingOnClickListener, which drops rapid repeat taps. unbind reverses
 * all of this and may run only once.
 */
package com.garriro.energyhome.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.energyhome.R;
import com.garriro.energyhome.view.ClearEditText;
import com.garriro.energyhome.view.FlowLayout;

public class CdznlSearchActivity_ViewBinding implements Unbinder {
  private CdznlSearchActivity target;

  /**
   * Kept so unbind can detach the back view's listener.
   */
  private View view7f080266;

  private View view7f0802cf;

  @UiThread
  public CdznlSearchActivity_ViewBinding(CdznlSearchActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CdznlSearchActivity_ViewBinding(final CdznlSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change breaks binding at once rather than later.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.ll_no_result = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'll_no_result'", LinearLayout.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", FlowLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view7f080266 = view;
    // Both views share onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view7f0802cf = view;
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
    CdznlSearchActivity target = this.target;
    // A second call fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.ll_search = null;
    target.ll_result = null;
    target.ll_no_result = null;
    target.rv_hot = null;
    target.ll_history = null;
    target.rv_list = null;
    target.srl_control = null;

    // Clearing the listeners drops their hold on the activity.
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
    view7f0802cf.setOnClickListener(null);
    view7f0802cf = null;
  }
}
