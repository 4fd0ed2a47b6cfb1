package com.garriro.energyhome.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.home.activity.HdDetailActivity;
import com.garriro.energyhome.integral.activity.GoodsDetailActivity;
import com.garriro.energyhome.integral.bean.GoodsBean;
import com.garriro.energyhome.main.activity.FileWebviewActivity;
import com.garriro.energyhome.main.activity.VideoDetailActivity;
import com.garriro.energyhome.main.bean.IntegralBean;
import com.garriro.energyhome.mine.MineTestCase;
import com.garriro.energyhome.mine.bean.HdAttentionBean;
import com.garriro.energyhome.mine.bean.HdRecordBean;
import com.garriro.energyhome.mine.bean.JfjyCollectBean;
import com.garriro.energyhome.mine.bean.OrderBean;
import com.garriro.energyhome.mine.fragment.JfcsCollectFragment;
import com.garriro.energyhome.mine.fragment.JfjyCollectFragment;
import com.garriro.energyhome.stub.ContentData;
import com.garriro.energyhome.stub.GoodsData;
import com.garriro.energyhome.stub.Store;

import org.junit.Test;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Issue 6 jobs 5-10: the mine tab's record screens against the stub server.
 */
public class RecordsTest extends MineTestCase {

    /** Lets the clock run, so that a list's first refresh (started before its screen was shown) runs. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(rv)) {
            out.add(o instanceof OrderBean ? ((OrderBean) o).getStoreName() : o instanceof GoodsBean ? ((GoodsBean) o).getStoreName()
                    : o instanceof JfjyCollectBean ? ((JfjyCollectBean) o).getTitle() : o instanceof HdAttentionBean
                    ? ((HdAttentionBean) o).getTitle() : ((HdRecordBean) o).getTitle());
        }
        return out;
    }

    /** The view of the row's child view with that id, after laying the list out. */
    private static View child(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Picks the month in the month picker the screen just opened. */
    private static void pick(YearMonth month) {
        ((NumberPicker) dialog().findViewById(R.id.np_year)).setValue(month.getYear());
        ((NumberPicker) dialog().findViewById(R.id.np_month)).setValue(month.getMonthValue());
        click(dialog(), R.id.tv_sure);
    }

    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void ordersByTabWithDetailConfirmReceiptDeleteAndExchangeAgain() throws Exception {
        // An exchange the village office has since bought and delivered.
        GoodsData goods = server.part(GoodsData.class, null);
        GoodsData.Goods flour = goods.goods("9");
        GoodsData.Order order = goods.exchange(server.store().user("1"), flour, flour.sku("1013"), 1, "2");
        order.status = "3";
        order.purchTime = order.addTime;
        order.receiptTime = order.addTime;

        MainActivity main = loginAsAdmin();
        OrderListActivity list = entry(main, R.id.tv_order, OrderListActivity.class);
        waitFor(() -> titles(list.rv_order).equals(Arrays.asList("小麦面粉", "鸡蛋挂面", "菜籽油", "洗衣粉", "土鸡蛋")));
        click(list, R.id.tv_wqs);
        waitFor(() -> titles(list.rv_order).equals(Arrays.asList("小麦面粉", "鸡蛋挂面", "菜籽油", "洗衣粉")));
        click(list, R.id.tv_yqs);
        waitFor(() -> titles(list.rv_order).equals(Arrays.asList("土鸡蛋")));
        click(list, R.id.tv_all);
        waitFor(() -> titles(list.rv_order).size() == 5);

        click(child(list.rv_order, 0, R.id.ll_root));
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        waitFor(() -> "小麦面粉".equals(text(detail, R.id.tv_title)));
        assertEquals("40", text(detail, R.id.tv_num));
        assertEquals("订单编号: " + order.orderId, text(detail, R.id.tv_orderId));
        assertEquals(View.VISIBLE, detail.tv_sddate.getVisibility());
        assertEquals(View.GONE, detail.iv_delete.getVisibility());
        click(detail, R.id.iv_qrqs);
        click(dialog(), R.id.right_btn);
        waitFor(() -> detail.iv_delete.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.iv_qrqs.getVisibility());
        assertEquals("4", order.status);

        click(detail, R.id.iv_zcdh);
        assertEquals("9", started(detail, GoodsDetailActivity.class).getStringExtra("id"));

        click(detail, R.id.iv_delete);
        click(dialog(), R.id.right_btn);
        waitFor(detail::isFinishing);
        click(list, R.id.tv_yqs);
        waitFor(() -> titles(list.rv_order).equals(Arrays.asList("土鸡蛋")));
        assertTrue(goods.order(order.id) == null);
    }

    @Test
    public void collectionsShowWhatWasCollectedElsewhereOpenAndUncollect() {
        ContentData content = ContentData.of(server);
        MainActivity main = loginAsAdmin();
        // A video collected on its page; the goods page is not in the app yet, so the goods
        // item is collected at the server.
        VideoDetailActivity.start(main, "202");
        VideoDetailActivity video = next(main, VideoDetailActivity.class);
        waitFor(() -> "农村电商入门".equals(text(video, R.id.tv_title)));
        click(video, R.id.ll_collect);
        waitFor(() -> content.user("1").keep.containsKey("202"));
        server.part(GoodsData.class, null).collect("1", "12");

        CollectListActivity collect = entry(main, R.id.tv_sc, CollectListActivity.class);
        RecyclerView tabs = collect.findViewById(R.id.rv_hd_type);
        List<RecyclerView> lists = new ArrayList<>();
        for (int tab = 0; tab < 4; tab++) {
            if (tab > 0) {
                click(child(tabs, tab, R.id.ll_root));
            }
            settle();
            // the tabs' fragments, in the order they were added (image loading adds its own)
            List<Fragment> shown = new ArrayList<>();
            for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
                if (f instanceof JfjyCollectFragment || f instanceof JfcsCollectFragment) {
                    shown.add(f);
                }
            }
            lists.add(shown.get(tab).getView().findViewById(R.id.rv_sc));
            assertFalse(shown.get(tab).isHidden());
            for (int other = 0; other < tab; other++) {
                assertTrue(shown.get(other).isHidden());
            }
        }
        waitFor(() -> titles(lists.get(0)).equals(Arrays.asList("农村电商入门", "垃圾分类小课堂")));
        waitFor(() -> titles(lists.get(1)).equals(Arrays.asList("巧手绣出幸福生活")));
        waitFor(() -> titles(lists.get(2)).equals(Arrays.asList("黄兴镇召开人居环境整治推进会")));
        waitFor(() -> titles(lists.get(3)).equals(Arrays.asList("花生油", "电饭煲", "东北大米")));

        // a video opens its player page, a news item its document page, goods their goods page
        click(child(lists.get(0), 0, R.id.ll_root));
        assertEquals("202", started(collect, VideoDetailActivity.class).getStringExtra("id"));
        click(child(lists.get(2), 0, R.id.ll_root));
        assertEquals("301", started(collect, FileWebviewActivity.class).getStringExtra("id"));
        click(child(lists.get(3), 1, R.id.ll_root));
        assertEquals("23", started(collect, GoodsDetailActivity.class).getStringExtra("id"));

        click(child(lists.get(0), 1, R.id.iv_sc));
        assertEquals(Arrays.asList("农村电商入门"), titles(lists.get(0)));
        waitFor(() -> !content.user("1").keep.containsKey("201"));
        click(child(lists.get(1), 0, R.id.iv_sc));
        View empty = ((View) lists.get(1).getParent()).findViewById(R.id.ll_no_data);
        assertEquals(View.VISIBLE, empty.getVisibility());
        waitFor(() -> content.user("1").keep.size() == 2);
    }

