/*
 * Searches one category of items through CdznlPresenter and shows the results page by page. The
 * category comes from the "type" extra. init reads the type, builds and attaches the presenter
 * before any query, restores the saved search history, and picks one of two adapters that share
 * dataList. The keyboard search action, the search button and a history tag each reset page to 0
 * and call getList. The load-more footer moves page forward instead. Each reply arrives in
 * onGetListSuccess, which replaces or appends dataList, switches between the history, result and
 * empty panels, and turns load-more off on the last page.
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
import com.garriro.energyhome.main.adapter.MjmfAdapter;
import com.garriro.energyhome.main.adapter.RuralPovertyAdapter;
import com.garriro.energyhome.main.bean.CdznlBean;
import com.garriro.energyhome.main.presenter.CdznlPresenter;
import com.garriro.energyhome.main.view.CdznlView;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.ClearEditText;
import com.garriro.energyhome.view.FlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CdznlSearchActivity extends BaseActivity implements CdznlView {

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
     * Compared with equals in init, onGetListSuccess and the click handlers, so start must be
     * given a non-null type.
     */
    String type;
    CdznlPresenter cdznlPresenter;
    MjmfAdapter mjmfAdapter;
    RuralPovertyAdapter rpAdapter;
    /**
     * Both adapters are built over this same list, and the click handlers read rows from it by
     * adapter position, so it must stay in step with what is shown.
     */
    List<CdznlBean> dataList = new ArrayList<>();
    /**
     * Zero-based index of the last page asked for; 0 means the next reply replaces dataList rather
     * than appending to it.
     */
    int page = 0;
    /**
     * Newest first, with no duplicates and at most 15 entries, saved as JSON under
     * "cdznlCacheSearchHistory" after each change.
     */
    List<String> historyList = new ArrayList<>();

    /**
     * The type travels as the "type" extra and is read back in init.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent();
        intent.setClass(context, CdznlSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setWhiteBar();
        type = getIntent().getStringExtra("type");
        cdznlPresenter = new CdznlPresenter(this, type);
        cdznlPresenter.attachView(this);
        // A TypeToken is needed because Gson cannot learn the element type of a generic list from
        // a class; the result is null when nothing usable was stored, hence the check below.
        String strJson = SPUtils.getString("cdznlCacheSearchHistory");
        Type listType = new TypeToken<Collection<String>>() {
        }.getType();
        List<String> list = new Gson().fromJson(strJson, listType);
        if (list != null) {
            historyList.addAll(list);
        }
        // Load-more is wired before the adapter is chosen; it only reads page and the current
        // text, so the order does not matter for it.
        smartRefresh();
        if (type.equals(Parameter.ZNL_MJMF)) {
            initMjmfAdapter();
        } else {
            initRpAdapter();
        }
        // An empty string adds nothing and only draws the saved tags.
        initHistory("");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions do nothing, but returning true still consumes them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box starts no search, so no empty entry reaches the history.
                    if ("".equals(getTextStr(et_search))) {
                        return true;
                    }
                    closeInput();
                    initHistory(getTextStr(et_search));
                    // A new query restarts at the first page, which makes onGetListSuccess clear
                    // the old results.
                    page = 0;
                    progressDialog.show();
                    progressDialog.setPrompt("正在加载...");
                    cdznlPresenter.getList(page,getTextStr(et_search));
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
                // Clearing the box brings back the history panel and drops the old results, so a
                // later search starts from an empty list.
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
        // Pull-down refresh is off; the footer's load-more is the only paging gesture.
        srl_control.setEnableRefresh(false);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with page 0 shown a pull-up asks for page 1 with whatever text is
                // in the box now.
                page++;
                cdznlPresenter.getList(page,getTextStr(et_search));
            }
        });
    }

    private void initMjmfAdapter() {
        mjmfAdapter = new MjmfAdapter(this, dataList);
        rv_list.setAdapter(mjmfAdapter);
        // Two columns here; initRpAdapter uses a single column.
        rv_list.setLayoutManager(new GridLayoutManager(this, 2));
        mjmfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // documentType "2" opens the video page; any other value, null included, opens the
                // document view.
                if (!"2".equals(dataList.get(position).getDocumentType())) {
                    FileWebviewActivity.start(CdznlSearchActivity.this, "美家美妇", dataList.get(position).getId());
                } else {
                    VideoDetailActivity.start(CdznlSearchActivity.this, dataList.get(position).getId());
                }
            }
        });
    }

    private void initRpAdapter() {
        rpAdapter = new RuralPovertyAdapter(this, dataList);
        rv_list.setAdapter(rpAdapter);
        rv_list.setLayoutManager(new GridLayoutManager(this, 1));
        rpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!"2".equals(dataList.get(position).getDocumentType())) {
                    // The title is chosen by type: ZNL_TPGJ gets one label and every other
                    // non-MJMF type gets the other.
                    FileWebviewActivity.start(CdznlSearchActivity.this, type.equals(Parameter.ZNL_TPGJ) ? "脱贫攻坚" : "乡村振兴", dataList.get(position).getId());
                } else {
                    VideoDetailActivity.start(CdznlSearchActivity.this, dataList.get(position).getId());
                }
            }
        });
    }

    private void initHistory(String string) {
        // "".endsWith(string) is true only when string is empty, so this branch runs only for a
        // real query.
        if (!"".endsWith(string)) {
            // Walking backwards keeps the indexes of unvisited entries valid while removing. For
            // example, ["a","b","c"] with "b" becomes ["a","c"] and then ["b","a","c"].
            for (int i = historyList.size() - 1; i >= 0; i--) {
                if (string.equals(historyList.get(i))) {
                    historyList.remove(i);
                }
            }
            historyList.add(0, string);
            // Only one entry is added per call, so dropping the single oldest one at the end keeps
            // the cap of 15.
            if (historyList.size() > 15) {
                historyList.remove(historyList.size() - 1);
            }
            SPUtils.saveString("cdznlCacheSearchHistory", new Gson().toJson(historyList));
        }
        if (historyList.size() == 0) {
            ll_history.setVisibility(View.GONE);
            return;
        }
        ll_history.setVisibility(View.VISIBLE);
        // Every tag is rebuilt from historyList each time, so the panel always matches the list
        // order.
        ll_history.removeAllViews();
        // One margin object is shared by all tags added below.
        final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = UIUtils.dip2px(5);
        lp.rightMargin = UIUtils.dip2px(5);
        lp.topMargin = UIUtils.dip2px(5);
        lp.bottomMargin = UIUtils.dip2px(10);
        for (int i = 0; i < historyList.size(); i++) {
            final String str = historyList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(str);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text set here is never empty, so the text watcher does not reset the
                    // panels. This path leaves the history order as it is and shows no progress
                    // dialog.
                    et_search.setText(str);
                    et_search.setSelection(str.length());
                    page = 0;
                    cdznlPresenter.getList(page,getTextStr(et_search));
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
                // As with the keyboard action, an empty box is ignored. Unlike it, this path
                // neither closes the keyboard nor shows the progress dialog.
                if ("".equals(getTextStr(et_search))) {
                    return;
                }
                initHistory(getTextStr(et_search));
                page = 0;
                cdznlPresenter.getList(page,getTextStr(et_search));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdznl_serach;
    }

    @Override
    public void onGetBannerSuccess(List<CdznlBean> list) {
    }

    @Override
    public void onGetListSuccess(List<CdznlBean> list, int totalPage) {
        progressDialog.dismiss();
        ll_search.setVisibility(View.GONE);
        // Ends the footer animation whether this reply answers a first search or a load-more.
        srl_control.finishLoadMore();
        // Page 0 replaces the list, while later pages append to it.
        if (page == 0) {
            dataList.clear();
        }
        dataList.addAll(list);
        if (type.equals(Parameter.ZNL_MJMF)) {
            mjmfAdapter.notifyDataSetChanged();
        } else {
            rpAdapter.notifyDataSetChanged();
        }
        // page is zero-based. With totalPage 3, page 2 is the last, so load-more is turned off;
        // with totalPage 0 it is turned off at once.
        if (page >= totalPage - 1) {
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
        // Ends the load-more footer so it does not stay in its loading state after an error; a
        // failed page is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            // Only a load-more moves page forward, so only then is it stepped back; a failed first
            // search leaves page at 0.
            page--;
        }
        srl_control.finishLoadMore();
        progressDialog.dismiss();
        ToastUtil.toastLongMessage(msg);
    }
}
