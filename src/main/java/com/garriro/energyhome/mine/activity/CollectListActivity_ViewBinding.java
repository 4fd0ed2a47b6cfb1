/*
 * Wires CollectListActivity to its layout. The constructor finds the tab RecyclerView in the given
 * root and stores it in the activity's field. It also routes back-view clicks to onClick through a
 * debouncing listener. unbind undoes both steps and may run only once.
 */
package com.garriro.energyhome.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

public class CollectListActivity_ViewBinding implements Unbinder {
  private CollectListActivity target;

  private View view7f080266;

  @UiThread
  public CollectListActivity_ViewBinding(CollectListActivity target) {
    // With no root given, the activity's decor view is searched, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectListActivity_ViewBinding(final CollectListActivity target, View source) {
    this.target = target;

    View view;
    target.rv_hd_type = Utils.findRequiredViewAsType(source, R.id.rv_hd_type, "field 'rv_hd_type'", RecyclerView.class);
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
    CollectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_hd_type = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
  }
}
