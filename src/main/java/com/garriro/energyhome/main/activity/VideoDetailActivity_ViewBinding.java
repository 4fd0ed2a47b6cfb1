/*
 * Connects VideoDetailActivity to its layout. The constructor looks up each required view by id
 * inside the source view, stores it in the matching activity field, and gives the back, like,
 * collect, share and download views debouncing click listeners that forward to the activity's
 * onClick. Those five views are kept in fields so that unbind can detach their listeners. unbind
 * then nulls every field it set, and it refuses to run twice.
 */
package com.garriro.energyhome.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.energyhome.R;
import com.garriro.energyhome.util.MyVideoPlayerStandard;
import com.garriro.energyhome.view.ExpandableTextView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private VideoDetailActivity target;

  /**
   * Each of these fields keeps one clicked view so that unbind can remove its listener; this one
   * holds the back view.
   */
  private View view2131231334;

  private View view2131231038;

  private View view2131231018;

  private View view2131231058;

  private View view2131231024;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // With only the activity given, its window's decor view is searched, which covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing or the
    // view has another type, so layout and field have to agree.
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", MyVideoPlayerStandard.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", ExpandableTextView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_views = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tv_views'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131231334 = view;
    // The debouncing listener ignores rapid repeat taps, then hands the view to onClick, which
    // tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClick'");
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'onClick'");
    view2131231024 = view;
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
    VideoDetailActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.jz_video = null;
    target.tv_content = null;
    target.rv_video = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_views = null;
    target.iv_like = null;
    target.iv_collect = null;

    // Removing the listeners breaks the link from each view back to the activity before the
    // references are dropped.
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
  }
}
