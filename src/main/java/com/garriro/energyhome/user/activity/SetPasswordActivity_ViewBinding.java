/*
 * Binds SetPasswordActivity to its layout with ButterKnife. It looks up the password field and
 * wires the back and finish views to the activity's onClick through debounced listeners; unbind
 * undoes both. unbind may run once, and a second call throws IllegalStateException.
 */
package com.garriro.energyhome.user.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View tvBackView;

  private View tvFinishView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Searches from the window's decor view, so the ids must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming et_password if the layout has no EditText with that id.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    tvFinishView = view;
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
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;

    // The back and finish views are referenced only in this class, so these fields exist to let
    // unbind detach their listeners.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
