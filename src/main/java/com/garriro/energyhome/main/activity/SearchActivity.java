/*
 * Search screen that keeps a list of recent keywords and shows it as tappable chips in a flow
 * layout, above a two-column grid of hot items. The list is saved through SPUtils under
 * "cacheSearchHistory" as Gson JSON. init loads the saved history, fills the grid and draws the
 * chips. A non-empty keyword submitted by the keyboard's search action or the search button is
 * recorded through initHistory. The screen then swaps the search panel for the no-result panel.
 * Tapping a chip or a hot item only fills the edit box.
 */
package com.garriro.energyhome.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.main.adapter.SearchHotAdapter;
import com.garriro.energyhome.main.bean.SearchHotBean;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.ClearEditText;
import com.garriro.energyhome.view.FlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.ll_history)
    FlowLayout ll_history;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.ll_no_result)
    LinearLayout ll_no_result;
    List<SearchHotBean> hotList = new ArrayList<>();
    /**
     * Newest keyword first, with no duplicates and at most 15 entries; it is written back to
     * preferences whenever it changes.
     */
    List<String> historyList = new ArrayList<>();
    SearchHotAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_serach;
    }

    @Override
    protected void init() {
        setWhiteBar();
        String cacheHistory = SPUtils.getString("cacheSearchHistory");
        // The TypeToken gives Gson the generic element type, so the saved JSON array comes back as
        // a list of strings.
        Type type = new TypeToken<Collection<String>>() {
        }.getType();
        List<String> list = new Gson().fromJson(cacheHistory, type);
        // Gson gives null when nothing has been saved yet, so the history then starts empty.
        if (list != null) {
            historyList.addAll(list);
        }
        initAdapter();
        // An empty string records nothing and only draws the loaded history.
        initHistory("");
        //编辑框输入监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and true is returned for every action, so the
                // editor never passes one on; an empty box is ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if ("".equals(getTextStr(et_search))) {
                        return true;
                    }
                    // The keyboard is closed before the panels are switched.
                    closeInput();
                    initHistory(getTextStr(et_search));
                    ll_search.setVisibility(View.GONE);
                    ll_no_result.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }

    private void initAdapter() {
        for (int i = 0; i < 10; i++) {
            hotList.add(new SearchHotBean());
        }
        adapter = new SearchHotAdapter(SearchActivity.this, hotList);
        rv_hot.setAdapter(adapter);
        rv_hot.setLayoutManager(new GridLayoutManager(this, 2));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                et_search.setText("疫情防控");
                et_search.setSelection(getTextStr(et_search).length());
            }
        });
    }

    /**
     * Records str when it is non-empty, then redraws every chip. For example, with history [a, b,
     * c] and str "b", b is removed and put in front, giving [b, a, c].
     */
    private void initHistory(String str) {
        // "".endsWith(str) holds only when str is empty, so this branch runs for any non-empty
        // keyword.
        if (!"".endsWith(str)) {
            // Iterates backward so that removing an entry does not shift the ones still to be
            // checked.
            for (int i = historyList.size() - 1; i >= 0; i--) {
                if (str.equals(historyList.get(i))) {
                    historyList.remove(i);
                }
            }
            historyList.add(0, str);
            // One removal is enough, because each call adds at most one entry; a 16th keyword
            // drops the oldest.
            if (historyList.size() > 15) {
                historyList.remove(historyList.size() - 1);
            }
            SPUtils.saveString("cacheSearchHistory", new Gson().toJson(historyList));
        }
        // With no history the chip area is hidden and nothing is drawn.
        if (historyList.size() == 0) {
            ll_history.setVisibility(View.GONE);
            return;
        }
        ll_history.setVisibility(View.VISIBLE);
        //先清空再添加
        ll_history.removeAllViews();
        //设置间距
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object is shared by all chips, so they all get the same margins.
        params.leftMargin = UIUtils.dip2px(5);
        params.rightMargin = UIUtils.dip2px(5);
        params.topMargin = UIUtils.dip2px(5);
        params.bottomMargin = UIUtils.dip2px(10);
        for (int i = 0; i < historyList.size(); i++) {
            String keyword = historyList.get(i);
            // Inflated without a parent; addView below attaches it with the shared margins.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(keyword);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A chip only fills the box and moves the cursor to its end; the search still
                    // needs the button or the keyboard action.
                    et_search.setText(keyword);
                    et_search.setSelection(keyword.length());
                }
            });
            ll_history.addView(view, params);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.tv_search://搜索
                // An empty box is ignored, so no blank keyword reaches the history.
                if ("".equals(getTextStr(et_search))) {
                    return;
                }
                // Unlike the keyboard path, this path leaves the soft keyboard as it is.
                initHistory(getTextStr(et_search));
                ll_search.setVisibility(View.GONE);
                ll_no_result.setVisibility(View.VISIBLE);
                break;
        }
    }


}
