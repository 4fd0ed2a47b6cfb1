/*
 * Image banner built by a chain of calls. initBanner has to come first, because it creates the
 * ViewPager that addPageMargin, finishConfig and addOnPageSelected use. finishConfig sets an
 * adapter with one ImageView per URL and, when a delay is set, posts the turn runnable. turn moves
 * to the next page and posts itself again, and the chain stops when removeCallbacks is called in
 * initBanner or onDetachedFromWindow.
 */
package com.garriro.energyhome.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a ViewPager of the given image URLs, set up by a chain of calls that ends in
 * finishConfig. With a timer it turns to the next page by itself and starts again after the last.
 */
public class BannerViewPager extends FrameLayout {
    /**
     * Null until initBanner has run.
     */
    private ViewPager viewPager;
    /**
     * The caller's list is kept, not copied; the adapter and turn both read this field.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * 0 unless addStartTimer sets it, and 0 keeps the timer from starting.
     */
    private int delay;
    private OnClickBannerListener bannerListener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps from the last page to the first: with three URLs, page 2 turns to
            // page 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
            // Posts itself again, so the banner keeps turning until the callbacks are removed.
            postDelayed(this, delay);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The pages, one per URL. In gallery mode the pages beside the current one show in the side
     * margins set by addPageMargin.
     */
    public BannerViewPager initBanner(List<String> urls, boolean isGallery) {
        // Drops a timer still posted from an earlier setup before new pages replace it.
        removeCallbacks(turn);
        this.urls = urls;
        viewPager = new ViewPager(getContext());
        // Gallery mode turns off clipping to the padding, so the neighbouring pages are drawn in
        // the side padding.
        viewPager.setClipToPadding(!isGallery);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Space between pages and on either side of the current page, in dp. */
    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        viewPager.setPageMargin(UIUtils.dip2px(pageMargin));
        // The side padding narrows each page, leaving room at both edges for the pages beside it
        // in gallery mode.
        viewPager.setPadding(UIUtils.dip2px(sideMargin), 0, UIUtils.dip2px(sideMargin), 0);
        return this;
    }

    /** Turns the page every delay milliseconds once configured; 0 turns only by hand. */
    public BannerViewPager addStartTimer(int delay) {
        this.delay = delay;
        return this;
    }

    public BannerViewPager finishConfig() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                // CENTER_CROP fills the page and crops whatever falls outside it.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideEngine.createGlideEngine().loadImage(getContext(), urls.get(position), imageView);
                // position is captured for each page, and bannerListener is read at click time, so
                // a listener added after finishConfig still gets the clicks.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerListener != null) {
                            bannerListener.onBannerClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The timer starts only when a delay is set and there are at least two pages; this also
        // keeps turn from taking a modulo by zero when the list is empty.
        if (delay > 0 && urls.size() > 1) {
            postDelayed(turn, delay);
        }
        return this;
    }

    public BannerViewPager addOnPageSelected(final OnPageSelectedListener listener) {
        // Each call adds another listener; earlier ones stay attached.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting runnable so it does not keep turning pages after the view leaves
        // the window.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }
}
