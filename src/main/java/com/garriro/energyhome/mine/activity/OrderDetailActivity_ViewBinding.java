/*
 * Binds OrderDetailActivity's fifteen view fields and routes clicks on five controls to its
 * onClick, in the form Butter Knife generates. The constructor resolves every view by id under the
 * source view. A required view that is missing makes Butter Knife throw, naming the field or
 * method in the description string. The three views that are both fields and click targets are
 * found once and then cast, while the back button and goods row are looked up only for their
 * listeners. Every clickable view is also held privately so unbind can remove its listener. unbind
 * nulls all fields and may be called only once.
 */
package com.garriro.energyhome.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind detects this and throws.
   */
  private OrderDetailActivity target;

  /**
   * These five views are retained only so unbind can detach their click listeners.
   */
  private View zcdhView;
  private View qrqsView;
  private View deleteView;
  private View tvBackView;
  private View rlGoodsView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the activity's decor view, so this constructor needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_status1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tv_status1'", TextView.class);
    target.tv_status2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tv_status2'", TextView.class);
    target.tv_status_line = Utils.findRequiredViewAsType(source, R.id.tv_status_line, "field 'tv_status_line'", ImageView.class);
    target.tv_status_line1 = Utils.findRequiredViewAsType(source, R.id.tv_status_line1, "field 'tv_status_line1'", ImageView.class);
    // RoundImageView is the declared type of iv_image, so the cast checks against that class.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", RoundImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
    target.tv_dhdate = Utils.findRequiredViewAsType(source, R.id.tv_dhdate, "field 'tv_dhdate'", TextView.class);
    target.tv_cgdate = Utils.findRequiredViewAsType(source, R.id.tv_cgdate, "field 'tv_cgdate'", TextView.class);
    target.tv_sddate = Utils.findRequiredViewAsType(source, R.id.tv_sddate, "field 'tv_sddate'", TextView.class);
    // The description names both the field and the method so a missing view reports every binding
    // that needs it.
    view = Utils.findRequiredView(source, R.id.iv_zcdh, "field 'iv_zcdh' and method 'onClick'");
    target.iv_zcdh = Utils.castView(view, R.id.iv_zcdh, "field 'iv_zcdh'", ImageView.class);
    zcdhView = view;
    // Each listener debounces rapid repeat taps and forwards the tapped view, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClickSource) {
        target.onClick(doClickSource);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrqs, "field 'iv_qrqs' and method 'onClick'");
    target.iv_qrqs = Utils.castView(view, R.id.iv_qrqs, "field 'iv_qrqs'", ImageView.class);
    qrqsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClickSource) {
        target.onClick(doClickSource);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClickSource) {
        target.onClick(doClickSource);
      }
    });
    // tv_back and rl_goods have no field in the activity; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClickSource) {
        target.onClick(doClickSource);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods, "method 'onClick'");
    rlGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClickSource) {
        target.onClick(doClickSource);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against double release; the exception means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.tv_status1 = null;
    target.tv_status2 = null;
    target.tv_status_line = null;
    target.tv_status_line1 = null;
    target.iv_image = null;
    target.tv_title = null;
    target.tv_num = null;
    target.tv_orderId = null;
    target.tv_dhdate = null;
    target.tv_cgdate = null;
    target.tv_sddate = null;
    target.iv_zcdh = null;
    target.iv_qrqs = null;
    target.iv_delete = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    zcdhView.setOnClickListener(null);
    zcdhView = null;
    qrqsView.setOnClickListener(null);
    qrqsView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlGoodsView.setOnClickListener(null);
    rlGoodsView = null;
  }
}
