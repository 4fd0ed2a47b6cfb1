/*
 * Connects AddFamilyActivity's two EditText fields and its back and add buttons to the inflated
 * layout, routing both button clicks to the activity's onClick through debouncing listeners.
 * unbind reverses all of this and may run only once.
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

public class AddFamilyActivity_ViewBinding implements Unbinder {
  private AddFamilyActivity target;

  private View view7f080266;

  private View view7f080261;

  @UiThread
  public AddFamilyActivity_ViewBinding(AddFamilyActivity target) {
    // Searches from the window's decor view, so the layout must be set before binding or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyActivity_ViewBinding(final AddFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // Kept so unbind can detach this listener later.
    view7f080266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view7f080261 = view;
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
    AddFamilyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and the stored click views drops references to the views.
    target.et_name = null;
    target.et_code = null;

    view7f080266.setOnClickListener(null);
    view7f080266 = null;
    view7f080261.setOnClickListener(null);
    view7f080261 = null;
  }
}
