/*
 * Shows a two-column paged list and, above it, a banner ViewPager. Both are filled from one
 * presenter set up with Parameter.ZNL_MJMF. init asks for the banner, builds the adapter and then
 * starts the first refresh. Each refresh requests page 0 of the list and the banner again, while
 * load-more requests only the next list page. The presenter answers through onGetBannerSuccess,
 * which rebuilds the pager, onGetListSuccess, which replaces or appends list data, and onFailed.
 * List items and banner pages open the same two screens, chosen by documentType.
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
import com.garriro.energyhome.main.adapter.MjmfAdapter;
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
 * 美家美妇
 */
public class MjmfActivity extends BaseActivity implements CdznlView {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    MjmfAdapter adapter;

    CdznlPresenter cdznlPresenter;

    /**
     * Inflated banner pages, rebuilt by each initViewPage call and served as they are by its
     * PagerAdapter.
     */
    List<View> viewList = new ArrayList<>();
    List<CdznlBean> dataList = new ArrayList<>();
    /**
     * Zero-based page last requested. Refresh resets it, load-more raises it, and a failed
     * load-more lowers it.
     */
    int page = 0;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MjmfActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setWhiteBar();

        cdznlPresenter = new CdznlPresenter(this, Parameter.ZNL_MJMF);
        cdznlPresenter.attachView(this);
        cdznlPresenter.getBanner();

        // The adapter is created before the first refresh is triggered, so list results find it in
        // place.
        initAdapter();
        smartRefresh();
    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                cdznlPresenter.getList(page, "");
                // Refresh reloads the banner too, so pulling down updates both parts of the
                // screen.
                cdznlPresenter.getBanner();
            }
        });
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                cdznlPresenter.getList(page, "");
            }
        });
        srl_control.autoRefresh();
    }

    private void initAdapter() {
        adapter = new MjmfAdapter(this, dataList);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new GridLayoutManager(this, 2));
        // Items whose documentType is "2" open the video screen. Any other value, including null,
        // opens the web file screen with a fixed title.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!"2".equals(dataList.get(position).getDocumentType())) {
                    FileWebviewActivity.start(MjmfActivity.this, "美家美妇", dataList.get(position).getId());
                } else {
                    VideoDetailActivity.start(MjmfActivity.this, dataList.get(position).getId());
                }
            }
        });
    }

    private void initViewPage(List<CdznlBean> BannerList) {
        // A null or empty banner list hides the pager and leaves its old pages and adapter
        // untouched.
        if (BannerList == null || BannerList.size() == 0) {
            vp.setVisibility(View.GONE);
            return;
        }

        vp.setVisibility(View.VISIBLE);

        // Pages are rebuilt from scratch on every call, one inflated view per banner.
        viewList.clear();
        for (int i = 0; i < BannerList.size(); i++) {
            CdznlBean bean = BannerList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_mjmf_view, null);
            RoundImageView iv_image = view.findViewById(R.id.iv_image);
            GlideEngine.createGlideEngine().loadImage(this, bean.getPic(), iv_image);
            ImageView iv_image2 = view.findViewById(R.id.iv_image2);
            // The marker iv_image2 shows only for documentType "2", the same test the click
            // routing below uses.
            if ("2".equals(bean.getDocumentType())) {
                iv_image2.setVisibility(View.VISIBLE);
            } else {
                iv_image2.setVisibility(View.GONE);
            }
            TextView tv_likes = view.findViewById(R.id.tv_likes);
            tv_likes.setText(bean.getLikes());
            TextView tv_views = view.findViewById(R.id.tv_views);
            tv_views.setText(bean.getViews() + " 浏览");
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(bean.getTitle());
            TextView tv_address = view.findViewById(R.id.tv_address);
            tv_address.setText(bean.getAddress());
            TextView tv_time = view.findViewById(R.id.tv_time);
            tv_time.setText(DateTimeHelper.formatStringTime(bean.getCreateDate(),"yyyy-MM-dd"));
            // bean is a new local on each pass, so each page's listener opens its own item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"2".equals(bean.getDocumentType())) {
                        FileWebviewActivity.start(MjmfActivity.this, "美家美妇", bean.getId());
                    } else {
                        VideoDetailActivity.start(MjmfActivity.this, bean.getId());
                    }
                }
            });
            viewList.add(view);
        }

        // Keeps up to five pages on each side of the current one attached, instead of the default
        // of one.
        vp.setOffscreenPageLimit(5);
        // Gap between pages, converted from 10 dp to pixels.
        vp.setPageMargin(UIUtils.dip2px(10));

        PagerAdapter pagerAdapter = new PagerAdapter() {

            // Pages are the views cached in viewList; instantiateItem and destroyItem only attach
            // and detach them, never create them. destroyItem removes the page it is given, since
            // viewList may already hold the next banners.
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewList.get(position);
                container.addView(view);
                return view;
            }
        };

        // A new adapter is set on every call, so the pager redraws from the rebuilt viewList.
        vp.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                // Search opens a separate screen with the same parameter the presenter uses; this
                // screen does not filter its own list.
                CdznlSearchActivity.start(this, Parameter.ZNL_MJMF);
                break;
        }
    }

    @Override
    public void onGetBannerSuccess(List<CdznlBean> list) {
        // Banner results go straight to initViewPage, which handles null and empty lists.
        initViewPage(list);
    }

    @Override
    public void onGetListSuccess(List<CdznlBean> list, int TotalPage) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();

        if (page == 0) {
            dataList.clear();
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();

        // Same last-page rule as the paging code elsewhere: with TotalPage 4, page 3 is the last
        // and disables load-more.
        if (page >= TotalPage - 1) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }

        if (dataList.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String message) {
        // A failed page is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            page--;
        }
        // A failed refresh leaves page at 0 and the shown list unchanged.
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        ToastUtil.toastLongMessage(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mjmf;
    }
}
