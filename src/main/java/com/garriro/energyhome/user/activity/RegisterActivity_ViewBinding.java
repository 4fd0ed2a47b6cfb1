/*
 * Connects a RegisterActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id and stores it in the activity's package-visible fields. It also attaches
 * debounced click listeners that all forward to the activity's single onClick method. Views that
 * only need a click handler are kept in private fields of this class so that unbind can later
 * detach their listeners. unbind may run once; afterwards the activity's view fields are null and
 * the listeners are gone.
 */
package com.garriro.energyhome.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;
import com.garriro.energyhome.view.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which also marks the binding as spent, so a
   * second unbind throws IllegalStateException.
   */
  private RegisterActivity target;

  /**
   * Held so unbind can remove the click listener. tv_code is also stored in an activity field, but
   * the other five click targets exist only in this class.
   */
  private View tvCodeView;

  private View tvBackView;

  private View tvNextView;

  private View tvRegisterView;

  private View tvSetAddressView;

  private View tvReLocateView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, naming the quoted field, if
    // the id is absent or the view is not of the given class. A layout change that removes or
    // retypes a view therefore fails here at bind time rather than later at use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_first = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'll_first'", LinearLayout.class);
    target.ll_second = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'll_second'", LinearLayout.class);
    target.sp_city = Utils.findRequiredViewAsType(source, R.id.sp_city, "field 'sp_city'", Spinner.class);
    target.sp_county = Utils.findRequiredViewAsType(source, R.id.sp_county, "field 'sp_county'", Spinner.class);
    target.sp_street = Utils.findRequiredViewAsType(source, R.id.sp_street, "field 'sp_street'", Spinner.class);
    target.sp_village = Utils.findRequiredViewAsType(source, R.id.sp_village, "field 'sp_village'", Spinner.class);
    target.sp_education = Utils.findRequiredViewAsType(source, R.id.sp_education, "field 'sp_education'", Spinner.class);
    target.sp_political_status = Utils.findRequiredViewAsType(source, R.id.sp_political_status, "field 'sp_political_status'", Spinner.class);
    // tv_code is both a field and a click target, so it is looked up once as a plain View and then
    // cast separately. The description string covers both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap reaches onClick once. The activity tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", ClearEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearEditText.class);
    target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", ClearEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.rb_man = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RadioButton.class);
    target.rb_woman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rb_woman'", RadioButton.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.tv_user_pact = Utils.findRequiredViewAsType(source, R.id.tv_user_pact, "field 'tv_user_pact'", TextView.class);
    // From here on the views are click-only: the activity has no field for them, and the shared
    // local view is reused for each lookup.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_address, "method 'onClick'");
    tvSetAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_locate, "method 'onClick'");
    tvReLocateView = view;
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
    // Copying target into a local before clearing the field lets the rest of the method keep using
    // it while this binding already reads as cleared.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Any activity code that
    // reads these fields after unbind sees null.
    target.tv_title = null;
    target.ll_first = null;
    target.ll_second = null;
    target.sp_city = null;
    target.sp_county = null;
    target.sp_street = null;
    target.sp_village = null;
    target.sp_education = null;
    target.sp_political_status = null;
    target.tv_code = null;
    target.tv_address = null;
    target.et_address = null;
    target.et_phone = null;
    target.et_name = null;
    target.et_idCard = null;
    target.et_password = null;
    target.et_code = null;
    target.rb_man = null;
    target.rb_woman = null;
    target.cb_agree = null;
    target.tv_user_pact = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener holds through the final target parameter.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvSetAddressView.setOnClickListener(null);
    tvSetAddressView = null;
    tvReLocateView.setOnClickListener(null);
    tvReLocateView = null;
  }
}
