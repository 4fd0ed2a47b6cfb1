/*
 * Connects CxjyActivity's annotated fields and back-button handler to views in its layout, and
 * releases them in unbind. The one-argument constructor uses the window's decor view as the search
 * root and delegates to the two-argument one. That constructor assigns three required views to the
 * activity's fields and routes clicks on tv_back to onClick through a debouncing listener. unbind
 * can run only once, because it nulls target and a second call throws IllegalStateException.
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

public class CxjyActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings were already cleared.
     */
    private CxjyActivity target;

    /**
     * Keeps the back view so unbind can remove the listener it was given.
     */
    private View view2131231334;

    @UiThread
    public CxjyActivity_ViewBinding(CxjyActivity target) {
        // The decor view is the root, so the lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CxjyActivity_ViewBinding(final CxjyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view2131231334 = view;
        // The debouncing listener drops clicks that come in quick succession before it forwards to
        // the activity's onClick.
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
        CxjyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.srl_control = null;
        target.ll_no_data = null;

        // Removing the listener drops the closure that still refers to the activity.
        view2131231334.setOnClickListener(null);
        view2131231334 = null;
    }
}
