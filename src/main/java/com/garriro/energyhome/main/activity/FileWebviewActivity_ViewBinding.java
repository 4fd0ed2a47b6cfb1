/*
 * Connects a FileWebviewActivity's views to its fields and sends its clicks to its onClick method,
 * following butterknife's Unbinder contract. The two-argument constructor finds each required view
 * by id under a root view, casts it to the field's type and assigns it on the activity. The five
 * clickable views are also kept in private fields, so unbind can detach their listeners. unbind
 * may run once: it clears the activity's fields, removes each listener and drops the kept views,
 * and a second call throws IllegalStateException.
 */
package com.garriro.energyhome.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.garriro.energyhome.R;

public class FileWebviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private FileWebviewActivity target;

  /**
   * These view fields are kept only so unbind can remove the click listener set on each one.
   */
  private View llDianzanView;

  private View llCollectView;

  private View llShareView;

  private View llDownloadView;

  private View tvBackView;

  @UiThread
  public FileWebviewActivity_ViewBinding(FileWebviewActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileWebviewActivity_ViewBinding(final FileWebviewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view is looked up once as a plain View, so the same object is cast into the field and
    // kept for the listener. The description string is what the error reports if the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "field 'll_dianzan' and method 'onClick'");
    target.ll_dianzan = Utils.castView(view, R.id.ll_dianzan, "field 'll_dianzan'", LinearLayout.class);
    llDianzanView = view;
    // Every clickable view here forwards to the same target.onClick, which has to tell them apart
    // by view id. The debouncing listener ignores a repeat click that comes in before the first
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'll_download' and method 'onClick'");
    target.ll_download = Utils.castView(view, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_view_num = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tv_view_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tv_back has no field on the activity, only a click handler, so it is neither cast nor nulled
    // on the target.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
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
    FileWebviewActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind finds null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mRlContent = null;
    target.tv_title = null;
    target.ll_dianzan = null;
    target.ll_collect = null;
    target.ll_share = null;
    target.ll_download = null;
    target.tv_name = null;
    target.tv_view_num = null;
    target.tv_time = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable.
    llDianzanView.setOnClickListener(null);
    llDianzanView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
