/*
 * Wires the views of HeadlinesSearchActivity's layout into its fields and sends taps on the back
 * and search views to its onClick. The one-argument constructor looks views up from the window's
 * decor view, so the activity's content view must already be set. Every lookup is required, and
 * unbind undoes the wiring and may run only once.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.energyhome.R;
import com.garriro.energyhome.view.ClearEditText;
import com.garriro.energyhome.view.FlowLayout;

public class HeadlinesSearchActivity_ViewBinding implements Unbinder {

    private HeadlinesSearchActivity target;

    /**
     * Kept so that unbind can remove their click listeners.
     */
    private View tvBackView;
    private View tvSearchView;

    @UiThread
    public HeadlinesSearchActivity_ViewBinding(HeadlinesSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeadlinesSearchActivity_ViewBinding(final HeadlinesSearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view is not of the given class.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
        target.ll_no_result = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'll_no_result'", LinearLayout.class);
        target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
        target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", FlowLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);

        // Both views get a debouncing listener that suppresses rapid repeat clicks, and both call
        // the same onClick, which tells them apart by id.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadlinesSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second call fail at the guard above instead of touching
        // fields already nulled.
        this.target = null;

        target.et_search = null;
        target.ll_search = null;
        target.ll_result = null;
        target.ll_no_result = null;
        target.rv_hot = null;
        target.ll_history = null;
        target.rv_list = null;
        target.srl_control = null;

        // Removing the listeners drops their references to the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
