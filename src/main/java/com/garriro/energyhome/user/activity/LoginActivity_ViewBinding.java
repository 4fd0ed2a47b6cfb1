/*
 * Connects LoginActivity's fields and click handler to its layout. The constructor looks each id
 * up in source and fills the matching field. For the six clickable ids it also sets a listener
 * that calls target.onClick with the tapped view, and it keeps that view in a view_ field. unbind
 * undoes all of it and can run only once, because it clears target first.
 */
package com.garriro.energyhome.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

/**
 * Binds the views and click handlers of LoginActivity and clears them again in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to refuse a second call.
   */
  private LoginActivity target;

  private View view_tv_pw_login;

  private View view_tv_code_login;

  private View view_tv_code;

  private View view_tv_login;

  private View view_tv_register;

  private View view_tv_forget;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without a given root, views are looked up in the window's decor view, which holds the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying the description string when the id is not
    // in source, so a renamed layout id breaks here at bind time.
    view = Utils.findRequiredView(source, R.id.tv_pw_login, "field 'tv_pw_login' and method 'onClick'");
    target.tv_pw_login = Utils.castView(view, R.id.tv_pw_login, "field 'tv_pw_login'", TextView.class);
    // Kept only so unbind can remove the listener from this view.
    view_tv_pw_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, whose switch on the view id picks the
        // action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tv_code_login' and method 'onClick'");
    target.tv_code_login = Utils.castView(view, R.id.tv_code_login, "field 'tv_code_login'", TextView.class);
    view_tv_code_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler need no view_ field and are cast directly.
    target.ll_pw = Utils.findRequiredViewAsType(source, R.id.ll_pw, "field 'll_pw'", LinearLayout.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    view_tv_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_login, tv_register and tv_forget have no field in LoginActivity, only the click handler.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view_tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view_tv_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    view_tv_forget = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of touching fields that are
    // already null.
    this.target = null;

    target.tv_pw_login = null;
    target.tv_code_login = null;
    target.ll_pw = null;
    target.ll_code = null;
    target.et_account = null;
    target.et_password = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_code = null;

    // Removing each listener drops its reference to target, so the views no longer hold the
    // activity.
    view_tv_pw_login.setOnClickListener(null);
    view_tv_pw_login = null;
    view_tv_code_login.setOnClickListener(null);
    view_tv_code_login = null;
    view_tv_code.setOnClickListener(null);
    view_tv_code = null;
    view_tv_login.setOnClickListener(null);
    view_tv_login = null;
    view_tv_register.setOnClickListener(null);
    view_tv_register = null;
    view_tv_forget.setOnClickListener(null);
    view_tv_forget = null;
  }
}
