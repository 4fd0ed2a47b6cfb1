/*
 * Covers the headlines list and its search screen. The list test pages through 16 items, refreshes
 * back to the first page, and checks which detail screen each kind of item starts, read back
 * through opened. The search test stores 15 queries in SPUtils under ttkxCacheSearchHistory before
 * login. It then checks how new searches reorder that history, how a history row runs its query
 * again, how results page, and the error path when the server cannot be reached.
 */
package com.garriro.energyhome.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.api.ApiHelper;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.stub.ContentData;
import com.garriro.energyhome.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条快讯 from the index: the paged list, and its search with history.
 */
public class HeadlinesTest extends AppTestCase {

    /** The class and "id" extra of the activity started last. */
    private static String opened(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call reads exactly one
        // launch. The class name is cut back to the part after its last dot and joined with the id
        // extra, for example "FileWebviewActivity 301".
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("id");
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void headlinesPageRefreshAndOpenEachKindOfItem() {
        MainActivity main = loginAsAdmin();
        click(main, R.id.tv_headlines);
        HeadlinesActivity h = next(main, HeadlinesActivity.class);
        // On the first page, row 0 is a news item that hides tv_integral, and row 1 is an activity
        // that shows its 15 points.
        waitForTime(() -> h.dataList.size() == 10);
        assertEquals("黄兴镇召开人居环境整治推进会", title(row(h.rv_list, 0)));
        View activity = row(h.rv_list, 1);
        assertEquals("河道保洁志愿行", title(activity));
        assertEquals("15积分", ((TextView) activity.findViewById(R.id.tv_integral)).getText().toString());
        assertEquals(View.GONE, row(h.rv_list, 0).findViewById(R.id.tv_integral).getVisibility());

        // 16 headlines span two pages, so after loadMore returns false, row 15 is the last item.
        failedPageComesAgain(h.srl_control, h.dataList, 16);
        assertFalse(loadMore(h.srl_control));
        assertEquals("蓝田村召开村民代表大会", title(row(h.rv_list, 15)));
        // autoRefresh reloads from the first page, which cuts the list back to 10.
        h.srl_control.autoRefresh();
        waitForTime(() -> h.dataList.size() == 10);

        click(row(h.rv_list, 0));
        assertEquals("FileWebviewActivity 301", opened(h));
        click(row(h.rv_list, 1));
        assertEquals("HdDetailActivity 103", opened(h));
        // Items 201 and 212 are found by id rather than by position. One opens the video page and
        // the other the document page.
        for (int i = 0; i < 10; i++) {
            String id = h.dataList.get(i).getId();
            if (id.equals("201") || id.equals("212")) {
                click(row(h.rv_list, i));
                assertEquals(id.equals("201") ? "VideoDetailActivity 201" : "FileWebviewActivity 212", opened(h));
            }
        }
    }

    @Test
    public void headlineSearchKeepsFifteenQueriesNewestFirstWithoutRepeats() {
        // Fills the history with 旧1 to 旧15, with 旧1 first, saved as JSON before the screen reads
        // it.
        List<String> saved = new ArrayList<>();
        for (int i = 1; i <= 15; i++) {
            saved.add("旧" + i);
        }
        SPUtils.saveString("ttkxCacheSearchHistory", new Gson().toJson(saved));
        MainActivity main = loginAsAdmin();
        click(main, R.id.tv_headlines);
        HeadlinesActivity h = next(main, HeadlinesActivity.class);
        click(h, R.id.tv_search);
        HeadlinesSearchActivity s = next(h, HeadlinesSearchActivity.class);
        assertEquals(15, s.ll_history.getChildCount());

        click(s, R.id.tv_search);
        assertEquals(View.VISIBLE, s.ll_search.getVisibility());
        assertEquals(saved, s.historyList);

        type(s, R.id.et_search, "蓝田村");
        // The keyboard search action hides the history panel and shows the 2 matches.
        s.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> s.ll_result.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.ll_search.getVisibility());
        assertEquals(2, s.dataList.size());
        assertEquals("蓝田村获评美丽宜居村庄", title(row(s.rv_list, 0)));
        click(row(s.rv_list, 0));
        assertEquals("FileWebviewActivity 302", opened(s));

        // 旧3 is already in history and finds nothing, which shows ll_no_result; clearing the box
        // brings the history panel back.
        type(s, R.id.et_search, "旧3");
        click(s, R.id.tv_search);
        waitFor(() -> s.ll_no_result.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.ll_result.getVisibility());
        type(s, R.id.et_search, "");
        assertEquals(View.VISIBLE, s.ll_search.getVisibility());

        // Works out the expected history from the stored list. Adding 蓝田村 to the front pushes out
        // the oldest, 旧15, keeping 15 entries. 旧3 is then moved to the front rather than stored
        // twice, giving 旧3, 蓝田村, 旧1, 旧2, 旧4 … 旧14.
        List<String> expected = new ArrayList<>(saved);
        expected.remove("旧15");
        expected.add(0, "蓝田村");
        expected.remove("旧3");
        expected.add(0, "旧3");
        assertEquals(new Gson().toJson(expected), SPUtils.getString("ttkxCacheSearchHistory"));
        assertEquals(15, s.ll_history.getChildCount());

        // Row 1 is 蓝田村; clicking it fills the box and searches again, but the stored order stays
        // as it was, with 旧3 still first.
        click(s.ll_history.getChildAt(1));
        assertEquals("蓝田村", text(s, R.id.et_search));
        waitFor(() -> s.ll_result.getVisibility() == View.VISIBLE && s.dataList.size() == 2);
        assertEquals(new Gson().toJson(expected), SPUtils.getString("ttkxCacheSearchHistory"));

        // 16 headlines found: a page that fails to load comes with the next load-more
        for (ContentData.Pub p : ContentData.of(server).pubs()) p.title += "快讯";
        // Every title now contains 快讯, so the search finds 16 headlines across two pages.
        type(s, R.id.et_search, "快讯");
        click(s, R.id.tv_search);
        failedPageComesAgain(s.srl_control, s.dataList, 16);

        // a search that cannot reach the server says so and takes its loading dialog away
        ShadowToast.reset(); // the failed page above toasted the same error
        // Pointing ApiHelper.server at a closed local port makes the next request fail with a
        // ConnectException, which reaches the toast.
        ApiHelper.server = "http://127.0.0.1:1";
        s.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The dialog is taken right after the search starts, so the final check is on that loading
        // dialog and not on a later one.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("ConnectException"));
        assertFalse(loading.isShowing());
    }
}
