/*
 * Searches goods by name from the store's search bar: an empty query, a match, a miss, the history
 * chip and opening a result. All steps run on one GoodsSearchActivity, so the history read near
 * the end holds the queries typed earlier. screen is the activity's content view, the parent the
 * StoreTestCase list helpers take.
 */
package com.garriro.energyhome.integral.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.integral.StoreTestCase;

import org.junit.Test;

/**
 * Goods search by name, from the store tab's search bar.
 */
public class GoodsSearchActivityTest extends StoreTestCase {

    @Test
    public void searchesByNameKeepsHistoryAndIgnoresAnEmptyQuery() {
        MainActivity main = loginAsAdmin();
        View store = store(main);
        click(store.findViewById(R.id.ll_search));
        GoodsSearchActivity s = next(main, GoodsSearchActivity.class);
        View screen = s.findViewById(android.R.id.content);
        assertEquals(View.GONE, s.ll_history.getVisibility());

        // Neither the button nor the keyboard action runs an empty query, and nothing is added to
        // history.
        click(s, R.id.tv_search);
        s.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, s.ll_search.getVisibility());
        assertEquals(View.GONE, s.ll_history.getVisibility());

        type(s, R.id.et_search, "油");
        click(s, R.id.tv_search);
        waitFor(() -> s.ll_result.getVisibility() == View.VISIBLE);
        assertEquals(3, rows(screen, R.id.rv_list));
        assertEquals("菜籽油", rowText(screen, R.id.rv_list, 0, R.id.tv_title));
        // 3 matches fit one page, so there is no next page.
        assertFalse(hasMore(screen));

        type(s, R.id.et_search, "手机");
        s.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> s.ll_no_result.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.ll_result.getVisibility());

        type(s, R.id.et_search, "");
        assertEquals(View.VISIBLE, s.ll_search.getVisibility());
        // Clearing the field goes back to the search panel. Child 1 holds the first query, and
        // tapping it reruns that search.
        assertEquals(2, s.ll_history.getChildCount());
        TextView chip = s.ll_history.getChildAt(1).findViewById(R.id.tv);
        assertEquals("油", chip.getText().toString());
        click(s.ll_history.getChildAt(1));
        waitFor(() -> s.ll_result.getVisibility() == View.VISIBLE);
        assertEquals(3, rows(screen, R.id.rv_list));

        // Row 2 of the rerun results is 花生油, whose detail opens from here.
        tapRow(screen, R.id.rv_list, 2);
        GoodsDetailActivity d = next(s, GoodsDetailActivity.class);
        waitFor(() -> "花生油".equals(text(d, R.id.tv_name)));
    }
}
