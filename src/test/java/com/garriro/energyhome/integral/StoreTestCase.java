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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Field;

/**
 * The steps of the points store's tests: the store tab, list rows and paging.
 */
public abstract class StoreTestCase extends AppTestCase {
    /** Opens the store tab; returns its view once the first category's goods are shown. */
    protected static View store(MainActivity main) {
        click(main, R.id.tv_tab_integral);
        View store = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntegralFragment) store = f.getView();
        }
        View v = store;
        waitFor(() -> rows(v, R.id.rv_goodslist) > 0);
        return store;
    }

    protected static int rows(View parent, int listId) {
        RecyclerView rv = parent.findViewById(listId);
        return rv.getAdapter().getItemCount();
    }

    /** The row at the position, laid out. */
    protected static View row(View parent, int listId, int position) {
        RecyclerView rv = parent.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(View parent, int listId, int position, int textId) {
        return ((TextView) row(parent, listId, position).findViewById(textId)).getText().toString();
    }

    /** Taps the row's ll_root. */
    protected static void tapRow(View parent, int listId, int position) {
        click(row(parent, listId, position).findViewById(R.id.ll_root));
    }

    /** Pulls the list up to load the next page (load-more must be on) and waits for the rows. */
    protected static void loadMore(View parent, int listId) {
        SmartRefreshLayout srl = parent.findViewById(R.id.srl_control);
        int before = rows(parent, listId);
        assertTrue("load more is off", (Boolean) field(srl, "mEnableLoadMore"));
        ((OnLoadMoreListener) field(srl, "mLoadMoreListener")).onLoadMore(srl);
        waitFor(() -> rows(parent, listId) > before);
    }

    /** Whether pulling up would load another page. */
    protected static boolean canLoadMore(View parent) {
        return (Boolean) field(parent.findViewById(R.id.srl_control), "mEnableLoadMore");
    }

    private static Object field(SmartRefreshLayout srl, String name) {
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(srl);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
