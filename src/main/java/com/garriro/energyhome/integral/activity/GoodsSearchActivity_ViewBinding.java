/*
 * Attaches GoodsSearchActivity's seven view fields and its shared onClick to the views in the
 * inflated layout, then undoes all of it in unbind. The back and search buttons both call the same
 * onClick, which tells them apart by view id. Each lookup is required, so a missing or wrongly
 * typed view throws while the activity is being bound. Both listeners are
 * DebouncingOnClickListener, which ignores a click that arrives before the previous one has been
 * handled.
 */
package com.garriro.energyhome.integral.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.view.ClearEditText;
import com.garriro.energyhome.view.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.energyhome.R;

/**
 * Binds the views and click handlers of GoodsSearchActivity and clears them again in unbind.
 */
public class GoodsSearchActivity_ViewBinding implements Unbinder {
  private GoodsSearchActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view_tv_back;

  private View view_tv_search;

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field name is used in the error message if the view is missing or has the wrong
    // type.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.ll_no_result = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'll_no_result'", LinearLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", FlowLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view_tv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view_tv_search = view;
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
    GoodsSearchActivity target = this.target;
    // A second call to unbind throws instead of failing on the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity first, then the activity lets go of its views.
    this.target = null;

    target.et_search = null;
    target.ll_search = null;
    target.ll_result = null;
    target.ll_no_result = null;
    target.ll_history = null;
    target.rv_list = null;
    target.srl_control = null;

    view_tv_back.setOnClickListener(null);
    view_tv_back = null;
    view_tv_search.setOnClickListener(null);
    view_tv_search = null;
  }
}