    @Test
    public void followedActivitiesByMonthRange() {
        MainActivity main = loginAsAdmin();
        // Follows an activity on its page.
        HdDetailActivity.start(main, "103");
        HdDetailActivity hd = next(main, HdDetailActivity.class);
        waitFor(() -> "河道保洁志愿行".equals(text(hd, R.id.tv_title)));
        click(hd, R.id.ll_gz);
        waitFor(() -> ContentData.of(server).user("1").attention.containsKey("103"));

        AttentionHdActivity followed = entry(main, R.id.tv_hd, AttentionHdActivity.class);
        settle();
        waitFor(() -> titles(followed.rv_hd).size() == 8);
        assertEquals("河道保洁志愿行", titles(followed.rv_hd).get(0));
        assertEquals("已报名", ((android.widget.TextView) child(followed.rv_hd, 0, R.id.tv_status)).getText().toString());

        // a range long past: nothing; a start after the end is refused and changes nothing
        YearMonth now = YearMonth.now();
        click(followed, R.id.tv_sDate);
        pick(YearMonth.of(2020, 1));
        click(followed, R.id.tv_eDate);
        pick(YearMonth.of(2020, 6));
        settle();
        waitFor(() -> followed.ll_no_data.getVisibility() == View.VISIBLE);
        click(followed, R.id.tv_sDate);
        pick(YearMonth.of(2020, 9));
        waitForToast("开始日期需早于结束日期");
        click(followed, R.id.tv_eDate);
        pick(YearMonth.of(2020, 8));
        waitForToast("结束日期需晚于开始日期");
        assertEquals(View.VISIBLE, followed.ll_no_data.getVisibility());

        // the months around today hold them all
        click(followed, R.id.tv_sDate);
        pick(now.minusMonths(2));
        click(followed, R.id.tv_eDate);
        pick(now.plusMonths(2));
        settle();
        waitFor(() -> titles(followed.rv_hd).size() == 8);
        click(child(followed.rv_hd, 0, R.id.ll_root));
        assertEquals("103", started(followed, HdDetailActivity.class).getStringExtra("id"));
    }
}
