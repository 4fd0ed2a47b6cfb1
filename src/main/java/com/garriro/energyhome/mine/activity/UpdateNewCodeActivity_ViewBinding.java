/*
 * Wires UpdateNewCodeActivity to its layout. The constructor finds et_code and the two clickable
 * views in the source view and stores the EditText in the activity's field. It routes clicks on
 * tv_back and tv_send to the activity's onClick through ButterKnife's debouncing listener. unbind
 * reverses this by clearing the field and both listeners.
 */
package com.garriro.energyhome.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

public class UpdateNewCodeActivity_ViewBinding implements Unbinder {
  private UpdateNewCodeActivity target;

  private View tvBackView;

  private View tvSendView;

  @UiThread
  public UpdateNewCodeActivity_ViewBinding(UpdateNewCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNewCodeActivity_ViewBinding(final UpdateNewCodeActivity target, View source) {
    this.target = target;

    View view;
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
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
    UpdateNewCodeActivity target = this.target;
    // A second unbind finds target already null and throws, instead of reaching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
