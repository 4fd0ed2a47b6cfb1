/*
 * Connects UpdateCodeActivity to its layout by assigning the three input fields and the code
 * button. It also sends taps on the code, back and send views to the activity's onClick, each
 * through a debounced listener. The code button is both a field and a click target, so it is
 * looked up once and then cast. unbind clears the fields and every listener, and throws on a
 * second call.
 */
package com.garriro.energyhome.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

public class UpdateCodeActivity_ViewBinding implements Unbinder {
  private UpdateCodeActivity target;

  private View btnYzmView;

  private View tvBackView;

  private View tvSendView;

  @UiThread
  public UpdateCodeActivity_ViewBinding(UpdateCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCodeActivity_ViewBinding(final UpdateCodeActivity target, View source) {
    this.target = target;

    View view;
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
    // One required lookup serves both purposes; castView then checks that the view is a TextView
    // before assigning the field.
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btn_yzm' and method 'onClick'");
    target.btn_yzm = Utils.castView(view, R.id.btn_yzm, "field 'btn_yzm'", TextView.class);
    btnYzmView = view;
    // Debouncing drops rapid repeat taps, which keeps a double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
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
    // The target is copied to a local variable before it is nulled, so its fields can still be
    // reset; a null target means unbind already ran.
    UpdateCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;
    target.et_phone = null;
    target.et_yzm = null;
    target.btn_yzm = null;

    // Each listener is detached before its view reference is dropped.
    btnYzmView.setOnClickListener(null);
    btnYzmView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
