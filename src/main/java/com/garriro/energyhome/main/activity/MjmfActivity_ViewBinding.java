/*
 * Butter Knife binding for MjmfActivity. The constructor fills the activity's four view fields and
 * sends clicks on the back and search views to its onClick. unbind clears those fields and removes
 * both listeners, and the two view fields exist so that unbind can reach those views.
 */
package com.garriro.energyhome.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.energyhome.R;

public class MjmfActivity_ViewBinding implements Unbinder {
  private MjmfActivity target;

  private View view7f080266;

  private View view7f0802cf;

  @UiThread
  public MjmfActivity_ViewBinding(MjmfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjmfActivity_ViewBinding(final MjmfActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or names a view of another type, so a layout without
    // the pager fails at bind time.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view7f080266 = view;
    // Debounced, so a quick double tap reaches onClick once.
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
    MjmfActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.rv_list = null;
    target.srl_control = null;
    target.ll_no_data = null;

    view7f080266.setOnClickListener(null);
    view7f080266 = null;
    view7f0802cf.setOnClickListener(null);
    view7f0802cf = null;
  }
}
