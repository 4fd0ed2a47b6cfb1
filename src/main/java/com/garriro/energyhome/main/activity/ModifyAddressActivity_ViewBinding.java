/*
 * Binds ModifyAddressActivity's views and click handlers. The constructor finds each required view
 * by id in the given root and stores it in the activity's fields. Clicks on tv_modify, tv_cancel
 * and tv_back are routed to the activity's onClick through debouncing listeners. unbind reverses
 * all of this, and the clicked views are kept in private fields so their listeners can be removed
 * there.
 */
package com.garriro.energyhome.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  private ModifyAddressActivity target;

  private View tvModifyView;
  private View tvCancelView;
  private View tvBackView;

  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set for
    // the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressActivity_ViewBinding(final ModifyAddressActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is absent from source, and the quoted text names the
    // field in that error.
    target.ll_new = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'll_new'", LinearLayout.class);
    target.tv_new_address = Utils.findRequiredViewAsType(source, R.id.tv_new_address, "field 'tv_new_address'", TextView.class);
    // tv_modify is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tv_modify' and method 'onClick'");
    target.tv_modify = Utils.castView(view, R.id.tv_modify, "field 'tv_modify'", TextView.class);
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // tv_back is only a click target, so it is kept here but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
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
    ModifyAddressActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_new = null;
    target.tv_new_address = null;
    target.tv_modify = null;
    target.tv_cancel = null;
    target.tv_address = null;

    // Removing the listeners drops their references to target, so the views no longer hold on to
    // the activity.
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
