/*
 * Binds the mobile-number update screen's views to MobileUpdateActivity's fields and sends clicks
 * on three controls to its one onClick handler, in the form Butter Knife generates. The
 * constructor finds each view by id under the source view and assigns the ones the activity keeps
 * as fields. It holds each clickable view privately so unbind can detach its listener later.
 * unbind may run only once; after it the activity's bound fields are null.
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

public class MobileUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks a binding that has already been released.
   */
  private MobileUpdateActivity target;

  /**
   * Kept only so unbind can remove this listener; the activity never reads these three.
   */
  private View btnYzmView;
  private View tvBackView;
  private View tvSendView;

  @UiThread
  public MobileUpdateActivity_ViewBinding(MobileUpdateActivity target) {
    // With no source given, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileUpdateActivity_ViewBinding(final MobileUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
    // btn_yzm is both a field and a click target, so it is fetched once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btn_yzm' and method 'onClick'");
    target.btn_yzm = Utils.castView(view, R.id.btn_yzm, "field 'btn_yzm'", TextView.class);
    btnYzmView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClickSource) {
        target.onClick(doClickSource);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClickSource) {
        target.onClick(doClickSource);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClickSource) {
        target.onClick(doClickSource);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileUpdateActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;
    target.et_mobile = null;
    target.et_yzm = null;
    target.btn_yzm = null;

    btnYzmView.setOnClickListener(null);
    btnYzmView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
