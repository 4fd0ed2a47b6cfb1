/*
 * Shows a searchable, paged list with five tabs. Four of the tabs fill rv_list through the
 * presenter's getList, and the tab whose type is "4" fills rv_hd through getHdList instead. The
 * fields type, likeAndFollowFlag, key and page together describe the current query. onClick and
 * getData change the first two, and every request starts by triggering the refresh layout, whose
 * listeners read the search box into key and send the request. The presenter answers through
 * onGetListSuccess, onGetHdListSuccess or onFailed, which stop the indicators, replace or append
 * data and decide whether load-more stays enabled.
 */
package com.garriro.energyhome.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.home.activity.HdDetailActivity;
import com.garriro.energyhome.main.adapter.JfjyAdapter;
import com.garriro.energyhome.main.adapter.LearnTrainAdapter;
import com.garriro.energyhome.main.bean.JfjyBean;
import com.garriro.energyhome.main.bean.LearnTrainBean;
import com.garriro.energyhome.main.presenter.LearnTrainPresenter;
import com.garriro.energyhome.main.view.LearnTrainView;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.NoAlphaItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习与培训
 */
public class LearnTrainActivity extends BaseActivity implements LearnTrainView {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.rv_hd)
    RecyclerView rv_hd;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    LearnTrainAdapter adapter;
    JfjyAdapter hdAdapter;

    LearnTrainPresenter learnTrainPresenter;

    /**
     * Backing lists handed to the adapters in initAdapter. They are changed in place and then
     * announced with notifyDataSetChanged, so they must not be reassigned.
     */
    List<LearnTrainBean> dataList = new ArrayList<>();
    List<JfjyBean> hdDataList = new ArrayList<>();
    /**
     * Zero-based page last requested. A refresh resets it to 0, a load-more raises it, and
     * onFailed lowers it again when a load-more fails.
     */
    int page = 0;
    /**
     * Current tab filter: empty for the follow tab, otherwise "1" to "4". The value "4" routes
     * requests to getHdList and shows rv_hd.
     */
    String type = "";
    /**
     * True while the follow tab is selected. It starts true with type empty, so the first load
     * asks for that tab.
     */
    boolean likeAndFollowFlag = true;

    /**
     * Search text captured from et_search at the start of each refresh or load-more, so typing
     * alone sends nothing until the next request.
     */
    String key = "";

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LearnTrainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setWhiteBar();

        learnTrainPresenter = new LearnTrainPresenter(this);
        learnTrainPresenter.attachView(this);

        smartRefresh();
        initAdapter();

        // Only the keyboard's search action hides the keyboard and starts a refresh. The listener
        // returns true for every action, so each one counts as handled.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeInput();
                    srl_control.autoRefresh();
                }
                return true;
            }
        });
    }

    private void smartRefresh() {
        srl_control.setEnableRefresh(true);
        srl_control.setEnableLoadMore(true);
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 0 with the current search text. The getHdList
                // path sends only the page, so search text and the tab flag play no part there.
                key = getTextStr(et_search);
                page = 0;
                if (!"4".equals(type)) {
                    learnTrainPresenter.getList(page, likeAndFollowFlag, type, key);
                } else {
                    learnTrainPresenter.getHdList(page);
                }
            }
        });
        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                key = getTextStr(et_search);
                page++;
                if (!"4".equals(type)) {
                    learnTrainPresenter.getList(page, likeAndFollowFlag, type, key);
                } else {
                    learnTrainPresenter.getHdList(page);
                }
            }
        });
        // Starts the first load as soon as both listeners are set.
        srl_control.autoRefresh();
    }

    private void initAdapter() {
        adapter = new LearnTrainAdapter(this, dataList);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new GridLayoutManager(this, 1));
        // An item opens the video screen when its documentType is "2". Otherwise it opens the web
        // file screen, titled by studyType: "3" picks the first of the two fixed titles and any
        // other value picks the second.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if ("2".equals(dataList.get(position).getDocumentType())) {
                    VideoDetailActivity.start(LearnTrainActivity.this, dataList.get(position).getId());
                } else {
                    String title = "3".equals(dataList.get(position).getStudyType()) ? "政策宣讲" : "学习培训";
                    FileWebviewActivity.start(LearnTrainActivity.this, title, dataList.get(position).getId());
                }
            }
        });

        hdAdapter = new JfjyAdapter(this, hdDataList);
        rv_hd.setAdapter(hdAdapter);
        rv_hd.setItemAnimator(new NoAlphaItemAnimator());
        rv_hd.setLayoutManager(new GridLayoutManager(this, 1));
        hdAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each rv_hd item opens its detail screen by id.
                HdDetailActivity.start(LearnTrainActivity.this, hdDataList.get(position).getId());
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.rb_gz, R.id.rb_sp, R.id.rb_px, R.id.rb_zc, R.id.rb_jf})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rb_gz:
                getData(true, "");
                break;
            case R.id.rb_sp:
                getData(false, "1");
                break;
            case R.id.rb_px:
                getData(false, "2");
                break;
            case R.id.rb_zc:
                getData(false, "3");
                break;
            case R.id.rb_jf:
                getData(false, "4");
                break;
        }
    }

    /**
     * Switches the tab and reloads; a tap on the tab already selected returns without a request.
     * From the start state (flag true, type empty), tapping rb_gz returns at once. Tapping rb_sp
     * instead sets the flag to false and type to "1", clears the list, shows rv_list scrolled to
     * the top and triggers a refresh. A later tap on rb_gz restores flag true and type empty.
     */
    private void getData(boolean follow, String type) {
        //关注
        if (follow) {
            if (likeAndFollowFlag) {
                return;
            } else {
                likeAndFollowFlag = true;
                this.type = "";
            }
        } else {
            if (type.equals(this.type)) {
                return;
            } else {
                likeAndFollowFlag = false;
                this.type = type;
            }
        }

        dataList.clear();
        // Shows only the RecyclerView that the new tab fills, matching the view each result
        // callback toggles.
        if ("4".equals(this.type)) {
            rv_hd.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
            rv_hd.scrollToPosition(0);
        } else {
            rv_hd.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
            rv_list.scrollToPosition(0);
        }
        srl_control.autoRefresh();
    }

    @Override
    public void onGetListSuccess(List<LearnTrainBean> list, int TotalPage) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();

        // Page 0 replaces the list and later pages append, so a refresh drops all earlier pages.
        if (page == 0) {
            dataList.clear();
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();

        // TotalPage counts pages while page is zero-based, so the last page is TotalPage - 1. With
        // TotalPage 3, page 1 keeps load-more on and page 2 turns it off. With TotalPage 0,
        // load-more turns off on page 0.
        if (page >= TotalPage - 1) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }

        // The empty view depends on the whole list, not the last page, so an empty later page
        // still shows the earlier items.
        if (dataList.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetHdListSuccess(List<JfjyBean> list, int TotalPage) {
        srl_control.finishRefresh();
        srl_control.finishLoadMore();

        // Same paging and empty-view rules as onGetListSuccess, applied to hdDataList and rv_hd.
        if (page == 0) {
            hdDataList.clear();
        }
        hdDataList.addAll(list);
        hdAdapter.notifyDataSetChanged();

        if (page >= TotalPage - 1) {
            srl_control.setEnableLoadMore(false);
        } else {
            srl_control.setEnableLoadMore(true);
        }

        if (hdDataList.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            rv_hd.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            rv_hd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String message) {
        // Ends whichever indicator started the failed request, then shows the message. A failed
        // page is asked for again by the next load-more.
        if (srl_control.isLoading()) {
            page--;
        }
        srl_control.finishRefresh();
        srl_control.finishLoadMore();
        ToastUtil.toastLongMessage(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 whenever the screen comes to the foreground, keeping the current tab
        // and search text.
        srl_control.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_train;
    }
}
