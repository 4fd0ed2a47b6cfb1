/*
 * Connects PersonalActivity to its layout: the constructor looks up each required view by id,
 * fills the activity's seven display fields and sends clicks on eight views to the activity's
 * single onClick, which tells them apart by view id. Each clickable view is kept in its own field
 * so unbind can remove exactly the listeners it set. unbind clears fields and listeners and may
 * run only once for a binding.
 */
package com.garriro.energyhome.mine.activity;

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
 * Binds the views and click handlers of PersonalActivity and clears them again in unbind.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private PersonalActivity target;

  private View view_tv_back;

  private View view_rl_head;

  private View view_rl_name;

  private View view_rl_sex;

  private View view_rl_education;

  private View view_rl_political;

  private View view_rl_phone;

  private View view_rl_idCard;

  /**
   * Searches the window's decor view, so the activity's layout must be set before this runs or the
   * required lookups fail.
   */
  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws, with the
   * quoted field or method name in the message.
   */
  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_political = Utils.findRequiredViewAsType(source, R.id.tv_political, "field 'tv_political'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_idCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tv_idCard'", TextView.class);
    // One local is reused for each click target, while the matching field keeps the reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view_tv_back = view;
    // DebouncingOnClickListener lets one click through and ignores further ones until the main
    // thread has moved on, so a double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, since onClick chooses its action from the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view_rl_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    view_rl_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view_rl_sex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education, "method 'onClick'");
    view_rl_education = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_political, "method 'onClick'");
    view_rl_political = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view_rl_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_idCard, "method 'onClick'");
    view_rl_idCard = view;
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
    // Copied to a local so the field can be cleared before the rest of the teardown.
    PersonalActivity target = this.target;
    // A second unbind throws instead of silently touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity no longer holds views after unbind.
    target.img_head = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_education = null;
    target.tv_political = null;
    target.tv_phone = null;
    target.tv_idCard = null;

    // Each listener is removed before its field is cleared, so the views stop pointing back to the
    // activity through this binding.
    view_tv_back.setOnClickListener(null);
    view_tv_back = null;
    view_rl_head.setOnClickListener(null);
    view_rl_head = null;
    view_rl_name.setOnClickListener(null);
    view_rl_name = null;
    view_rl_sex.setOnClickListener(null);
    view_rl_sex = null;
    view_rl_education.setOnClickListener(null);
    view_rl_education = null;
    view_rl_political.setOnClickListener(null);
    view_rl_political = null;
    view_rl_phone.setOnClickListener(null);
    view_rl_phone = null;
    view_rl_idCard.setOnClickListener(null);
    view_rl_idCard = null;
  }
}
