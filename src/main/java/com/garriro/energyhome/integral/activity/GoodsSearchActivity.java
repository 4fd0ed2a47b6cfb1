/*
 * Searches the points store's goods by name and keeps a history of past queries. init restores the
 * history saved under "goodsCacheSearchHistory" through SPUtils, sets up load-more, the adapter
 * and the search box, then draws the history chips. A query from the keyboard, the search button
 * or a history chip asks IntegralPresenter.selectProductListByName for page 0, and load-more asks
 * for the next page using the box's current text. Every reply arrives in getGoodsListSuccess or
 * onFailed, and both read the shared page field, so page must already hold the requested page when
 * the reply comes back.
 */
package com.garriro.energyhome.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.integral.adapter.GoodsListAdapter;
import com.garriro.energyhome.integral.bean.Category;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.integral.bean.SearchService;
import com.garriro.energyhome.integral.presenter.IntegralPresenter;
import com.garriro.energyhome.integral.view.IntegralView;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.ClearEditText;
import com.garriro.energyhome.view.FlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 积分商品搜索: the saved history until a query returns, then the goods whose name matches, page by
 * page.
 */
public class GoodsSearchActivity extends BaseActivity implements IntegralView {

    @BindView(R.id.et_search)
    ClearEditText et_search;
    /**
     * Visible while the box is empty; any successful reply hides it.
     */
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * ll_result and ll_no_result are switched by getGoodsListSuccess according to whether dataList
     * is empty.
     */
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.ll_no_result)
    LinearLayout ll_no_result;
    /**
     * Holds one inflated chip per history entry and is rebuilt completely by initHistory.
     */
    @BindView(R.id.ll_history)
    FlowLayout ll_history;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;

    /**
     * Created and attached in init, so every request path assumes init has run.
     */
    IntegralPresenter integralPresenter;
    /**
     * Built over dataList; an item click looks up its goods id in dataList by position, so the
     * list and the adapter must change together.
     */
    GoodsListAdapter goodsListAdapter;
    List<GoodsBean> dataList = new ArrayList<>();
    /**
     * Zero-based index of the last page requested. A value of 0 makes the next success replace
     * dataList instead of appending to it.
     */
    int page = 0;
    /**
     * Newest first. initHistory removes any earlier equal entry before adding a query, and caps
     * the list at 15 entries.
     */
    List<String> historyList = new ArrayList<>();

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GoodsSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void init() {
        setWhiteBar();
        integralPresenter = new IntegralPresenter(this);
        integralPresenter.attachView(this);
        String strJson = SPUtils.getString("goodsCacheSearchHistory");
        Type type = new TypeToken<Collection<String>>() {
        }.getType();
        // Gson returns null for null or empty input, for example when nothing has been saved yet;
        // the check below then leaves the history empty.
        List<String> list = new Gson().fromJson(strJson, type);
        if (list != null) {
            historyList.addAll(list);
        }
        smartRefresh();
        initAdapter();
        // An empty name only draws the restored chips and does not add or save anything.
        initHistory("");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action returns true, so the keyboard's own handling is always
                // consumed; a search action with an empty box does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if ("".equals(getTextStr(et_search))) {
                        return true;
                    }
                    closeInput();
                    search();
                }
                return true;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box brings back the history panel and hides both result panels.
                if ("".equals(getTextStr(et_search))) {
                    ll_search.setVisibility(View.VISIBLE);
                    ll_result.setVisibility(View.GONE);
                    ll_no_result.setVisibility(View.GONE);
                    dataList.clear();
                }
            }
        });
    }

    private void search() {
        // The query is recorded before page is reset, so it appears at the front of the chips even
        // if the request fails.
        initHistory(getTextStr(et_search));
        // Page 0 tells getGoodsListSuccess to replace the old results instead of appending to
        // them.
        page = 0;
        progressDialog.show();
        progressDialog.setPrompt("正在加载...");
        integralPresenter.selectProductListByName(page, getTextStr(et_search));
    }

    private void smartRefresh() {
        // Pull-to-refresh is off; results grow only through load-more.
        srl_control.setEnableRefresh(false);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request so the reply is treated as an append;
                // onFailed undoes this if the load fails.
                page++;
                integralPresenter.selectProductListByName(page, getTextStr(et_search));
            }
        });
    }

    private void initAdapter() {
        goodsListAdapter = new GoodsListAdapter(this, dataList);
        rv_list.setAdapter(goodsListAdapter);
        rv_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        goodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen of the goods item at this position in dataList.
                GoodsDetailActivity.start(GoodsSearchActivity.this, dataList.get(position).getId());
            }
        });
    }

    /**
     * With a non-empty name, moves it to the front and saves the history; then redraws the chips
     * either way. Example: history [b, a, c] with name "a" becomes [b, c] and then [a, b, c]. The
     * loop runs backwards so a removal does not skip the next index.
     */
    private void initHistory(String name) {
        if (!"".equals(name)) {
            for (int i = historyList.size() - 1; i >= 0; i--) {
                if (name.equals(historyList.get(i))) {
                    historyList.remove(i);
                }
            }
            historyList.add(0, name);
            // Adding one entry can go at most one past the cap, so the last (oldest) entry is
            // dropped.
            if (historyList.size() > 15) {
                historyList.remove(historyList.size() - 1);
            }
            SPUtils.saveString("goodsCacheSearchHistory", new Gson().toJson(historyList));
        }
        // An empty history hides the chip area and builds no views.
        if (historyList.size() == 0) {
            ll_history.setVisibility(View.GONE);
            return;
        }
        ll_history.setVisibility(View.VISIBLE);
        // Old chips are removed first so a redraw does not duplicate them.
        ll_history.removeAllViews();
        // One params object is shared by every chip: 5dp left, right and top margins and a 10dp
        // bottom margin, converted with UIUtils.dip2px.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = UIUtils.dip2px(5);
        lp.rightMargin = UIUtils.dip2px(5);
        lp.topMargin = UIUtils.dip2px(5);
        lp.bottomMargin = UIUtils.dip2px(10);
        for (int i = 0; i < historyList.size(); i++) {
            String str = historyList.get(i);
            // Inflated with no parent; the layout params are supplied when the chip is added
            // below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(str);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the cursor after the text. Unlike search(), a chip tap does not move
                    // the entry to the front or show the progress dialog.
                    et_search.setText(str);
                    et_search.setSelection(str.length());
                    page = 0;
                    integralPresenter.selectProductListByName(page, getTextStr(et_search));
                }
            });
            ll_history.addView(view, lp);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                // The button ignores an empty box and, unlike the keyboard path, does not call
                // closeInput.
                if ("".equals(getTextStr(et_search))) {
                    return;
                }
                search();
                break;
        }
    }

    /**
     * Page 0 replaces dataList and later pages are appended. Load-more stays on while page <
     * totalPages - 1: with totalPages 3, pages 0 and 1 keep it on and page 2 turns it off; with
     * totalPages 0, page 0 is already >= -1, so it turns off. An empty dataList shows the
     * no-result panel.
     */
    @Override
    public void getGoodsListSuccess(List<GoodsBean> list, int totalPages) {
        // Also called on the load-more path, where the dialog was not shown by this screen.
        progressDialog.dismiss();
        ll_search.setVisibility(View.GONE);
        srl_control.finishLoadMore();
        if (page == 0) {
            dataList.clear();
        }
        dataList.addAll(list);
        goodsListAdapter.notifyDataSetChanged();
        if (page >= totalPages - 1) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }
        if (dataList.size() == 0) {
            ll_result.setVisibility(View.GONE);
            ll_no_result.setVisibility(View.VISIBLE);
        } else {
            ll_result.setVisibility(View.VISIBLE);
            ll_no_result.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(String msg) {
        progressDialog.dismiss();
        // A failed load-more is asked for again by the next one.
        if (srl_control.isLoading()) {
            page--;
        }
        srl_control.finishLoadMore();
        ToastUtil.toastLongMessage(msg);
    }

    /**
     * Required by IntegralView; this screen only requests selectProductListByName, so these
     * callbacks stay empty.
     */
    @Override
    public void getStoreCategorySuccess(List<Category> categoryList) {

    }

    @Override
    public void getSearchServiceSuccess(List<SearchService> searchServiceList) {

    }

    @Override
    public void getGoodsDetailSuccess(GoodsBean goodsBean) {

    }
}
