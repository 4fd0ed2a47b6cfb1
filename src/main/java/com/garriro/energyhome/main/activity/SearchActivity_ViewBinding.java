/*
 * Butter Knife binding for SearchActivity. The constructor finds each bound view under a root
 * view, stores it in the activity's matching field, and sends taps on the back and search views to
 * the activity's onClick through debouncing listeners. unbind clears those fields and listeners
 * and throws if it is called again.
 */
package com.garriro.energyhome.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;
import com.garriro.energyhome.view.ClearEditText;
import com.garriro.energyhome.view.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and then used to reject a second unbind.
   */
  private SearchActivity target;

  /**
   * Held so unbind can detach the click listener from the back view.
   */
  private View viewTvBack;

  private View viewTvSearch;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, naming the field in the
    // message.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.ll_no_result = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'll_no_result'", LinearLayout.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", FlowLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    viewTvBack = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // Repeated quick taps on back or search reach onClick once, because the debouncing listener
    // drops taps until the next frame.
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
    SearchActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.ll_search = null;
    target.ll_result = null;
    target.ll_no_result = null;
    target.rv_hot = null;
    target.ll_history = null;
    target.rv_list = null;

    // Listeners are detached before the view references are dropped, so these views stop calling
    // into the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
