/*
 * Binds TextSizeActivity to its layout by assigning the three sample text views and the custom
 * seek bar. It also sends taps on the back view to the activity's onClick through a debounced
 * listener. unbind nulls those fields and the listener, and throws if it is called twice.
 */
package com.garriro.energyhome.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;
import com.garriro.energyhome.view.CustomSeekBar;

public class TextSizeActivity_ViewBinding implements Unbinder {
  private TextSizeActivity target;

  private View tvBackView;

  @UiThread
  public TextSizeActivity_ViewBinding(TextSizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextSizeActivity_ViewBinding(final TextSizeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both presence and type, so a layout lacking these ids or using other view
    // classes fails at bind time.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", CustomSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    // Rapid repeat taps are ignored, so the change event is not posted twice from a double tap.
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
    // The target is copied to a local variable before the field is nulled so its view fields can
    // still be cleared.
    TextSizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.seekBar = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
