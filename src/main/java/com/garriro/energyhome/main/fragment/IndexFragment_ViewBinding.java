/*
 * Connects an IndexFragment to its inflated view: the constructor finds each required view by id
 * in source, casts it and stores it on the fragment's fields, and for every id named in the
 * fragment's @OnClick it installs a DebouncingOnClickListener that calls target.onClick. The
 * clickable views are also kept here because unbind later needs them to take the listeners off.
 * unbind clears target first, nulls the seven view fields and removes all thirteen listeners; a
 * second unbind throws IllegalStateException.
 */
package com.garriro.energyhome.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;

/**
 * Binds the views and click handlers of IndexFragment and clears them again in unbind.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private IndexFragment target;

  /**
   * Each view_ field holds one clickable view only so unbind can remove its listener; none of them
   * is read anywhere else in this class.
   */
  private View view_tv_area;

  private View view_tv_search;

  private View view_tv_scan;

  private View view_tv_learn_train;

  private View view_tv_cxjy;

  private View view_tv_gybf;

  private View view_tv_qjxd;

  private View view_tv_xczl;

  private View view_tv_mjmf;

  private View view_tv_xczx;

  private View view_tv_tpgj;

  private View view_tv_headlines;

  private View view_tv_jifen_desc;

  /**
   * There is no constructor taking only the fragment, so the caller must pass the root view to
   * search in.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has another type, so a layout change fails here rather than later.
    target.tvTopview = Utils.findRequiredViewAsType(source, R.id.tv_topview, "field 'tvTopview'", TextView.class);
    // tv_area is both a field and a click target, so a single lookup serves the cast below and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    view_tv_area = view;
    // DebouncingOnClickListener drops further clicks, on this or any other debouncing listener,
    // until the main thread has posted back after the first one, so a quick double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only found, cast and stored.
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.vp_banner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vp_banner'", ViewPager.class);
    target.vf_ttkx = Utils.findRequiredViewAsType(source, R.id.vf_ttkx, "field 'vf_ttkx'", ViewFlipper.class);
    target.ll_bzjf = Utils.findRequiredViewAsType(source, R.id.ll_bzjf, "field 'll_bzjf'", LinearLayout.class);
    target.tv_no_bzjf = Utils.findRequiredViewAsType(source, R.id.tv_no_bzjf, "field 'tv_no_bzjf'", TextView.class);
    // Ids bound only to the method get no field on the fragment; their View is kept just in this
    // class.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view_tv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
    view_tv_scan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_train, "method 'onClick'");
    view_tv_learn_train = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cxjy, "method 'onClick'");
    view_tv_cxjy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gybf, "method 'onClick'");
    view_tv_gybf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qjxd, "method 'onClick'");
    view_tv_qjxd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xczl, "method 'onClick'");
    view_tv_xczl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mjmf, "method 'onClick'");
    view_tv_mjmf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xczx, "method 'onClick'");
    view_tv_xczx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tpgj, "method 'onClick'");
    view_tv_tpgj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_headlines, "method 'onClick'");
    view_tv_headlines = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jifen_desc, "method 'onClick'");
    view_tv_jifen_desc = view;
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
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so if a later step throws, the guard above still blocks a
    // second attempt.
    this.target = null;

    // Nulls the fragment's fields so it keeps no views of a destroyed layout.
    target.tvTopview = null;
    target.tv_area = null;
    target.tv_integral = null;
    target.vp_banner = null;
    target.vf_ttkx = null;
    target.ll_bzjf = null;
    target.tv_no_bzjf = null;

    // Removing the listeners drops their reference to the fragment through the captured target.
    view_tv_area.setOnClickListener(null);
    view_tv_area = null;
    view_tv_search.setOnClickListener(null);
    view_tv_search = null;
    view_tv_scan.setOnClickListener(null);
    view_tv_scan = null;
    view_tv_learn_train.setOnClickListener(null);
    view_tv_learn_train = null;
    view_tv_cxjy.setOnClickListener(null);
    view_tv_cxjy = null;
    view_tv_gybf.setOnClickListener(null);
    view_tv_gybf = null;
    view_tv_qjxd.setOnClickListener(null);
    view_tv_qjxd = null;
    view_tv_xczl.setOnClickListener(null);
    view_tv_xczl = null;
    view_tv_mjmf.setOnClickListener(null);
    view_tv_mjmf = null;
    view_tv_xczx.setOnClickListener(null);
    view_tv_xczx = null;
    view_tv_tpgj.setOnClickListener(null);
    view_tv_tpgj = null;
    view_tv_headlines.setOnClickListener(null);
    view_tv_headlines = null;
    view_tv_jifen_desc.setOnClickListener(null);
    view_tv_jifen_desc = null;
  }
}
