/*
 * Fills the detail screen's fields with its views from the activity's tree and gives six views a
 * click listener that calls the activity's onClick. unbind nulls all fields and removes the
 * listeners; a second unbind throws.
 */
package com.garriro.energyhome.integral.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.view.banner.BannerViewPager;
import com.tencent.smtt.sdk.WebView;
import com.garriro.energyhome.R;

/**
 * Binds the views and click handlers of GoodsDetailActivity and clears them again in unbind.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Only clickable views are kept here, for removing their listeners. iv_back, iv_share and
   * ll_share are not stored in any activity field.
   */
  private View view_iv_back;

  private View view_iv_share;

  private View view_ll_share;

  private View view_ll_buy;

  private View view_ll_collect;

  private View view_ll_yuyue;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that message.
    target.tvTopview = Utils.findRequiredViewAsType(source, R.id.tv_topview, "field 'tvTopview'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // ll_buy is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'll_buy' and method 'onClick'");
    target.ll_buy = Utils.castView(view, R.id.ll_buy, "field 'll_buy'", LinearLayout.class);
    view_ll_buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so one onClick serves all six and tells them
        // apart by that view.
        target.onClick(p0);
      }
    });
    target.ll_notbuy = Utils.findRequiredViewAsType(source, R.id.ll_notbuy, "field 'll_notbuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_yuyue, "field 'll_yuyue' and method 'onClick'");
    target.ll_yuyue = Utils.castView(view, R.id.ll_yuyue, "field 'll_yuyue'", LinearLayout.class);
    view_ll_yuyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    view_ll_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    // Click-only views: bound by id with no field assignment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view_iv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view_ll_share = view;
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
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second call hits the check above and throws.
    this.target = null;

    // Each field set in the constructor is nulled, the WebView included, so the activity holds no
    // view after unbinding.
    target.tvTopview = null;
    target.scroll_view = null;
    target.banner = null;
    target.tv_name = null;
    target.tv_title = null;
    target.ll_buy = null;
    target.ll_notbuy = null;
    target.ll_yuyue = null;
    target.ll_collect = null;
    target.tv_sales = null;
    target.webView = null;
    target.iv_collect = null;

    // Every listener set above is removed, releasing the anonymous listeners that capture target.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_share.setOnClickListener(null);
    view_iv_share = null;
    view_ll_share.setOnClickListener(null);
    view_ll_share = null;
    view_ll_buy.setOnClickListener(null);
    view_ll_buy = null;
    view_ll_collect.setOnClickListener(null);
    view_ll_collect = null;
    view_ll_yuyue.setOnClickListener(null);
    view_ll_yuyue = null;
  }
}
