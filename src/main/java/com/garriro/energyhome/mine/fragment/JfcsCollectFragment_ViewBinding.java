/*
 * Binds the fragment's list, empty-state layout and refresh layout by id from the inflated view
 * into its package-private fields, and nulls them again on unbind. findRequiredViewAsType needs
 * each id present with the given view type.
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

public class JfcsCollectFragment_ViewBinding implements Unbinder {
  private JfcsCollectFragment target;

  @UiThread
  public JfcsCollectFragment_ViewBinding(JfcsCollectFragment target, View source) {
    this.target = target;

    target.rv_sc = Utils.findRequiredViewAsType(source, R.id.rv_sc, "field 'rv_sc'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JfcsCollectFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sc = null;
    target.ll_no_data = null;
    target.srl_control = null;
  }
}
