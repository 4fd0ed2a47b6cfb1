/*
 * Connects XczlActivity to its layout. The constructor finds the list, the refresh layout and the
 * empty-state view by id and stores them in the activity's fields. It also gives the back view a
 * debouncing click listener that forwards to onClick. unbind clears these fields, removes that
 * listener and throws if called a second time.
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

public class XczlActivity_ViewBinding implements Unbinder {
  private XczlActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131231334;

  @UiThread
  public XczlActivity_ViewBinding(XczlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XczlActivity_ViewBinding(final XczlActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131231334 = view;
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
    XczlActivity target = this.target;
    // A cleared target means unbind already ran, so a second call fails here instead of working on
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.srl_control = null;
    target.ll_no_data = null;

    view2131231334.setOnClickListener(null);
    view2131231334 = null;
  }
}
