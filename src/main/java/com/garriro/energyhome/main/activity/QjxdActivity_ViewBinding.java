/*
 * Binds QjxdActivity's list, refresh layout and empty-state views by id, and routes clicks on
 * tv_back to its onClick through a debouncing listener. unbind nulls those fields, detaches the
 * listener and throws if called twice.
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

public class QjxdActivity_ViewBinding implements Unbinder {
  private QjxdActivity target;

  private View tvBackView;

  @UiThread
  public QjxdActivity_ViewBinding(QjxdActivity target) {
    // The decor view is the root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QjxdActivity_ViewBinding(final QjxdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an error naming the quoted field if the id is missing or the view is not
    // of the expected type.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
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
    QjxdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.srl_control = null;
    target.ll_no_data = null;

    // Detaching the listener drops its reference to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
