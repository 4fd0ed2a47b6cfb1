/*
 * Shows a list of image URLs full screen in a ViewPager. init reads the list and the starting
 * index from the Intent, sets up an adapter that builds one ImageView per page, and moves the
 * pager to the starting page. A page-change listener and one direct call keep the "n/total" title
 * in step with the page shown. The back view closes the screen.
 */
package com.garriro.energyhome.view.FullScreenImg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.util.GlideEngine;

import java.util.ArrayList;

/**
 * 图片预览: the images of the Bundle's "goodImages" full screen, opened at "currentIndex"; a swipe
 * goes to the next or previous one, and the title shows which one of how many is shown.
 */
public class AssImgPreviewActivity extends BaseActivity {

    /**
     * Filled in by AssImgPreviewActivity_ViewBinding before init runs.
     */
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_index)
    TextView tv_index;

    /**
     * The adapter reads this list, so it is filled before the adapter is set and not changed
     * afterwards.
     */
    ArrayList<String> images = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ass_img_preview;
    }

    @Override
    protected void init() {
        setBlackBar();
        // With no extras or no "goodImages" list the pager has no pages and the title stays empty.
        if (getIntent().getExtras() != null) {
            ArrayList<String> list = getIntent().getExtras().getStringArrayList("goodImages");
            if (list != null) {
                images.addAll(list);
            }
        }
        // Missing "currentIndex" opens the first image.
        int currentIndex = getIntent().getIntExtra("currentIndex", 0);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a new ImageView; FIT_CENTER shows the whole image without cropping.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideEngine.createGlideEngine().loadImage(mContext, images.get(position), imageView);
                // destroyItem removes this view again, and isViewFromObject matches on the view
                // because it is itself the page object.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false jumps to the page without a scroll animation; ViewPager keeps the item within 0 to
        // count − 1.
        vp.setCurrentItem(currentIndex, false);
        // Called directly because no page-change event comes when the pager is already on the
        // starting page, for example index 0.
        showIndex(vp.getCurrentItem());
    }

    private void showIndex(int position) {
        // Position 2 of five images shows "3/5".
        tv_index.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    /**
     * Clicks on tv_back arrive here through the binding class and close the screen.
     */
    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        finish();
    }
}
