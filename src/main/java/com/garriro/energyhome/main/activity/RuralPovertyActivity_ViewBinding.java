/*
 * Butter Knife binding for RuralPovertyActivity. The constructor looks up each bound view under
 * the given root and stores it in the activity's field. It then routes taps on the back and search
 * views to the activity's onClick through debouncing listeners. unbind reverses this by clearing
 * the fields and listeners, and it can succeed only once.
 */
package com.garriro.energyhome.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.energyhome.R;

public class RuralPovertyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RuralPovertyActivity target;

  /**
   * Kept so unbind can remove the listener it set on this view.
   */
  private View viewTvBack;

  private View viewTvSearch;

  @UiThread
  public RuralPovertyActivity_ViewBinding(RuralPovertyActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuralPovertyActivity_ViewBinding(final RuralPovertyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mLineIndicator = Utils.findRequiredViewAsType(source, R.id.lineIndicator, "field 'mLineIndicator'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    viewTvBack = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // The debouncing listener lets one tap through and ignores further taps until the next frame.
    viewTvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTvSearch = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RuralPovertyActivity target = this.target;
    // A second unbind throws, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.vp = null;
    target.mLineIndicator = null;
    target.rv_list = null;
    target.srl_control = null;
    target.ll_no_data = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
