/*
 * Checks SearchActivity's history, stored in SPUtils under cacheSearchHistory. A search by button
 * or by keyboard action is saved, and repeating a query moves it to the front. A second screen
 * built with Robolectric draws the stored rows. Tapping a history row or a hot-topic row puts its
 * text in the search box.
 */
package com.garriro.energyhome.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The index's search screen: history kept across visits, newest first and without repeats; hot
 * topics fill the box; a search shows that nothing was found.
 */
public class SearchTest extends AppTestCase {

    @Test
    public void searchKeepsItsHistoryAndHotTopicsFillTheBox() {
        MainActivity main = loginAsAdmin();
        click(main, R.id.tv_search);
        SearchActivity search = next(main, SearchActivity.class);
        // With no stored history, the history area is hidden.
        assertEquals(View.GONE, search.ll_history.getVisibility());

        click(search, R.id.tv_search);
        assertEquals(View.VISIBLE, search.ll_search.getVisibility());
        type(search, R.id.et_search, "积分");
        click(search, R.id.tv_search);
        assertEquals(View.GONE, search.ll_search.getVisibility());
        assertEquals(View.VISIBLE, search.ll_no_result.getVisibility());
        type(search, R.id.et_search, "活动");
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        type(search, R.id.et_search, "积分");
        click(search, R.id.tv_search);
        // 积分, then 活动, then 积分 again is saved as 积分 followed by 活动: the repeat moves to the front
        // instead of being stored twice.
        assertEquals("[\"积分\",\"活动\"]", SPUtils.getString("cacheSearchHistory"));

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(2, again.ll_history.getChildCount());
        click(again.ll_history.getChildAt(1));
        assertEquals("活动", text(again, R.id.et_search));
        // rv_hot is measured and laid out by hand so that the view holder at position 3 exists to
        // be clicked.
        again.rv_hot.measure(0, 0);
        again.rv_hot.layout(0, 0, 1080, 1920);
        click(again.rv_hot.findViewHolderForAdapterPosition(3).itemView);
        assertEquals("疫情防控", text(again, R.id.et_search));
    }
}
