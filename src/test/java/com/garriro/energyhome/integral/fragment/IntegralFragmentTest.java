/*
 * Checks the store tab's goods list: category switching, the sort bar, paging in tens, and the
 * filter drawer with its chips, typed ranges, reset and confirm. Both tests start from store(),
 * which returns once the first category's goods are listed, and read rows by position through
 * first and the StoreTestCase helpers. The sort checks chain on the first title after each tap, so
 * the expected orders follow the stub catalogue.
 */
package com.garriro.energyhome.integral.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garriro.energyhome.R;
import com.garriro.energyhome.integral.StoreTestCase;

import org.junit.Test;

/**
 * The store tab: categories, the sort bar, paging and the filter drawer.
 */
public class IntegralFragmentTest extends StoreTestCase {

    private static String first(View store) {
        return rowText(store, R.id.rv_goodslist, 0, R.id.tv_title);
    }

    @Test
    public void categoriesSortsAndPages() {
        View store = store(loginAsAdmin());
        // 5 categories; the first lists 10 of its goods on page one.
        assertEquals(5, rows(store, R.id.rv_category));
        assertEquals("粮油副食", rowText(store, R.id.rv_category, 0, R.id.tv_title));
        assertEquals(10, rows(store, R.id.rv_goodslist));
        assertEquals("东北大米", first(store));
        assertEquals("60", rowText(store, R.id.rv_goodslist, 0, R.id.tv_num));
        assertEquals("已兑320件", rowText(store, R.id.rv_goodslist, 0, R.id.tv_sales));
        // iv_ydw is visible on row 4, the out-of-stock goods that GoodsDetailActivityTest opens.
        assertEquals(View.VISIBLE, row(store, R.id.rv_goodslist, 4).findViewById(R.id.iv_ydw).getVisibility());
        // a failed page is asked for again
        offline(() -> {
            assertTrue(hasMore(store));
            settle();
        });
        // The failed page adds nothing; the retry brings the last 2 of 12 goods and no further
        // page remains.
        assertEquals(10, rows(store, R.id.rv_goodslist));
        loadMore(store, R.id.rv_goodslist);
        assertEquals(12, rows(store, R.id.rv_goodslist));
        assertFalse(hasMore(store));

        // rb_jf sorts by points; its first tap puts 食用盐 first, and a second tap reverses the
        // order, putting 花生油 first.
        click(store.findViewById(R.id.rb_jf));
        waitFor(() -> "食用盐".equals(first(store)));
        assertEquals(10, rows(store, R.id.rv_goodslist));
        loadMore(store, R.id.rv_goodslist);
        assertEquals(12, rows(store, R.id.rv_goodslist));
        click(store.findViewById(R.id.rb_jf));
        waitFor(() -> "花生油".equals(first(store)));
        assertEquals(View.VISIBLE, row(store, R.id.rv_goodslist, 0).findViewById(R.id.iv_jiating).getVisibility());
        click(store.findViewById(R.id.rb_xl));
        waitFor(() -> "绿豆".equals(first(store)));
        // Choosing rb_xl unchecks rb_jf, so only one sort is checked at a time.
        assertFalse(((CheckBox) store.findViewById(R.id.rb_jf)).isChecked());
        assertTrue(((CheckBox) store.findViewById(R.id.rb_xl)).isChecked());
        click(store.findViewById(R.id.rb_xl));
        waitFor(() -> "土鸡蛋".equals(first(store)));
        click(store.findViewById(R.id.rb_xp));
        waitFor(() -> "花生油".equals(first(store)));
        loadMore(store, R.id.rv_goodslist);
        // Under rb_xp, 食用盐 lands at index 11, the last of the 12 after paging.
        assertEquals("食用盐", rowText(store, R.id.rv_goodslist, 11, R.id.tv_title));

        // Category 1 holds 4 goods, a single page, so paging reports no next page.
        tapRow(store, R.id.rv_category, 1);
        waitFor(() -> rows(store, R.id.rv_goodslist) == 4);
        assertEquals("不锈钢保温杯", first(store));
        assertFalse(hasMore(store));
        click(store.findViewById(R.id.rb_all));
        waitFor(() -> "纯棉毛巾".equals(first(store)));
    }

    @Test
    public void filterDrawerChipsFieldsResetAndConfirm() {
        View store = store(loginAsAdmin());
        click(store.findViewById(R.id.tv_sx));
        // The drawer's chip lists load on opening: 3 sales ranges, 3 scopes and 4 point ranges.
        waitFor(() -> rows(store, R.id.rv_xlqj) == 3);
        assertEquals(3, rows(store, R.id.rv_fw));
        assertEquals(4, rows(store, R.id.rv_jfqj));
        EditText minIntegral = store.findViewById(R.id.et_minIntegral), maxIntegral = store.findViewById(R.id.et_maxIntegral);
        EditText minSale = store.findViewById(R.id.et_minSale), maxSale = store.findViewById(R.id.et_maxSale);

        tapRow(store, R.id.rv_fw, 2);
        tapRow(store, R.id.rv_jfqj, 1);
        // Point chip 1 fills 100 to 500 and shows as checked with white text.
        assertEquals("100", minIntegral.getText().toString());
        assertEquals("500", maxIntegral.getText().toString());
        TextView chip = row(store, R.id.rv_jfqj, 1).findViewById(R.id.tv_title);
        assertEquals(0xffffffff, chip.getCurrentTextColor());
        // Typed values that match no chip uncheck it; a reversed range is swapped on confirm.
        minIntegral.setText("600");
        maxIntegral.setText("30");
        // 0xff4d4d4d is the unchecked chip colour.
        assertEquals(0xff4d4d4d, ((TextView) row(store, R.id.rv_jfqj, 1).findViewById(R.id.tv_title)).getCurrentTextColor());
        tapRow(store, R.id.rv_xlqj, 1);
        assertEquals("50", minSale.getText().toString());
        assertEquals("200", maxSale.getText().toString());
        // The confirm combines scope chip 2, points 30 to 600 after the swap and sales 50 to 200,
        // which leaves one goods; tv_sx turns red while a filter applies.
        click(store.findViewById(R.id.btn_send));
        waitFor(() -> rows(store, R.id.rv_goodslist) == 1);
        assertEquals("新疆红枣", first(store));
        assertEquals("30", minIntegral.getText().toString());
        assertEquals("600", maxIntegral.getText().toString());
        assertEquals(0xffe20022, ((TextView) store.findViewById(R.id.tv_sx)).getCurrentTextColor());

        click(store.findViewById(R.id.tv_sx));
        click(store.findViewById(R.id.btn_reset));
        // Reset clears the fields, the chips and the red tv_sx at once, but the list keeps its
        // single row until the next confirm reloads all 10.
        assertEquals("", minIntegral.getText().toString());
        assertEquals("", maxSale.getText().toString());
        assertEquals(0xff4d4d4d, ((TextView) row(store, R.id.rv_xlqj, 1).findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(0xff333333, ((TextView) store.findViewById(R.id.tv_sx)).getCurrentTextColor());
        assertEquals(1, rows(store, R.id.rv_goodslist));
        click(store.findViewById(R.id.btn_send));
        waitFor(() -> rows(store, R.id.rv_goodslist) == 10);
        assertEquals(0xff333333, ((TextView) store.findViewById(R.id.tv_sx)).getCurrentTextColor());
    }
}
