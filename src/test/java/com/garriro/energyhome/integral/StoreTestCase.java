package com.garriro.energyhome.integral;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.integral.fragment.IntegralFragment;

/**
 * The steps of the points store's tests: the store tab, list rows and paging.
 */
public abstract class StoreTestCase extends AppTestCase {
    /** Opens the store tab; returns its view once the first category's goods are shown. */
    protected static View store(MainActivity main) {
        click(main, R.id.tv_tab_integral);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntegralFragment) {
                View page = f.getView();
                waitFor(() -> rows(page, R.id.rv_goodslist) > 0);
                return page;
            }
        }
        throw new AssertionError("no store tab");
    }

    protected static int rows(View parent, int listId) {
        return ((RecyclerView) parent.findViewById(listId)).getAdapter().getItemCount();
    }

    protected static View row(View parent, int listId, int position) {
        return row((RecyclerView) parent.findViewById(listId), position);
    }

    protected static String rowText(View parent, int listId, int position, int textId) {
        return ((TextView) row(parent, listId, position).findViewById(textId)).getText().toString();
    }

    /** Taps the row's ll_root. */
    protected static void tapRow(View parent, int listId, int position) {
        click(row(parent, listId, position).findViewById(R.id.ll_root));
    }

    /** Pulls the list up (there must be a next page) and waits for the page's rows. */
    protected static void loadMore(View parent, int listId) {
        int before = rows(parent, listId);
        assertTrue("no more pages", loadMore(parent.findViewById(R.id.srl_control)));
        waitForTime(() -> rows(parent, listId) > before);
    }

    /** Whether the list has another page; loads it when it has. */
    protected static boolean hasMore(View parent) {
        return loadMore(parent.findViewById(R.id.srl_control));
    }
}
