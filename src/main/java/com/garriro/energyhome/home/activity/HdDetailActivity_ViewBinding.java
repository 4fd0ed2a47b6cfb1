/*
 * Binds the detail activity's views by id into its fields, routes taps on four views to the
 * activity's onClick, and undoes both in unbind. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set. Each required lookup
 * throws if the id is absent or the view has another type, and the field name in the message
 * identifies which one. The four clickable views are kept in fields so unbind can detach their
 * listeners. unbind works once: a second call throws.
 */
package com.garriro.energyhome.home.activity;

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

public class HdDetailActivity_ViewBinding implements Unbinder {
  private HdDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set on ll_gz. The three fields below do the
   * same for ll_submit, ll_hexiao and tv_back.
   */
  private View view7f080133;

  private View view7f080153;

  private View view7f080134;

  private View view7f080266;

  @UiThread
  public HdDetailActivity_ViewBinding(HdDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found below
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HdDetailActivity_ViewBinding(final HdDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopview = Utils.findRequiredViewAsType(source, R.id.tv_topview, "field 'tvTopview'", TextView.class);
    target.tv_gz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tv_gz'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // One lookup serves both the ll_gz field and its listener. The view is stored before the
    // listener is set, which lets unbind reach it later.
    view = Utils.findRequiredView(source, R.id.ll_gz, "field 'll_gz' and method 'onClick'");
    target.ll_gz = Utils.castView(view, R.id.ll_gz, "field 'll_gz'", LinearLayout.class);
    view7f080133 = view;
    // The debouncing listener ignores a tap that arrives before the previous one's handling has
    // been posted back to the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    view7f080153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hexiao, "field 'll_hexiao' and method 'onClick'");
    target.ll_hexiao = Utils.castView(view, R.id.ll_hexiao, "field 'll_hexiao'", LinearLayout.class);
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    // tv_back has no field in the activity. It is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view7f080266 = view;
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
    HdDetailActivity target = this.target;
    // A repeated unbind stops here instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes any later unbind fail the check above.
    this.target = null;

    target.tvTopview = null;
    target.tv_gz = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_address = null;
    target.ll_gz = null;
    target.tv_introduce = null;
    target.tv_reward = null;
    target.ll_image = null;
    target.rv_image = null;
    target.ll_submit = null;
    target.ll_hexiao = null;
    target.tv_type = null;
    target.tv_reason = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so views that
    // outlive it do not keep it reachable.
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
    view7f080153.setOnClickListener(null);
    view7f080153 = null;
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
  }
}
