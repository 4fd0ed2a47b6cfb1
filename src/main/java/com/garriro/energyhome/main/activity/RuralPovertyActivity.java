/*
 * Shows one of two content channels, chosen by the "type" extra, as a swipeable banner on top and
 * a paged list below. Both are filled by a CdznlPresenter, which calls back through the CdznlView
 * methods. init picks the title and channel, asks for the banner, wires the list adapter and
 * starts an automatic refresh. Pull-down resets page to 0 and reloads the list and banner, while
 * pull-up increments page and appends. onGetListSuccess replaces or extends the shared dataList
 * depending on page, and onFailed rolls back a load-more increment. Tapping a banner page or a
 * list row opens a video screen when documentType is "2" and a web file screen otherwise.
 */
package com.garriro.energyhome.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.main.adapter.RuralPovertyAdapter;
import com.garriro.energyhome.main.bean.CdznlBean;
import com.garriro.energyhome.main.presenter.CdznlPresenter;
import com.garriro.energyhome.main.view.CdznlView;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.roundImageView.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 乡村振兴/脱贫攻坚
 */
public class RuralPovertyActivity extends BaseActivity implements CdznlView {

    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.vp)
    ViewPager vp;//轮播
    @BindView(R.id.lineIndicator)
    LinearLayout mLineIndicator;//轮播指示器
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;//无数据
    /**
     * Built on dataList itself, so onGetListSuccess only mutates that list and calls
     * notifyDataSetChanged; assigning a new list to dataList would leave the adapter showing the
     * old one.
     */
    RuralPovertyAdapter adapter;
    /**
     * One inflated page per banner item, rebuilt on each banner load; the PagerAdapter below reads
     * pages from it by position.
     */
    List<View> viewList = new ArrayList<>();//轮播图
    /**
     * Rows shown by the list, accumulated across load-more calls and cleared only when a page-0
     * result arrives.
     */
    List<CdznlBean> dataList = new ArrayList<>();
    /**
     * Created in init once the channel is known, so it is null before init runs.
     */
    CdznlPresenter cdznlPresenter;

    /**
     * Overwritten in init by the intent extra, which can set it to null when the extra is absent.
     */
    private String type = "1";//1:乡村振兴2：脱贫攻坚

    /**
     * Pass "1" for the first channel; any other value, including null, opens the second.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent();
        intent.setClass(context, RuralPovertyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rural_poverty;
    }

    @Override
    protected void init() {
        setWhiteBar();
        type = getIntent().getStringExtra("type");
        // A missing extra gives null, which fails this check and takes the ZNL_TPGJ branch. The
        // search button (onClick) makes the same choice, so the list and search always use the same
        // channel.
        if("1".equals(type)){
            tv_title.setText("乡村振兴");
            cdznlPresenter = new CdznlPresenter(this, Parameter.ZNL_XCZX);
        }else{
            tv_title.setText("脱贫攻坚");
            cdznlPresenter = new CdznlPresenter(this, Parameter.ZNL_TPGJ);
        }
        // attachView runs before getBanner and before the autoRefresh in smartRefresh, so it
        // precedes every request this screen makes.
        cdznlPresenter.attachView(this);
        cdznlPresenter.getBanner();
        initAdapter();
        // Called last because its autoRefresh leads to a list load whose callback uses adapter,
        // which initAdapter has just created.
        smartRefresh();
    }

    //上下拉刷新
    int page = 0;

    /**
     * Uses the page field as a zero-based index of the last list request: refresh sets it to 0,
     * load-more increments it before asking, and onFailed steps it back.
     */
    private void smartRefresh() {
        srl_control.setEnableRefresh(true);//是否启用下拉刷新功能
        srl_control.setEnableLoadMore(true);//是否启用上拉加载功能
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 0, so the result replaces dataList instead of being appended; the
                // banner is reloaded with it.
                page = 0;
                cdznlPresenter.getList(page, "");
                cdznlPresenter.getBanner();
            }
        });
        //加载更多回调
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, e.g. after pages 0 and 1 have loaded, the next
                // pull asks for page 2.
                page++;
                cdznlPresenter.getList(page, "");
            }
        });
        //触发自动刷新
        srl_control.autoRefresh();
    }

    private void initAdapter() {
        adapter = new RuralPovertyAdapter(this, dataList);
        rv_list.setAdapter(adapter);
        // A span count of 1 gives a single column of rows.
        rv_list.setLayoutManager(new GridLayoutManager(this, 1));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //2：视频详情，其他：文件webview
                if("2".equals(dataList.get(position).getDocumentType())){
                    // position indexes dataList directly because the adapter was built on that
                    // same list.
                    VideoDetailActivity.start(RuralPovertyActivity.this, dataList.get(position).getId());
                }else{
                    FileWebviewActivity.start(RuralPovertyActivity.this, getTextStr(tv_title), dataList.get(position).getId());
                }
            }
        });
    }

    //====================轮播图start=====================
    private void initViewPage(List<CdznlBean> dataList) {
        // With nothing to show, the pager and its dots are hidden and the method returns before
        // building any pages.
        if (dataList == null || dataList.size() == 0) {
            vp.setVisibility(View.GONE);
            mLineIndicator.setVisibility(View.GONE);
            return;
        }
        mLineIndicator.setVisibility(View.VISIBLE);
        vp.setVisibility(View.VISIBLE);
        // Both are emptied first so that each refresh rebuilds the pages and dots instead of
        // adding to the old ones.
        viewList.clear();
        mLineIndicator.removeAllViews();//清空资源
        for (int i = 0; i < dataList.size(); i++) {
            CdznlBean bean = dataList.get(i);
            // Inflated without a parent; instantiateItem adds it to the pager's container later.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_mjmf_view, null);
            RoundImageView iv_image = view.findViewById(R.id.iv_image);
            GlideEngine.createGlideEngine().loadImage(this,bean.getPic(), iv_image);
            ImageView iv_image2 = view.findViewById(R.id.iv_image2);
            // The second image is shown only for documentType "2", the same value that routes a
            // tap to the video screen.
            if("2".equals(bean.getDocumentType())){
                iv_image2.setVisibility(View.VISIBLE);
            }else{
                iv_image2.setVisibility(View.GONE);
            }
            TextView tv_likes = view.findViewById(R.id.tv_likes);
            tv_likes.setText(bean.getLikes());
            TextView tv_views = view.findViewById(R.id.tv_views);
            tv_views.setText(bean.getViews() + " 浏览");
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(UIUtils.setTextSpan(bean.getTitle()));
            TextView tv_address = view.findViewById(R.id.tv_address);
            tv_address.setText(bean.getAddress());
            TextView tv_time = view.findViewById(R.id.tv_time);
            // The creation date is reformatted to a year-month-day string for display.
            tv_time.setText(DateTimeHelper.formatStringTime(bean.getCreateDate(), "yyyy-MM-dd"));
            // Each listener keeps the bean of its own loop iteration, so every page opens its own
            // item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //2：视频详情，其他：文件webview
                    if("2".equals(bean.getDocumentType())){
                        VideoDetailActivity.start(RuralPovertyActivity.this, bean.getId());
                    }else{
                        // The local tv_title above hides the activity field, so the field is
                        // reached through RuralPovertyActivity.this to pass the screen title.
                        FileWebviewActivity.start(RuralPovertyActivity.this, getTextStr(RuralPovertyActivity.this.tv_title), bean.getId());
                    }
                }
            });
            // Page i and dot i are added at the same index, which lets setLineIndicatorBackground
            // map a selected page straight to its dot.
            viewList.add(view);
            //设置指示器
            ImageView ivIndicator = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            ivIndicator.setLayoutParams(params);
            // The first dot starts highlighted to match page 0, shown after setAdapter.
            if (i == 0) {
                ivIndicator.setImageResource(R.mipmap.icon_indicator_press);
            } else {
                ivIndicator.setImageResource(R.mipmap.icon_indicator);
            }
            mLineIndicator.addView(ivIndicator);
        }
        //设置最多缓存
        vp.setOffscreenPageLimit(5);
        //设置页面间距
        vp.setPageMargin(UIUtils.dip2px(10));
        // Pages are prebuilt in viewList. The adapter only attaches and detaches those same View
        // instances; destroyItem removes the page it is given, since viewList may already hold
        // the next banners.
        PagerAdapter pageAdapter = new PagerAdapter() {
            // Removes the same View that instantiateItem returned as the page key.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Returns the View itself as the page key, which is why isViewFromObject compares
                // by identity.
                View view = viewList.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        // A new adapter is set on every banner load, so the pager restarts from page 0 with the
        // fresh pages.
        vp.setAdapter(pageAdapter);
        // Keeps the dots in step with the page the user swipes to; the last load's listener goes.
        vp.clearOnPageChangeListeners();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, swiping to page 2 of 4 highlights dot 2 and resets dots 0, 1 and 3.
                setLineIndicatorBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //设置指示圆点选中背景
    private void setLineIndicatorBackground(int position) {
        // Walks every dot, so the previous highlight is cleared without tracking which one it was.
        for (int i = 0; i < mLineIndicator.getChildCount(); i++) {
            if (i == position) {
                ((ImageView) mLineIndicator.getChildAt(i)).setImageResource(R.mipmap.icon_indicator_press);
            } else {
                ((ImageView) mLineIndicator.getChildAt(i)).setImageResource(R.mipmap.icon_indicator);
            }
        }
    }
    //====================轮播图end=======================

    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.tv_search://搜索
                // Uses the same "1" test as init, so search runs on the channel this screen shows.
                if("1".equals(type)){
                    CdznlSearchActivity.start(RuralPovertyActivity.this, Parameter.ZNL_XCZX);
                }else{
                    CdznlSearchActivity.start(RuralPovertyActivity.this, Parameter.ZNL_TPGJ);
                }
                break;
        }
    }

    //===================接口回调===================
    @Override
    public void onGetBannerSuccess(List<CdznlBean> dataList) {
        // The banner goes straight to initViewPage, which also handles a null or empty list.
        initViewPage(dataList);
    }

    @Override
    public void onGetListSuccess(List<CdznlBean> dataList, int totalPage) {
        // Both spinners are stopped because the same callback answers a refresh and a load-more.
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // A page-0 result replaces the rows, and any later page is appended.
        if (page == 0) {
            this.dataList.clear();
        }
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
        // page is zero-based and totalPage is a count: with totalPage 3, pages 0, 1 and 2 exist,
        // and at page 2 the test 2 >= 2 turns load-more off; totalPage 0 or 1 turns it off at page
        // 0.
        if (page >= (totalPage - 1)) {//已到最后一页，关闭加载更多
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }
        // The empty state is judged on the accumulated list, not on the page just received.
        if (this.dataList.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String msg) {
        // Stops both spinners so the layout isn't left in a loading state. A failed page is asked
        // for again by the next load-more.
        if (srl_control.isLoading()) {
            // Only a load-more failure steps back, e.g. a failed request for page 3 leaves page at
            // 2, while a failed refresh keeps page at 0.
            page--;
        }
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        ToastUtil.toastLongMessage(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 and the banner each time the screen comes back to the foreground,
        // e.g. after returning from a detail screen.
        srl_control.autoRefresh();
    }
}
