/*
 * Connects FamilyActivity's annotated fields to views in a given view tree and sends clicks on
 * five views to its single onClick, which tells them apart by id. Each lookup goes through
 * ButterKnife's required-view helpers, which throw when an id is missing or has the wrong type.
 * Every click listener is a DebouncingOnClickListener, which drops rapid repeat clicks. unbind
 * undoes all of this once.
 */
package com.garriro.energyhome.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

public class FamilyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private FamilyActivity target;

  /**
   * Click targets are kept here so unbind can remove their listeners; tv_back and btn_create have
   * no field in the activity, so these are their only references.
   */
  private View view2131231334;

  private View view2131231393;

  private View view2131230826;

  private View view2131231353;

  private View view2131231332;

  @UiThread
  public FamilyActivity_ViewBinding(FamilyActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyActivity_ViewBinding(final FamilyActivity target, View source) {
    this.target = target;

    View view;
    target.ll_notdata = Utils.findRequiredViewAsType(source, R.id.ll_notdata, "field 'll_notdata'", LinearLayout.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.tv_jtsf = Utils.findRequiredViewAsType(source, R.id.tv_jtsf, "field 'tv_jtsf'", TextView.class);
    // tv_jtgl is both a field and a click target: it is found once, then castView checks that it
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_jtgl, "field 'tv_jtgl' and method 'onClick'");
    target.tv_jtgl = Utils.castView(view, R.id.tv_jtgl, "field 'tv_jtgl'", TextView.class);
    view2131231393 = view;
    // Every listener forwards to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131231353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_assign = Utils.findRequiredViewAsType(source, R.id.ll_assign, "field 'll_assign'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_assign, "field 'tv_assign' and method 'onClick'");
    target.tv_assign = Utils.castView(view, R.id.tv_assign, "field 'tv_assign'", TextView.class);
    view2131231332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_family = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'rv_family'", RecyclerView.class);
    // tv_back and btn_create are bound for clicks only, with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onClick'");
    view2131230826 = view;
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
    FamilyActivity target = this.target;
    // A second unbind throws, because target is nulled straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references means the activity stops holding views after unbind.
    target.ll_notdata = null;
    target.ll_data = null;
    target.tv_jtsf = null;
    target.tv_jtgl = null;
    target.tv_name = null;
    target.tv_integral = null;
    target.ll_delete = null;
    target.tv_delete = null;
    target.ll_assign = null;
    target.tv_assign = null;
    target.rv_family = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // listeners that capture target.
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231353.setOnClickListener(null);
    view2131231353 = null;
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
