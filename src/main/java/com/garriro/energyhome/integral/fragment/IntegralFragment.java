/*
 * Shows a paged goods list filtered by category, a sort tab and a drawer of service and range
 * filters, and sends each query to IntegralPresenter, which answers through the IntegralView
 * callbacks. On creation it builds the adapters, then asks the presenter for categories and filter
 * groups. The arrival of the first category sets it as the default and triggers the first goods
 * request. All query state lives in fields that request() sends together: page 0 means a fresh
 * list, and higher pages come from load-more and are appended. Range chips and the min/max boxes
 * are kept in step both ways: tapping a chip fills the boxes, and typing re-checks whichever chip
 * matches.
 */
package com.garriro.energyhome.integral.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseFragment;
import com.garriro.energyhome.integral.activity.GoodsDetailActivity;
import com.garriro.energyhome.integral.activity.GoodsSearchActivity;
import com.garriro.energyhome.integral.adapter.CategoryAdapter;
import com.garriro.energyhome.integral.adapter.FilterAdapter;
import com.garriro.energyhome.integral.adapter.GoodsListAdapter;
import com.garriro.energyhome.integral.bean.Category;
import com.garriro.energyhome.integral.bean.ChildList;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.integral.bean.SearchService;
import com.garriro.energyhome.integral.presenter.IntegralPresenter;
import com.garriro.energyhome.integral.view.IntegralView;
import com.garriro.energyhome.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralFragment extends BaseFragment implements IntegralView {

    @BindView(R.id.tv_topview)
    TextView tvTopview;
    @BindView(R.id.rv_category)
    RecyclerView rv_category;
    @BindView(R.id.et_minSale)
    EditText et_minSale;
    @BindView(R.id.et_maxSale)
    EditText et_maxSale;
    @BindView(R.id.et_minIntegral)
    EditText et_minIntegral;
    @BindView(R.id.et_maxIntegral)
    EditText et_maxIntegral;
    @BindView(R.id.rb_all)
    CheckBox rb_all;
    @BindView(R.id.rb_xp)
    CheckBox rb_xp;
    @BindView(R.id.rb_jf)
    CheckBox rb_jf;
    @BindView(R.id.rb_xl)
    CheckBox rb_xl;
    private CategoryAdapter categoryAdapter;
    @BindView(R.id.rv_fw)
    RecyclerView rv_fw;
    private List<ChildList> fwDatas = new ArrayList<>();
    @BindView(R.id.rv_jfqj)
    RecyclerView rv_jfqj;
    private List<ChildList> jfqjDatas = new ArrayList<>();
    @BindView(R.id.rv_goodslist)
    RecyclerView rv_goodslist;
    private GoodsListAdapter goodsListAdapter;
    @BindView(R.id.rv_xlqj)
    RecyclerView rv_xlqj;
    private List<ChildList> xlqjDatas = new ArrayList<>();
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_sx)
    TextView tv_sx;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    /**
     * Backs categoryAdapter and is refilled in place, so the adapter keeps the same list object.
     */
    private List<Category> categoryFirst = new ArrayList<>();
    /**
     * Goods shown by goodsListAdapter; cleared by a page-0 result and appended to by later pages.
     */
    private List<GoodsBean> datas = new ArrayList<>();
    IntegralPresenter integralPresenter;
    FilterAdapter fwAdapter;
    FilterAdapter jfqjAdapter;
    FilterAdapter xlqjAdapter;
    /**
     * Stays null until categories arrive or one is tapped.
     */
    String cateId;
    /**
     * These stored bounds are copied from the boxes only on btn_send and cleared on btn_reset, so
     * typing alone never changes a query.
     */
    String maxIntegral = "";
    String minIntegral = "";
    String minSale = "";
    String maxSale = "";
    /**
     * id and sort are never assigned in this class, so every request sends them as empty strings.
     */
    String id = "";
    String serviceName = "";
    String sort = "";
    String type = "";
    /**
     * Sort mode sent with every request: 0 for rb_all, 1 for rb_xp, 2 and 3 for the two directions
     * of rb_jf, and 4 and 5 for rb_xl.
     */
    private int screenType = 0;
    /**
     * Zero-based page of the goods query; every filter, category or sort change sets it back to 0
     * so the next result replaces the list.
     */
    int page = 0;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_integral_main;
    }

    /**
     * Order matters: initViews creates the adapters that the presenter callbacks fill, and
     * attachView must come before the two requests so their results reach this fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setWhiteBar();
        initViews();
        smartRefresh();
        computeHight();
        integralPresenter = new IntegralPresenter(getContext());
        integralPresenter.attachView(this);
        integralPresenter.getStoreCategory();
        integralPresenter.getSearchService();
    }

    // Sizes the top placeholder view to the status bar height
    private void computeHight() {
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) tvTopview.getLayoutParams();
        layoutparams.height = ImmersionBar.getStatusBarHeight(getActivity());
        tvTopview.setLayoutParams(layoutparams);
    }

    private void initViews() {
        // categoryFirst is handed to the adapter and later refilled in place, so
        // notifyDataSetChanged is enough to show new categories.
        categoryAdapter = new CategoryAdapter(getContext(), categoryFirst);
        rv_category.setAdapter(categoryAdapter);
        rv_category.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        categoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped category, switches cateId to it and requests page 0 with the
                // filters already applied.
                categoryAdapter.setItemChecked(position);
                cateId = categoryFirst.get(position).getId();
                page = 0;
                request();
            }
        });

        goodsListAdapter = new GoodsListAdapter(getContext(), datas);
        rv_goodslist.setAdapter(goodsListAdapter);
        rv_goodslist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        goodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped goods, passing that item's id.
                GoodsDetailActivity.start(getActivity(), datas.get(position).getId());
            }
        });

        fwAdapter = new FilterAdapter(getContext(), fwDatas);
        rv_fw.setAdapter(fwAdapter);
        rv_fw.setLayoutManager(new GridLayoutManager(getContext(), 3));
        fwAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records the service name; it takes effect when btn_send issues a request.
                fwAdapter.setItemChecked(position);
                serviceName = fwDatas.get(position).getName();
            }
        });

        jfqjAdapter = new FilterAdapter(getContext(), jfqjDatas);
        rv_jfqj.setAdapter(jfqjAdapter);
        rv_jfqj.setLayoutManager(new GridLayoutManager(getContext(), 3));
        jfqjAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                jfqjAdapter.setItemChecked(position);
                // Copies the tapped range into the two boxes. setText fires the watchers below,
                // which check this same chip again, and the values are sent only on btn_send.
                ChildList childList = (ChildList) adapter.getData().get(position);
                et_minIntegral.setText(childList.getMinValue());
                et_maxIntegral.setText(childList.getMaxValue());
            }
        });

        xlqjAdapter = new FilterAdapter(getContext(), xlqjDatas);
        rv_xlqj.setAdapter(xlqjAdapter);
        rv_xlqj.setLayoutManager(new GridLayoutManager(getContext(), 3));
        xlqjAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                xlqjAdapter.setItemChecked(position);
                ChildList childList = (ChildList) adapter.getData().get(position);
                // Same as the integral chips, filling the sales boxes instead.
                et_minSale.setText(childList.getMinValue());
                et_maxSale.setText(childList.getMaxValue());
            }
        });
        et_minIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks the integral chip whose min and max both equal the box texts. Each
                // chip that does not match resets the check to -1 before the next one is tried, so
                // the loop ends with the matching index checked, or with none checked when no chip
                // matches; with an empty list nothing changes. Example: boxes "100" and "500"
                // against chips 0–100 and 100–500 leave chip 1 checked.
                String min = et_minIntegral.getText().toString();
                String max = et_maxIntegral.getText().toString();
                for (int i = 0; i < jfqjDatas.size(); i++) {
                    ChildList childList = jfqjDatas.get(i);
                    if (min.equals(childList.getMinValue())) {
                        if (max.equals(childList.getMaxValue())) {
                            jfqjAdapter.setItemChecked(i);
                            break;
                        }
                    }
                    jfqjAdapter.setItemChecked(-1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_maxIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same matching as the min-box watcher, since a change in either box can make or
                // break a match.
                String min = et_minIntegral.getText().toString();
                String max = et_maxIntegral.getText().toString();
                for (int i = 0; i < jfqjDatas.size(); i++) {
                    ChildList childList = jfqjDatas.get(i);
                    if (min.equals(childList.getMinValue())) {
                        if (max.equals(childList.getMaxValue())) {
                            jfqjAdapter.setItemChecked(i);
                            break;
                        }
                    }
                    jfqjAdapter.setItemChecked(-1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_minSale.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same matching, for the sales boxes against xlqjDatas.
                String min = et_minSale.getText().toString();
                String max = et_maxSale.getText().toString();
                for (int i = 0; i < xlqjDatas.size(); i++) {
                    ChildList childList = xlqjDatas.get(i);
                    if (min.equals(childList.getMinValue())) {
                        if (max.equals(childList.getMaxValue())) {
                            xlqjAdapter.setItemChecked(i);
                            break;
                        }
                    }
                    xlqjAdapter.setItemChecked(-1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_maxSale.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same matching, for the max sales box.
                String min = et_minSale.getText().toString();
                String max = et_maxSale.getText().toString();
                for (int i = 0; i < xlqjDatas.size(); i++) {
                    ChildList childList = xlqjDatas.get(i);
                    if (min.equals(childList.getMinValue())) {
                        if (max.equals(childList.getMaxValue())) {
                            xlqjAdapter.setItemChecked(i);
                            break;
                        }
                    }
                    xlqjAdapter.setItemChecked(-1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Handles the drawer button, the filter reset and apply buttons, the four sort tabs and the
     * search bar.
     */
    @OnClick({R.id.tv_sx, R.id.rb_xp, R.id.rb_all, R.id.rb_xl, R.id.rb_jf, R.id.btn_reset, R.id.btn_send, R.id.ll_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sx:
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.btn_reset:
                // Clears the boxes, the stored bounds, the service and the chip checks, and greys
                // tv_sx. No request is made, so the shown list stays until the next query; cateId
                // and screenType are kept.
                et_minIntegral.setText("");
                et_maxIntegral.setText("");
                et_minSale.setText("");
                et_maxSale.setText("");
                minIntegral = "";
                maxIntegral = "";
                minSale = "";
                maxSale = "";
                serviceName = "";
                fwAdapter.setItemChecked(-1);
                jfqjAdapter.setItemChecked(-1);
                xlqjAdapter.setItemChecked(-1);
                tv_sx.setTextColor(0xff333333);
                break;
            case R.id.btn_send:
                // tv_sx turns red when the service or any of the four boxes is set.
                if (!TextUtils.isEmpty(serviceName)) {
                    tv_sx.setTextColor(0xffe20022);
                }
                // Each non-empty box is copied into its stored bound, and an empty box clears it.
                if (!TextUtils.isEmpty(et_minIntegral.getText().toString())) {
                    minIntegral = et_minIntegral.getText().toString();
                    tv_sx.setTextColor(0xffe20022);
                } else {
                    minIntegral = "";
                }
                if (!TextUtils.isEmpty(et_maxIntegral.getText().toString())) {
                    maxIntegral = et_maxIntegral.getText().toString();
                    tv_sx.setTextColor(0xffe20022);
                } else {
                    maxIntegral = "";
                }
                if (!TextUtils.isEmpty(et_minSale.getText().toString())) {
                    minSale = et_minSale.getText().toString();
                    tv_sx.setTextColor(0xffe20022);
                } else {
                    minSale = "";
                }
                if (!TextUtils.isEmpty(et_maxSale.getText().toString())) {
                    maxSale = et_maxSale.getText().toString();
                    tv_sx.setTextColor(0xffe20022);
                } else {
                    maxSale = "";
                }
                // When both bounds are given and min is larger, they are swapped in both the
                // stored values and the boxes: min "500" and max "100" become minIntegral "100"
                // and maxIntegral "500".
                if (!TextUtils.isEmpty(et_minIntegral.getText().toString()) && !TextUtils.isEmpty(et_maxIntegral.getText().toString())) {
                    if (Integer.parseInt(minIntegral) > Integer.parseInt(maxIntegral)) {
                        minIntegral = et_maxIntegral.getText().toString();
                        maxIntegral = et_minIntegral.getText().toString();
                        et_minIntegral.setText(minIntegral);
                        et_maxIntegral.setText(maxIntegral);
                    }
                }

                // Same swap, for the sales bounds.
                if (!TextUtils.isEmpty(et_minSale.getText().toString()) && !TextUtils.isEmpty(et_maxSale.getText().toString())) {
                    if (Integer.parseInt(minSale) > Integer.parseInt(maxSale)) {
                        minSale = et_maxSale.getText().toString();
                        maxSale = et_minSale.getText().toString();
                        et_minSale.setText(minSale);
                        et_maxSale.setText(maxSale);
                    }
                }

                // Applying restarts at page 0 so the result replaces the list, then closes the
                // drawer.
                page = 0;
                request();
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.rb_xp:
                // setCheckBox unticks all four tabs and resets both arrows, so only the tapped tab
                // ends up checked.
                setCheckBox();
                screenType = 1;
                rb_xp.setChecked(true);
                page = 0;
                request();
                break;
            case R.id.rb_all:
                setCheckBox();
                rb_all.setChecked(true);
                screenType = 0;
                page = 0;
                request();
                break;
            case R.id.rb_jf:
                setCheckBox();
                rb_jf.setChecked(true);
                // Tapping rb_jf while in mode 2 flips it to 3 with the down icon. From any other
                // mode, including 3, the tab starts at 2 with the up icon, so repeated taps
                // alternate 2, 3, 2.
                if (screenType == 2) {
                    screenType = 3;
                    setJfDrawable(R.mipmap.price_down);
                } else {
                    screenType = 2;
                    setJfDrawable(R.mipmap.price_up);
                }
                page = 0;
                request();
                break;
            case R.id.rb_xl:
                setCheckBox();
                rb_xl.setChecked(true);
                // Same two-state toggle for rb_xl, between 4 and 5.
                if (screenType == 4) {
                    screenType = 5;
                    setXlDrawable(R.mipmap.price_down);
                } else {
                    screenType = 4;
                    setXlDrawable(R.mipmap.price_up);
                }
                page = 0;
                request();
                break;
            case R.id.ll_search:
                GoodsSearchActivity.start(getContext());
                break;
        }
    }

    private void request() {
        // Sends the whole query state in one call; the page value decides in getGoodsListSuccess
        // whether the result replaces or extends datas.
        integralPresenter.getGoodsList(cateId, id, serviceName, minIntegral, maxIntegral, minSale, maxSale, page, sort, screenType);
    }

    private void setCheckBox() {
        setDrawable();
        rb_all.setChecked(false);
        rb_xp.setChecked(false);
        rb_jf.setChecked(false);
        rb_xl.setChecked(false);
    }

    private void setDrawable() {
        // setCompoundDrawables uses the drawable's bounds, so they are first set to its minimum
        // size; one instance is shared by both tabs.
        Drawable down = getResources().getDrawable(R.mipmap.price_pre);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        rb_jf.setCompoundDrawables(null, null, down, null);
        rb_xl.setCompoundDrawables(null, null, down, null);
    }

    private void setJfDrawable(int resId) {
        // Bounds are set before setCompoundDrawables for the same reason as in setDrawable.
        Drawable down = getResources().getDrawable(resId);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        rb_jf.setCompoundDrawables(null, null, down, null);
    }

    private void setxpDrawable(int resId) {
        Drawable down = getResources().getDrawable(resId);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        rb_xp.setCompoundDrawables(null, null, down, null);
    }

    private void setXlDrawable(int resId) {
        Drawable down = getResources().getDrawable(resId);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        rb_xl.setCompoundDrawables(null, null, down, null);
    }

    private void smartRefresh() {
        // Pull-to-refresh is off; only load-more fetches further pages.
        srl_control.setEnableRefresh(false);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                srl_control.finishLoadMore();
                // The page advances before the request so that the next page is asked for;
                // onFailed steps it back if that request fails.
                page++;
                request();
            }
        });
        srl_control.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getStoreCategorySuccess(List<Category> categoryList) {
        // Refilled in place because categoryAdapter holds this same list.
        categoryFirst.clear();
        categoryFirst.addAll(categoryList);
        categoryAdapter.notifyDataSetChanged();
        if (categoryList != null && categoryList.size() > 0) {
            // The first category becomes the default selection, and its goods are requested with
            // the current filters and page.
            cateId = categoryList.get(0).getId();
            integralPresenter.getGoodsList(cateId, id, serviceName, minIntegral, maxIntegral, minSale, maxSale, page, sort, screenType);
        }
    }

    @Override
    public void getSearchServiceSuccess(List<SearchService> searchServiceList) {
        // Groups are routed to the three filter lists by their exact name. Groups with any other
        // name are ignored, and a later group with the same name replaces the earlier one's items.
        for (SearchService search : searchServiceList) {
            if ("服务".equals(search.getName())) {
                fwDatas.clear();
                fwDatas.addAll(search.getChildList());
                fwAdapter.notifyDataSetChanged();
            } else if ("积分区间".equals(search.getName())) {
                jfqjDatas.clear();
                jfqjDatas.addAll(search.getChildList());
                jfqjAdapter.notifyDataSetChanged();
            } else if ("销量区间".equals(search.getName())) {
                xlqjDatas.clear();
                xlqjDatas.addAll(search.getChildList());
                xlqjAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getGoodsListSuccess(List<GoodsBean> list, int totalPages) {
        // Both indicators are closed whichever kind of request this answers.
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        // A page-0 result replaces the list and later pages append; for example, page 1 adds its
        // items after those of page 0.
        if (page == 0) {
            datas.clear();
        }
        datas.addAll(list);
        goodsListAdapter.notifyDataSetChanged();
        // Load-more is switched off once page reaches totalPages - 1. With totalPages 3, pages 0
        // and 1 keep it on and page 2 turns it off.
        if (page >= totalPages - 1) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }
        // The goods collected in datas, with earlier pages, decide between the list and the empty
        // view.
        if (datas.size() == 0) {
            rv_goodslist.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            rv_goodslist.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(String msg) {
        // The load-more indicator closes as soon as a load-more starts, so the page tells a failed
        // load-more: no other request asks for a page above 0. The next load-more asks for that
        // page again.
        if (page > 0) {
            page--;
        }
        ToastUtil.toastLongMessage(msg);
    }

    @Override
    public void getGoodsDetailSuccess(GoodsBean goodsBean) {

    }
}
