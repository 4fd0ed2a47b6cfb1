/*
 * Connects AssImgPreviewActivity's fields and its onClick handler to views found in a source view,
 * and clears them again in unbind. The constructors look up the required views and attach a click
 * listener to tv_back. unbind nulls the fields, removes the listener and can only run once.
 */
package com.garriro.energyhome.view.FullScreenImg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

/**
 * Binds the views and click handlers of AssImgPreviewActivity and clears them again in unbind.
 */
public class AssImgPreviewActivity_ViewBinding implements Unbinder {
  private AssImgPreviewActivity target;

  private View view_tv_back;

  @UiThread
  public AssImgPreviewActivity_ViewBinding(AssImgPreviewActivity target) {
    // With only an Activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssImgPreviewActivity_ViewBinding(final AssImgPreviewActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws when the view is missing or of the wrong type, and the quoted field name
    // goes into the error message.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view_tv_back = view;
    // The debouncing listener drops a click that comes straight after another, so onClick is not
    // run twice for one double tap.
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
    AssImgPreviewActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tv_index = null;

    // The listener is removed so the view no longer refers to the activity.
    view_tv_back.setOnClickListener(null);
    view_tv_back = null;
  }
}
