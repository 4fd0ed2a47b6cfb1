/*
 * Binds an IntegralFragment to its inflated layout. The constructor looks up each required view in
 * the source hierarchy by resource id and stores it in the matching fragment field. On eight
 * clickable views it also installs a debouncing listener that forwards to the fragment's single
 * onClick(View) handler. Those eight views are also kept in this object's own fields so that
 * unbind can detach their listeners later. Construction must happen on the UI thread after the
 * layout exists; unbind may run only once, and afterwards the fragment's view fields are null.
 */
package com.garriro.energyhome.integral.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.energyhome.R;

public class IntegralFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private IntegralFragment target;

  /**
   * Views that carry a click listener are kept here as well as in the fragment, so unbind can
   * still reach them after clearing the fragment's fields.
   */
  private View rbAllView;

  private View rbXpView;

  private View rbJfView;

  private View rbXlView;

  private View tvSxView;

  /**
   * btn_reset, btn_send and ll_search have no field in the fragment, so these references are the
   * only handle kept on them for removing listeners.
   */
  private View btnResetView;

  private View btnSendView;

  private View llSearchView;

  @UiThread
  public IntegralFragment_ViewBinding(final IntegralFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    target.tvTopview = Utils.findRequiredViewAsType(source, R.id.tv_topview, "field 'tvTopview'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.rv_goodslist = Utils.findRequiredViewAsType(source, R.id.rv_goodslist, "field 'rv_goodslist'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.rv_fw = Utils.findRequiredViewAsType(source, R.id.rv_fw, "field 'rv_fw'", RecyclerView.class);
    target.rv_jfqj = Utils.findRequiredViewAsType(source, R.id.rv_jfqj, "field 'rv_jfqj'", RecyclerView.class);
    target.rv_xlqj = Utils.findRequiredViewAsType(source, R.id.rv_xlqj, "field 'rv_xlqj'", RecyclerView.class);
    // Views needing both a field and a handler are found once as a plain View and then cast, so
    // the same instance gets the listener and is remembered in rbAllView.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rb_all' and method 'onClick'");
    target.rb_all = Utils.castView(view, R.id.rb_all, "field 'rb_all'", CheckBox.class);
    rbAllView = view;
    // The debouncing listener drops further clicks that arrive before the pending one has been
    // handled; every handler passes the clicked view to the same target.onClick, which must tell
    // the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_xp, "field 'rb_xp' and method 'onClick'");
    target.rb_xp = Utils.castView(view, R.id.rb_xp, "field 'rb_xp'", CheckBox.class);
    rbXpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_jf, "field 'rb_jf' and method 'onClick'");
    target.rb_jf = Utils.castView(view, R.id.rb_jf, "field 'rb_jf'", CheckBox.class);
    rbJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_xl, "field 'rb_xl' and method 'onClick'");
    target.rb_xl = Utils.castView(view, R.id.rb_xl, "field 'rb_xl'", CheckBox.class);
    rbXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four range inputs are only bound as fields; no listener is attached to them.
    target.et_minIntegral = Utils.findRequiredViewAsType(source, R.id.et_minIntegral, "field 'et_minIntegral'", EditText.class);
    target.et_maxIntegral = Utils.findRequiredViewAsType(source, R.id.et_maxIntegral, "field 'et_maxIntegral'", EditText.class);
    target.et_minSale = Utils.findRequiredViewAsType(source, R.id.et_minSale, "field 'et_minSale'", EditText.class);
    target.et_maxSale = Utils.findRequiredViewAsType(source, R.id.et_maxSale, "field 'et_maxSale'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sx, "field 'tv_sx' and method 'onClick'");
    target.tv_sx = Utils.castView(view, R.id.tv_sx, "field 'tv_sx'", TextView.class);
    tvSxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound here, so the description mentions just the method and the
    // fragment receives no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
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
    // Copying target to a local before nulling the field keeps the fragment reachable for the
    // clearing below, while any later unbind call fails with IllegalStateException.
    IntegralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the discarded view hierarchy; fragment code
    // that reads them after unbind sees null.
    target.srl_control = null;
    target.tvTopview = null;
    target.drawerLayout = null;
    target.rv_category = null;
    target.rv_goodslist = null;
    target.ll_no_data = null;
    target.rv_fw = null;
    target.rv_jfqj = null;
    target.rv_xlqj = null;
    target.rb_all = null;
    target.rb_xp = null;
    target.rb_jf = null;
    target.rb_xl = null;
    target.et_minIntegral = null;
    target.et_maxIntegral = null;
    target.et_minSale = null;
    target.et_maxSale = null;
    target.tv_sx = null;

    // The anonymous listeners capture target, so they are removed from each kept view; otherwise
    // those views would keep the fragment reachable.
    rbAllView.setOnClickListener(null);
    rbAllView = null;
    rbXpView.setOnClickListener(null);
    rbXpView = null;
    rbJfView.setOnClickListener(null);
    rbJfView = null;
    rbXlView.setOnClickListener(null);
    rbXlView = null;
    tvSxView.setOnClickListener(null);
    tvSxView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
