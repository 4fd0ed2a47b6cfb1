/*
 * Looks up the four tab labels in the activity's view tree, stores them in its fields and routes
 * their clicks to onClick; unbind undoes both and may be called only once.
 */
package com.garriro.energyhome.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

/**
 * Binds the views and click handlers of MainActivity and clears them again in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener from each view.
   */
  private View view_tv_tab_index;

  private View view_tv_tab_home;

  private View view_tv_tab_integral;

  private View view_tv_tab_mine;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_tab_index, "field 'tv_tab_index' and method 'onClick'");
    // castView checks that the view is a TextView before assigning it.
    target.tv_tab_index = Utils.castView(view, R.id.tv_tab_index, "field 'tv_tab_index'", TextView.class);
    view_tv_tab_index = view;
    // The debouncing listener drops a click that arrives before the main thread has run once after
    // the previous one; otherwise it calls onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tv_tab_home' and method 'onClick'");
    target.tv_tab_home = Utils.castView(view, R.id.tv_tab_home, "field 'tv_tab_home'", TextView.class);
    view_tv_tab_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_integral, "field 'tv_tab_integral' and method 'onClick'");
    target.tv_tab_integral = Utils.castView(view, R.id.tv_tab_integral, "field 'tv_tab_integral'", TextView.class);
    view_tv_tab_integral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_mine, "field 'tv_tab_mine' and method 'onClick'");
    target.tv_tab_mine = Utils.castView(view, R.id.tv_tab_mine, "field 'tv_tab_mine'", TextView.class);
    view_tv_tab_mine = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so this binding cannot be unbound twice.
    this.target = null;

    // Nulling the fields leaves the activity with no references to its destroyed views.
    target.tv_tab_index = null;
    target.tv_tab_home = null;
    target.tv_tab_integral = null;
    target.tv_tab_mine = null;

    // Removing the listeners frees the views from the anonymous classes that capture the activity.
    view_tv_tab_index.setOnClickListener(null);
    view_tv_tab_index = null;
    view_tv_tab_home.setOnClickListener(null);
    view_tv_tab_home = null;
    view_tv_tab_integral.setOnClickListener(null);
    view_tv_tab_integral = null;
    view_tv_tab_mine.setOnClickListener(null);
    view_tv_tab_mine = null;
  }
}
