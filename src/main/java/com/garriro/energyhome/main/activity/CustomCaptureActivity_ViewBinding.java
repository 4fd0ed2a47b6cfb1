/*
 * Attaches CustomCaptureActivity's preview and hint fields and its shared onClick to the inflated
 * layout, and detaches them in unbind. The back and album buttons both call the same onClick,
 * which tells them apart by id. Each lookup is required, so a missing or wrongly typed view throws
 * during binding. Both listeners are debounced, ignoring a click that arrives before the previous
 * one has been handled.
 */
package com.garriro.energyhome.main.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

/**
 * Binds the views and click handlers of CustomCaptureActivity and clears them again in unbind.
 */
public class CustomCaptureActivity_ViewBinding implements Unbinder {
  private CustomCaptureActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view_tv_back;

  private View view_tv_album;

  @UiThread
  public CustomCaptureActivity_ViewBinding(CustomCaptureActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomCaptureActivity_ViewBinding(final CustomCaptureActivity target, View source) {
    this.target = target;

    View view;
    target.sv_preview = Utils.findRequiredViewAsType(source, R.id.sv_preview, "field 'sv_preview'", SurfaceView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view_tv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onClick'");
    view_tv_album = view;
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
    CustomCaptureActivity target = this.target;
    // A second call to unbind throws instead of running again on the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_preview = null;
    target.tv_hint = null;

    view_tv_back.setOnClickListener(null);
    view_tv_back = null;
    view_tv_album.setOnClickListener(null);
    view_tv_album = null;
  }
}
