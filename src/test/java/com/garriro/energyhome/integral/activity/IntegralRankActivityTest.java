/*
 * Opens the points ranking from the mine tab, then checks the user's totals and the ranking list
 * as the period tabs, the whom spinner and the area spinner change. Each change reloads rv_pm, and
 * each step waits on the row count or first name the new query should give before checking
 * anything else. screen, the content view, is the parent the StoreTestCase helpers use for rows
 * and paging.
 */
package com.garriro.energyhome.integral.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garriro.energyhome.R;
import com.garriro.energyhome.integral.StoreTestCase;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.mine.fragment.MineFragment;

import org.junit.Test;

/**
 * The points ranking: the user's totals and the ranking by period, whom and area.
 */
public class IntegralRankActivityTest extends StoreTestCase {

    /**
     * Reads a TextView under any view, which here is the mine tab's page rather than an activity.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String name(View screen, int position) {
        return rowText(screen, R.id.rv_pm, position, R.id.tv_name);
    }

    @Test
    public void showsMyTotalsAndRanksByPeriodWhomAndArea() {
        MainActivity main = loginAsAdmin();
        click(main, R.id.tv_tab_mine);
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
        // mine is reassigned in the loop, so it is copied to an effectively final local that the
        // lambda can capture.
        View tab = mine;
        // The mine tab is opened from tv_pm only after its user name has loaded.
        waitFor(() -> text(tab, R.id.tv_name).length() > 0);
        click(tab.findViewById(R.id.tv_pm));
        IntegralRankActivity r = next(main, IntegralRankActivity.class);
        View screen = r.findViewById(android.R.id.content);
        waitFor(() -> "1500".equals(text(r, R.id.tv_bill)));
        assertEquals("1800", text(r, R.id.tv_homeBill));
        assertEquals("70", text(r, R.id.tv_monthBill));
        assertEquals("100", text(r, R.id.tv_homeMonthBill));

        // This month, families of the village: 王德明家 earned 120, ours 100.
        waitFor(() -> rows(screen, R.id.rv_pm) == 2);
        assertEquals("王德明家", name(screen, 0));
        assertEquals("120", rowText(screen, R.id.rv_pm, 0, R.id.tv_num));
        assertEquals(View.VISIBLE, row(screen, R.id.rv_pm, 1).findViewById(R.id.iv_pm_img).getVisibility());
        // tv_myRank follows the list: 2nd here, then 1st under tv_zpm.
        assertEquals("2", text(r, R.id.tv_myRank));

        click(r, R.id.tv_zpm);
        waitFor(() -> "张建国家".equals(name(screen, 0)));
        assertEquals("1", text(r, R.id.tv_myRank));
        assertTrue(r.tv_zpm.isSelected());
        assertFalse(r.tv_ydpm.isSelected());

        // Spinner position 1 ranks individuals: 5 rows, with the last showing rank 5.
        r.sp_jt.setSelection(1);
        waitFor(() -> rows(screen, R.id.rv_pm) == 5);
        assertEquals("张建国", name(screen, 0));
        assertEquals("陈志强", name(screen, 4));
        assertEquals("5", rowText(screen, R.id.rv_pm, 4, R.id.tv_pm));

        // Spinner position 3 widens the area to 12 people, in pages of 10.
        r.sp_jb.setSelection(3);
        waitFor(() -> rows(screen, R.id.rv_pm) == 10);
        assertEquals("黄立平", name(screen, 1));
        // a failed page is asked for again
        offline(() -> {
            assertTrue(hasMore(screen));
            settle();
        });
        // The failed page leaves 10 rows; the retry then brings the last 2 rows, after which no
        // page remains.
        assertEquals(10, rows(screen, R.id.rv_pm));
        loadMore(screen, R.id.rv_pm);
        assertEquals(12, rows(screen, R.id.rv_pm));
        assertFalse(hasMore(screen));

        // Switching the period to tv_ndpm reloads from page one and leaves another page to load.
        click(r, R.id.tv_ndpm);
        waitFor(() -> rows(screen, R.id.rv_pm) == 10);
        assertTrue(r.tv_ndpm.isSelected());
        assertTrue(hasMore(screen));
    }
}
