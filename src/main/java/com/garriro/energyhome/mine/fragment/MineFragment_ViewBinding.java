/*
 * Connects MineFragment to the view tree passed in as source: five display fields are filled and
 * sixteen views get a listener that forwards to the fragment's one onClick, which tells them apart
 * by id. The head image is both a display field and a click target, so it is found once and then
 * cast. Each clicked view is kept in a field so unbind can remove its listener, and unbind clears
 * everything and may run only once.
 */
package com.garriro.energyhome.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.view.CircleImageView;
import com.garriro.energyhome.R;

/**
 * Binds the views and click handlers of MineFragment and clears them again in unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which the unbind guard checks.
   */
  private MineFragment target;

  /**
   * Holds the same view as target.img_head; unbind clears both separately.
   */
  private View view_img_head;

  private View view_tv_jfmx;

  private View view_tv_sc;

  private View view_tv_order;

  private View view_tv_dzqh;

  private View view_tv_pm;

  private View view_tv_hd;

  private View view_tv_message;

  private View view_tv_hdrecord;

  private View view_tv_dhyd;

  private View view_tv_jfzm;

  private View view_tv_outlogin;

  private View view_tv_setting;

  private View view_rl_suggest;

  private View view_rl_textSize;

  private View view_iv_family;

  /**
   * source must contain every id below, normally the fragment's inflated root, since each lookup
   * is required and throws if the id is absent.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the listener; the message names both so a failure
    // says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
    // castView checks that the found view really is a CircleImageView before it is stored on the
    // fragment.
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", CircleImageView.class);
    view_img_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four text views are display-only and get no listener.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // The field name differs from the id; the lookup goes by R.id.tv_topview and the name is used
    // only in error messages.
    target.tvTopview = Utils.findRequiredViewAsType(source, R.id.tv_topview, "field 'tvTopview'", TextView.class);
    target.tv_jtName = Utils.findRequiredViewAsType(source, R.id.tv_jtName, "field 'tv_jtName'", TextView.class);
    // From here on, views are bound for clicks only and the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_jfmx, "method 'onClick'");
    view_tv_jfmx = view;
    // The debouncing listener passes one click through per frame, so a double tap on an entry does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same onClick, so adding a click target
        // means adding a case there too.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sc, "method 'onClick'");
    view_tv_sc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    view_tv_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dzqh, "method 'onClick'");
    view_tv_dzqh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pm, "method 'onClick'");
    view_tv_pm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hd, "method 'onClick'");
    view_tv_hd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onClick'");
    view_tv_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hdrecord, "method 'onClick'");
    view_tv_hdrecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dhyd, "method 'onClick'");
    view_tv_dhyd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jfzm, "method 'onClick'");
    view_tv_jfzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outlogin, "method 'onClick'");
    view_tv_outlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    view_tv_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggest, "method 'onClick'");
    view_rl_suggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_textSize, "method 'onClick'");
    view_rl_textSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last click target; a new one added after it also needs a field above and a clearing pair
    // in unbind.
    view = Utils.findRequiredView(source, R.id.iv_family, "method 'onClick'");
    view_iv_family = view;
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
    // Read into a local so the field can be nulled before teardown continues.
    MineFragment target = this.target;
    // A second unbind fails loudly rather than dereferencing fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be released once the fragment's view is gone.
    target.img_head = null;
    target.tv_name = null;
    target.tv_city = null;
    target.tvTopview = null;
    target.tv_jtName = null;

    // Each listener is removed before its field is dropped, so no view keeps pointing at the
    // fragment.
    view_img_head.setOnClickListener(null);
    view_img_head = null;
    view_tv_jfmx.setOnClickListener(null);
    view_tv_jfmx = null;
    view_tv_sc.setOnClickListener(null);
    view_tv_sc = null;
    view_tv_order.setOnClickListener(null);
    view_tv_order = null;
    view_tv_dzqh.setOnClickListener(null);
    view_tv_dzqh = null;
    view_tv_pm.setOnClickListener(null);
    view_tv_pm = null;
    view_tv_hd.setOnClickListener(null);
    view_tv_hd = null;
    view_tv_message.setOnClickListener(null);
    view_tv_message = null;
    view_tv_hdrecord.setOnClickListener(null);
    view_tv_hdrecord = null;
    view_tv_dhyd.setOnClickListener(null);
    view_tv_dhyd = null;
    view_tv_jfzm.setOnClickListener(null);
    view_tv_jfzm = null;
    view_tv_outlogin.setOnClickListener(null);
    view_tv_outlogin = null;
    view_tv_setting.setOnClickListener(null);
    view_tv_setting = null;
    view_rl_suggest.setOnClickListener(null);
    view_rl_suggest = null;
    view_rl_textSize.setOnClickListener(null);
    view_rl_textSize = null;
    view_iv_family.setOnClickListener(null);
    view_iv_family = null;
  }
}
