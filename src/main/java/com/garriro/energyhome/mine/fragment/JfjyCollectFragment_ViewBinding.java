/*
 * Binds the list, empty-state layout and refresh layout of the collection fragment by id from the
 * inflated view, and nulls those fields on unbind. findRequiredViewAsType needs each id present
 * with the given view type.
 */
package com.garriro.energyhome.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.energyhome.R;

public class JfjyCollectFragment_ViewBinding implements Unbinder {
  private JfjyCollectFragment target;

  @UiThread
  public JfjyCollectFragment_ViewBinding(JfjyCollectFragment target, View source) {
    this.target = target;

    target.rv_sc = Utils.findRequiredViewAsType(source, R.id.rv_sc, "field 'rv_sc'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JfjyCollectFragment target = this.target;
    // target is nulled on the first call, so unbinding twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sc = null;
    target.ll_no_data = null;
    target.srl_control = null;
  }
}
