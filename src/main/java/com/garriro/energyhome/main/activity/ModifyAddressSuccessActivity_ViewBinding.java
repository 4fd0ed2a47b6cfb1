/*
 * Binds ModifyAddressSuccessActivity's tv_content field and routes clicks on tv_back and tv_insure
 * to its onClick through debouncing listeners. unbind clears the field, detaches both listeners
 * and throws on a second call.
 */
package com.garriro.energyhome.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

public class ModifyAddressSuccessActivity_ViewBinding implements Unbinder {
  private ModifyAddressSuccessActivity target;

  private View tvBackView;
  private View tvInsureView;

  @UiThread
  public ModifyAddressSuccessActivity_ViewBinding(ModifyAddressSuccessActivity target) {
    // The root is the window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressSuccessActivity_ViewBinding(final ModifyAddressSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Back and insure only need click handling, so their view references are kept here solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_insure, "method 'onClick'");
    tvInsureView = view;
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
    ModifyAddressSuccessActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvInsureView.setOnClickListener(null);
    tvInsureView = null;
  }
}
