/*
 * Routes taps on the back and finish views of the feedback confirmation screen to its onClick
 * through debounced listeners. Only the listener views are kept, since the activity has no bound
 * fields. unbind detaches both listeners and may be called only once.
 */
package com.garriro.energyhome.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

public class SuggestSuccessActivity_ViewBinding implements Unbinder {
  private SuggestSuccessActivity target;

  private View tvBackView;

  private View tvFinishView;

  @UiThread
  public SuggestSuccessActivity_ViewBinding(SuggestSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestSuccessActivity_ViewBinding(final SuggestSuccessActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id, so a missing button shows up at bind
    // time.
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
    // Nulling target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
