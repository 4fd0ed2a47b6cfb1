/*
 * Binds JifenDescActivity's WebView field and sends a tap on the back view to its onClick through
 * a debouncing listener. The one-argument constructor searches the window's decor view, and both
 * lookups throw if their id is missing. unbind nulls the field and detaches the listener, and
 * throws if called a second time.
 */
package com.garriro.energyhome.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.garriro.energyhome.R;

public class JifenDescActivity_ViewBinding implements Unbinder {

    private JifenDescActivity target;

    private View tvBackView;

    @UiThread
    public JifenDescActivity_ViewBinding(JifenDescActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JifenDescActivity_ViewBinding(final JifenDescActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        tvBackView = view;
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
        JifenDescActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the cleanup is what makes the guard above reject a repeated
        // unbind.
        this.target = null;

        target.webView = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
