/*
 * A search screen for headline items. A query can come from the keyboard's search action, the
 * search button or a history chip. It is passed to HeadlinesPresenter.getList with a zero-based
 * page, and results come back through onGetListSuccess or onFailed. The page field and dataList
 * are shared by every submit path, by load-more and by the success callback, so each new search
 * sets page to 0 first, which tells onGetListSuccess to replace the list rather than append to it.
 * Past search terms are kept in historyList, loaded as JSON from SPUtils at startup and saved
 * again after each non-empty submit.
 */
package com.garriro.energyhome.main.activity;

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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.home.activity.HdDetailActivity;
import com.garriro.energyhome.main.adapter.HeadlinesAdapter;
import com.garriro.energyhome.main.bean.HeadlinesBean;
import com.garriro.energyhome.main.presenter.HeadlinesPresenter;
import com.garriro.energyhome.main.view.HeadlinesView;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.ClearEditText;
import com.garriro.energyhome.view.FlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeadlinesSearchActivity extends BaseActivity implements HeadlinesView {

    /**
     * Starts the screen with an explicit intent and no extras, so it always opens with an empty
     * query.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, HeadlinesSearchActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.ll_no_result)
    LinearLayout ll_no_result;
    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;
    @BindView(R.id.ll_history)
    FlowLayout ll_history;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;

    /**
     * Created and attached in init; every list request goes through it, including those from the
     * load-more listener and the history chips.
     */
    HeadlinesPresenter headlinesPresenter;

    /**
     * Holds the rows that HeadlinesAdapter shows. It is cleared and appended in place, followed by
     * notifyDataSetChanged, and is never reassigned after initAdapter gives it to the adapter.
     */
    List<HeadlinesBean> dataList = new ArrayList<>();
    HeadlinesAdapter adapter;

    /**
     * Zero-based index of the last page requested. Load-more increments it, each new search resets
     * it to 0, and onFailed steps it back when a load-more fails.
     */
    int page = 0;

    /**
     * Search terms with the most recent first, without duplicates and capped at 15 by initHistory.
     */
    List<String> historyList = new ArrayList<>();

    @Override
    protected void init() {
        setWhiteBar();

        headlinesPresenter = new HeadlinesPresenter(this);
        headlinesPresenter.attachView(this);

        // Gson's fromJson returns null for a null or empty string, which is why the null check
        // below guards the restore when nothing has been stored.
        String strJson = SPUtils.getString("ttkxCacheSearchHistory");
        Type type = new TypeToken<Collection<String>>() {}.getType();
        List<String> list = new Gson().fromJson(strJson, type);
        if (list != null) {
            historyList.addAll(list);
        }

        smartRefresh();
        initAdapter();

        // An empty term only draws the restored history and adds no entry.
        initHistory("");

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-empty text starts a query, yet returning true
                // consumes every editor action, including other actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!"".equals(getTextStr(et_search))) {
                        closeInput();
                        initHistory(getTextStr(et_search));

                        // A new query restarts at page 0 so that onGetListSuccess replaces the
                        // earlier results instead of appending to them.
                        page = 0;
                        progressDialog.show();
                        progressDialog.setPrompt("正在加载...");
                        headlinesPresenter.getList(page, getTextStr(et_search));
                    }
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
                // When the box is emptied, the screen goes back to the history panel, hides both
                // result views and drops the old rows.
                if ("".equals(getTextStr(et_search))) {
                    ll_search.setVisibility(View.VISIBLE);
                    ll_result.setVisibility(View.GONE);
                    ll_no_result.setVisibility(View.GONE);

                    dataList.clear();
                }
            }
        });

    }

    private void smartRefresh() {
        // Only pulling up to load more is allowed; onGetListSuccess later switches load-more on or
        // off from the page count.
        srl_control.setEnableRefresh(false);
        srl_control.setEnableLoadMore(true);

        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before requesting it with the current text; if that request
                // fails, onFailed steps the page back.
                page++;
                headlinesPresenter.getList(page, getTextStr(et_search));
            }
        });

    }

    private void initAdapter() {
        adapter = new HeadlinesAdapter(this, dataList);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new GridLayoutManager(this, 1));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes the tapped item: mainType 4 with a type other than Parameter.JFJY_XXPX
                // opens HdDetailActivity; otherwise documentType "2" opens VideoDetailActivity,
                // and anything else opens FileWebviewActivity. Each screen receives only the item
                // id.
                if (4 == dataList.get(position).getMainType() && !Parameter.JFJY_XXPX.equals(dataList.get(position).getType())) {
                    HdDetailActivity.start(HeadlinesSearchActivity.this, dataList.get(position).getId());
                } else if ("2".equals(dataList.get(position).getDocumentType())) {
                    VideoDetailActivity.start(HeadlinesSearchActivity.this, dataList.get(position).getId());
                } else {
                    FileWebviewActivity.start(HeadlinesSearchActivity.this, "头条快讯", dataList.get(position).getId());
                }
            }
        });

    }

    /**
     * Puts a non-empty name at the front of historyList and saves the list, then rebuilds the
     * chips from the whole list.
     */
    private void initHistory(String name) {
        // True only for a non-empty name, because the empty string ends only with the empty
        // string.
        if (!"".endsWith(name)) {
            // Walks backwards so that removing an index does not skip the next element; every
            // earlier copy of the term is dropped, so the term moves to the front instead of
            // appearing twice.
            for (int i = historyList.size() - 1; i >= 0; i--) {
                if (name.equals(historyList.get(i))) {
                    historyList.remove(i);
                }
            }
            historyList.add(0, name);

            // One insert can exceed the cap by at most one, so dropping the last, oldest entry
            // keeps 15; for example, 15 stored terms plus a new one make 16, and the 16th is
            // removed.
            if (historyList.size() > 15) {
                historyList.remove(historyList.size() - 1);
            }

            SPUtils.saveString("ttkxCacheSearchHistory", new Gson().toJson(historyList));
        }

        // With no history the chip area is hidden and is not rebuilt.
        if (historyList.size() == 0) {
            ll_history.setVisibility(View.GONE);
            return;
        } else {
            ll_history.setVisibility(View.VISIBLE);
        }

        // The chips are rebuilt from scratch each time so their order matches historyList.
        ll_history.removeAllViews();
        // One params object is shared by every chip: 5dp left, right and top margins and a 10dp
        // bottom margin.
        ViewGroup.MarginLayoutParams lps = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lps.leftMargin = UIUtils.dip2px(5);
        lps.rightMargin = UIUtils.dip2px(5);
        lps.topMargin = UIUtils.dip2px(5);
        lps.bottomMargin = UIUtils.dip2px(10);

        for (int i = 0; i < historyList.size(); i++) {
            String str = historyList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, null);
            ((TextView)view.findViewById(R.id.tv)).setText(str);
            // A tapped chip fills the box, puts the cursor at the end and searches from page 0; it
            // neither reorders the history nor shows the progress dialog.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_search.setText(str);
                    et_search.setSelection(str.length());

                    page = 0;
                    headlinesPresenter.getList(page, getTextStr(et_search));
                }
            });

            ll_history.addView(view, lps);
        }

    }

    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Empty text is ignored; otherwise the term is recorded in history and a new
                // search starts at page 0.
                if ("".equals(getTextStr(et_search))) {
                    return;
                }

                initHistory(getTextStr(et_search));

                page = 0;
                headlinesPresenter.getList(page, getTextStr(et_search));
                break;

            case R.id.tv_back:
                finish();
                break;

        }
    }

    @Override
    public void onGetListSuccess(List<HeadlinesBean> list, int pages) {
        // Leaves the history panel for the results; finishLoadMore ends any running load-more
        // animation.
        progressDialog.dismiss();
        ll_search.setVisibility(View.GONE);

        srl_control.finishLoadMore();

        // Page 0 means a new search, so the old rows are replaced; later pages are appended.
        if (page == 0) {
            dataList.clear();
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();

        // page is zero-based and pages is a count, so the last page is pages - 1. For example,
        // with pages 3, load-more is turned off once page 2 arrives; with pages 0 or 1 it is
        // turned off at once.
        if (page >= pages - 1) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }

        // Which view shows depends on the whole accumulated list, not on this response, so an
        // empty later page still shows the earlier results.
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
        // Ends the load-more spinner so the user can pull again; a failed page is asked for again
        // by the next load-more.
        if (srl_control.isLoading()) {
            // Refresh is disabled, so isLoading can only mean a load-more was running; a failed
            // new search leaves page at 0.
            page--;
        }
        srl_control.finishLoadMore();
        progressDialog.dismiss();
        ToastUtil.toastLongMessage(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_headlines_serach;
    }
}
