/*
 * Exercises the mine tab's record screens against the stub server as the admin user: orders,
 * followed activities, activity records, collections, reservations and the points detail. Tests
 * seed or alter stub state through ContentData and GoodsData, open each screen with entry, and
 * wait for its adapter data to reach the expected rows. They then drive tabs, sort buttons, month
 * pickers and row taps, checking both the rows and the stub's state. Static helpers read rows
 * straight from a list's BaseQuickAdapter and flatten them to titles, bills or signed point
 * entries, so each expectation is one list comparison. Two helpers depend on order: pick must
 * follow the click that opened the month dialog, and started checks the screen's launches one at a
 * time.
 */
package com.garriro.energyhome.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;
import android.widget.TextView;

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
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.view.dialog.SuccessDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Issue 6 jobs 5-10: the mine tab's record screens against the stub server.
 */
public class RecordsTest extends MineTestCase {

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView rv) {
        // The cast assumes the list is backed by a BaseQuickAdapter; getData gives the adapter's
        // data list, so checks can run on the beans without depending on which rows are bound.
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(rv)) {
            // Orders and goods are named by getStoreName, which the expected lists show holds the
            // goods name; collected items and followed activities use their title. Any other type
            // is cast to HdRecordBean.
            out.add(o instanceof OrderBean ? ((OrderBean) o).getStoreName() : o instanceof GoodsBean ? ((GoodsBean) o).getStoreName()
                    : o instanceof JfjyCollectBean ? ((JfjyCollectBean) o).getTitle() : o instanceof HdAttentionBean
                    ? ((HdAttentionBean) o).getTitle() : ((HdRecordBean) o).getTitle());
        }
        return out;
    }

    /** The child view with that id of a row of the list. */
    private static View child(RecyclerView rv, int position, int id) {
        return row(rv, position).findViewById(id);
    }

    /** Picks the month in the month picker the screen just opened. */
    private static void pick(YearMonth month) {
        ((NumberPicker) dialog().findViewById(R.id.np_year)).setValue(month.getYear());
        ((NumberPicker) dialog().findViewById(R.id.np_month)).setValue(month.getMonthValue());
        // The sure button closes the picker and applies the chosen month.
        click(dialog(), R.id.tv_sure);
    }

    /** Checks in to an activity on the index, as scanning its code does. */
    private void checkIn(MainActivity main, String code, String pub) {
        click(main, R.id.tv_scan);
        // The scan button starts a screen for a result; the test answers it directly with result
        // type 1 and the code, as a scan would.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_data", code));
        // Check-in is asynchronous, so the helper returns only once the stub has recorded a take
        // for that activity.
        waitFor(() -> ContentData.of(server).user("1").takes.stream().anyMatch(t -> t.pub.equals(pub)));
    }

    private static Intent started(Activity from, Class<?> type) {
        // The shadow hands out launched intents in order, so each call checks the next launch from
        // that screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The goods page of the item, loaded. */
    private static GoodsDetailActivity goodsPage(MainActivity main, String id, String name) {
        GoodsDetailActivity.start(main, id);
        GoodsDetailActivity page = next(main, GoodsDetailActivity.class);
        waitFor(() -> name.equals(text(page, R.id.tv_name)));
        return page;
    }

    /** Exchanges the goods' first kind for personal points on its page; returns the order page that opens. */
    private static OrderDetailActivity exchange(MainActivity main, String id, String name) {
        // The exchange needs the logged-in user saved under "UserBean", which happens
        // asynchronously after login.
        waitFor(() -> !SPUtils.getString("UserBean").isEmpty());
        GoodsDetailActivity page = goodsPage(main, id, name);
        click(page, R.id.ll_buy);
        Dialog kinds = dialog();
        // The kinds dialog fills in its price asynchronously; confirming before then would act on
        // an empty choice.
        waitFor(() -> !((TextView) kinds.findViewById(R.id.tv_price_title)).getText().toString().isEmpty());
        click(kinds, R.id.btn_send);
        click(dialog(), R.id.tv_gr);
        // The goods page finishes, and the order page is the activity it started.
        waitFor(page::isFinishing);
        return next(page, OrderDetailActivity.class);
    }

    @Test
    public void ordersByTabWithDetailConfirmReceiptDeleteAndExchangeAgain() {
        MainActivity main = loginAsAdmin();
        // An exchange on the goods page opens its order, with the success notice.
        OrderDetailActivity placed = exchange(main, "9", "小麦面粉");
        // dialog() is the latest dialog shown, here the success notice.
        assertTrue(dialog() instanceof SuccessDialog);
        waitFor(() -> "小麦面粉".equals(text(placed, R.id.tv_title)));
        // A freshly placed order offers no confirm-receipt button.
        assertEquals(View.GONE, placed.iv_qrqs.getVisibility());
        // The village office buys and delivers it.
        GoodsData.Order order = GoodsData.of(server).order(placed.id);
        // The test edits the stub order directly: status "3" with purchase and receipt times set.
        // The not-yet-received tab below still lists it, and the received tab does not.
        order.status = "3";
        order.purchTime = order.addTime;
        order.receiptTime = order.addTime;

        OrderListActivity list = entry(main, R.id.tv_order, OrderListActivity.class);
        // Five orders in all, the new one first.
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
        // Confirming receipt moves the stub order to status "4", hides the confirm button and
        // shows delete.
        click(detail, R.id.iv_qrqs);
        click(dialog(), R.id.right_btn);
        waitFor(() -> detail.iv_delete.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.iv_qrqs.getVisibility());
        assertEquals("4", order.status);

        click(detail, R.id.iv_zcdh);
        // Exchange again opens the goods page of the order's goods, id "9".
        assertEquals("9", started(detail, GoodsDetailActivity.class).getStringExtra("id"));

        click(detail, R.id.iv_delete);
        click(dialog(), R.id.right_btn);
        // Deleting finishes the detail; the received tab then holds only its earlier order, and
        // the stub no longer has this one.
        waitFor(detail::isFinishing);
        click(list, R.id.tv_yqs);
        waitFor(() -> titles(list.rv_order).equals(Arrays.asList("土鸡蛋")));
        assertTrue(GoodsData.of(server).order(order.id) == null);
    }

    @Test
    public void ordersReloadTheirFirstPageOnReturnAndADetailNotYetLoadedOpensNothing() throws Exception {
        MainActivity main = loginAsAdmin();
        GoodsData goods = GoodsData.of(server);
        for (int i = 0; i < 7; i++) {
            // Seven more orders make eleven, as the waits below show: ten on the first page and
            // one more after loading more.
            goods.exchange(server.store().user("1"), goods.goods("4"), goods.goods("4").skus.get(0), 1, "2");
        }
        click(mineTab(main).findViewById(R.id.tv_order));
        // The list is built from the intent the tab started, through a controller, so the test can
        // drive its lifecycle later.
        ActivityController<OrderListActivity> back = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        OrderListActivity list = back.get();
        waitFor(() -> titles(list.rv_order).size() == 10);
        assertTrue(loadMore(list.srl_control));
        waitForTime(() -> titles(list.rv_order).size() == 11);

        // The order's detail fails to load: a tap on its goods row opens nothing.
        click(child(list.rv_order, 0, R.id.ll_root));
        List<OrderDetailActivity> detail = new ArrayList<>();
        // The detail opens while the server is out of reach, so its data never loads; the list
        // holder is needed because the lambda can only add to an effectively final variable.
        offline(() -> detail.add(next(list, OrderDetailActivity.class)));
        click(detail.get(0), R.id.rl_goods);
        assertNull(shadowOf(detail.get(0)).getNextStartedActivity());

        // Back on the list: its first page, once.
        back.pause().stop().restart().resume();
        settle();
        List<String> ids = new ArrayList<>();
        for (Object o : rows(list.rv_order)) {
            ids.add(((OrderBean) o).getId());
        }
        assertEquals(10, ids.size());
        // Ten rows with ten distinct ids show the reload replaced the eleven rows with page one,
        // rather than appending page one again.
        assertEquals(10, new HashSet<>(ids).size());
        // Paging starts again from page two after the reload.
        assertTrue(loadMore(list.srl_control));
        waitForTime(() -> titles(list.rv_order).size() == 11);
    }

    /** Loads more with the server out of reach, then again: the second page comes, 15 rows in all. */
    private void failedLoadMoreIsAskedForAgain(SmartRefreshLayout srl, RecyclerView rv) {
        waitForTime(() -> rows(rv).size() == 10);
        offline(() -> {
            assertTrue(loadMore(srl));
            // settle lets the failed request finish while still offline.
            settle();
        });
        // The failure leaves the ten rows untouched.
        assertEquals(10, rows(rv).size());
        assertTrue(loadMore(srl));
        // The retry must ask for the same second page: 10 + 5 = 15.
        waitForTime(() -> rows(rv).size() == 15);
    }

    /** The view of the collection fragment of that class the screen added. */
    private static View collected(CollectListActivity collect, Class<? extends Fragment> type) {
        // Returns the first fragment of that class and fails the test if the screen added none.
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aFailedLoadMoreOfPointsFollowedActivitiesAndCollectionsIsAskedForAgain() {
        // 15 of each: point changes, followed activities, collected 能量家园 items and goods
        ContentData content = ContentData.of(server);
        GoodsData goods = GoodsData.of(server);
        // Each earn adds one bill; the loop stops at 15 bills however many the stub started with.
        for (int i = 0; goods.bills("1").size() < 15; i++) {
            content.earn(server.store().user("1"), 1, "奖励" + i);
        }
        // Cleared first, so both maps end with at most 15 entries, taken in pub order.
        content.user("1").attention.clear();
        content.user("1").keep.clear();
        for (ContentData.Pub p : content.pubs()) {
            if (p.mainType == 4 && content.user("1").keep.size() < 15) {
                content.user("1").keep.put(p.id, ContentData.now());
            }
            if (p.isActivity() && content.user("1").attention.size() < 15) {
                content.user("1").attention.put(p.id, ContentData.now());
            }
        }
        for (GoodsData.Goods g : goods.goods()) {
            if (goods.collections("1").size() < 15) {
                goods.collect("1", g.id);
            }
        }
        // Login comes after seeding, so every screen loads the seeded data.
        MainActivity main = loginAsAdmin();

        IntegralDetailActivity detail = entry(main, R.id.tv_jfmx, IntegralDetailActivity.class);
        failedLoadMoreIsAskedForAgain(detail.srl_control, detail.rv_list);
        AttentionHdActivity followed = entry(main, R.id.tv_hd, AttentionHdActivity.class);
        failedLoadMoreIsAskedForAgain(followed.srl_control, followed.rv_hd);
        // 能量家园, then 积分超市
        CollectListActivity collect = entry(main, R.id.tv_sc, CollectListActivity.class);
        View column = collected(collect, JfjyCollectFragment.class);
        failedLoadMoreIsAskedForAgain(column.findViewById(R.id.srl_control), column.findViewById(R.id.rv_sc));
        // Row 3 of the type list switches to the goods collection fragment.
        click(child(collect.findViewById(R.id.rv_hd_type), 3, R.id.ll_root));
        View store = collected(collect, JfcsCollectFragment.class);
        failedLoadMoreIsAskedForAgain(store.findViewById(R.id.srl_control), store.findViewById(R.id.rv_sc));
    }

    @Test
    public void collectionsShowWhatWasCollectedElsewhereOpenAndUncollect() {
        ContentData content = ContentData.of(server);
        MainActivity main = loginAsAdmin();
        // A video and a goods item collected on their pages.
        VideoDetailActivity.start(main, "202");
        VideoDetailActivity video = next(main, VideoDetailActivity.class);
        waitFor(() -> "农村电商入门".equals(text(video, R.id.tv_title)));
        // Collecting on the item's page records it in the stub, which the collection screen then
        // shows.
        click(video, R.id.ll_collect);
        waitFor(() -> content.user("1").keep.containsKey("202"));
        GoodsDetailActivity oilPage = goodsPage(main, "12", "花生油");
        click(oilPage, R.id.ll_collect);
        waitFor(() -> GoodsData.of(server).collected("1", "12"));

        CollectListActivity collect = entry(main, R.id.tv_sc, CollectListActivity.class);
        RecyclerView tabs = collect.findViewById(R.id.rv_hd_type);
        List<RecyclerView> lists = new ArrayList<>();
        for (int tab = 0; tab < 4; tab++) {
            if (tab > 0) {
                // Tab 0 is shown on entry; each later tap adds that tab's fragment and hides the
                // earlier ones.
                click(child(tabs, tab, R.id.ll_root));
            }
            // the tabs' fragments, in the order they were added (image loading adds its own)
            List<Fragment> shown = new ArrayList<>();
            for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
                if (f instanceof JfjyCollectFragment || f instanceof JfcsCollectFragment) {
                    shown.add(f);
                }
            }
            // The filtered fragments are in tab order, so index tab gives that tab's list.
            lists.add(shown.get(tab).getView().findViewById(R.id.rv_sc));
            assertFalse(shown.get(tab).isHidden());
            for (int other = 0; other < tab; other++) {
                assertTrue(shown.get(other).isHidden());
            }
        }
        // The just-collected video comes first in the first tab.
        waitForTime(() -> titles(lists.get(0)).equals(Arrays.asList("农村电商入门", "垃圾分类小课堂")));
        waitForTime(() -> titles(lists.get(1)).equals(Arrays.asList("巧手绣出幸福生活")));
        waitForTime(() -> titles(lists.get(2)).equals(Arrays.asList("黄兴镇召开人居环境整治推进会")));
        waitForTime(() -> titles(lists.get(3)).equals(Arrays.asList("花生油", "电饭煲", "东北大米")));

        // a video opens its player page, a news item its document page, goods their goods page
        click(child(lists.get(0), 0, R.id.ll_root));
        assertEquals("202", started(collect, VideoDetailActivity.class).getStringExtra("id"));
        click(child(lists.get(2), 0, R.id.ll_root));
        assertEquals("301", started(collect, FileWebviewActivity.class).getStringExtra("id"));
        click(child(lists.get(3), 1, R.id.ll_root));
        assertEquals("23", started(collect, GoodsDetailActivity.class).getStringExtra("id"));

        // Uncollecting drops the row at once, before the request is done; item "201" then leaves
        // the stub.
        click(child(lists.get(0), 1, R.id.iv_sc));
        assertEquals(Arrays.asList("农村电商入门"), titles(lists.get(0)));
        waitFor(() -> !content.user("1").keep.containsKey("201"));
        click(child(lists.get(1), 0, R.id.iv_sc));
        // The empty view sits beside the list in the same parent.
        View empty = ((View) lists.get(1).getParent()).findViewById(R.id.ll_no_data);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Four items were kept (two videos, one in tab 1, one news item); removing two leaves two.
        waitFor(() -> content.user("1").keep.size() == 2);
    }

    @Test
    public void followedActivitiesByMonthRange() {
        MainActivity main = loginAsAdmin();
        // Follows an activity on its page.
        HdDetailActivity.start(main, "103");
        HdDetailActivity hd = next(main, HdDetailActivity.class);
        waitFor(() -> "河道保洁志愿行".equals(text(hd, R.id.tv_title)));
        // Following on the activity's page makes it the first row on the followed screen.
        click(hd, R.id.ll_gz);
        waitFor(() -> ContentData.of(server).user("1").attention.containsKey("103"));

        AttentionHdActivity followed = entry(main, R.id.tv_hd, AttentionHdActivity.class);
        waitForTime(() -> titles(followed.rv_hd).size() == 8);
        assertEquals("河道保洁志愿行", titles(followed.rv_hd).get(0));
        // The followed activity's row shows the status text this screen gives it.
        assertEquals("已报名", ((TextView) child(followed.rv_hd, 0, R.id.tv_status)).getText().toString());

        // a range long past: nothing; a start after the end is refused and changes nothing
        YearMonth now = YearMonth.now();
        click(followed, R.id.tv_sDate);
        // A start and an end month long past match nothing.
        pick(YearMonth.of(2020, 1));
        click(followed, R.id.tv_eDate);
        pick(YearMonth.of(2020, 6));
        waitForTime(() -> followed.ll_no_data.getVisibility() == View.VISIBLE);
        click(followed, R.id.tv_sDate);
        pick(YearMonth.of(2020, 9));
        // A start after the end is refused with a toast; so is an end before the start. The empty
        // view staying visible shows neither pick changed the list.
        waitForToast("开始日期需早于结束日期");
        click(followed, R.id.tv_eDate);
        pick(YearMonth.of(2020, 8));
        waitForToast("结束日期需晚于开始日期");
        assertEquals(View.VISIBLE, followed.ll_no_data.getVisibility());

        // the months around today hold them all
        click(followed, R.id.tv_sDate);
        // Two months either side of now covers all eight again.
        pick(now.minusMonths(2));
        click(followed, R.id.tv_eDate);
        pick(now.plusMonths(2));
        waitForTime(() -> titles(followed.rv_hd).size() == 8);
        click(child(followed.rv_hd, 0, R.id.ll_root));
        assertEquals("103", started(followed, HdDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void activityRecordsByTypeMonthRangeAndSortedByPointsOrDate() {
        MainActivity main = loginAsAdmin();
        // The check-in adds the record shown first below.
        checkIn(main, "QD-104", "104");

        HdRecordActivity records = entry(main, R.id.tv_hdrecord, HdRecordActivity.class);
        // 环境整治 first, latest taken part in first
        waitForTime(() -> titles(records.rv_hd).equals(Arrays.asList("垃圾分类入户宣传", "沟渠疏浚", "植树护绿行动")));
        // The row shows its bill with the points suffix.
        assertEquals("10积分", ((TextView) child(records.rv_hd, 0, R.id.tv_bill)).getText().toString());

        // The first tap on the points sort is ascending (10, 20, 20), the second descending. The
        // date sort goes oldest first, then newest first, and a third tap clears both buttons.
        click(records, R.id.rb_jf);
        waitForTime(() -> bills(records).equals(Arrays.asList("10", "20", "20")));
        click(records, R.id.rb_jf);
        waitForTime(() -> bills(records).equals(Arrays.asList("20", "20", "10")));
        click(records, R.id.rb_rq);
        waitForTime(() -> titles(records.rv_hd).equals(Arrays.asList("植树护绿行动", "沟渠疏浚", "垃圾分类入户宣传")));
        click(records, R.id.rb_rq);
        waitForTime(() -> titles(records.rv_hd).equals(Arrays.asList("垃圾分类入户宣传", "沟渠疏浚", "植树护绿行动")));
        assertTrue(records.rb_rq.isChecked());
        click(records, R.id.rb_rq);
        assertFalse(records.rb_rq.isChecked() || records.rb_jf.isChecked());

        // Type row 1 narrows the list to one record, and its title turns white.
        click(child(records.findViewById(R.id.rv_hd_type), 1, R.id.ll_root));
        waitForTime(() -> titles(records.rv_hd).equals(Arrays.asList("星级文明户评选")));
        // the chosen type reads white on its red fill
        assertEquals(Color.WHITE, ((TextView) child(records.findViewById(R.id.rv_hd_type), 1, R.id.tv_title)).getCurrentTextColor());

        click(records, R.id.tv_sDate);
        pick(YearMonth.of(2020, 1));
        click(records, R.id.tv_eDate);
        pick(YearMonth.of(2020, 12));
        // A past year holds none of the records; last month to now brings the record back.
        waitForTime(() -> records.ll_no_data.getVisibility() == View.VISIBLE);
        click(records, R.id.tv_sDate);
        pick(YearMonth.now().minusMonths(1));
        click(records, R.id.tv_eDate);
        pick(YearMonth.now());
        waitForTime(() -> titles(records.rv_hd).equals(Arrays.asList("星级文明户评选")));
        click(child(records.rv_hd, 0, R.id.ll_root));
        assertEquals("123", started(records, HdDetailActivity.class).getStringExtra("id"));
    }

    private static List<String> bills(HdRecordActivity records) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(records.rv_hd)) {
            // Collects each record's bill string, in row order.
            out.add(((HdRecordBean) o).getBill());
        }
        return out;
    }

    @Test
    public void reservationsByTabAndPointsRange() {
        MainActivity main = loginAsAdmin();
        // A reminder asked for on the page of goods out of stock.
        click(goodsPage(main, "5", "白砂糖"), R.id.ll_yuyue);
        // The out-of-stock goods page takes a reservation and confirms it with a toast.
        waitForToast("预约成功，待商品库存补充后，系统将推送消息告知您");
        ExchangeScheduledActivity reserved = entry(main, R.id.tv_dhyd, ExchangeScheduledActivity.class);
        assertEquals("1200", text(reserved, R.id.tv_integral));
        waitFor(() -> titles(reserved.rv_goodslsit).equals(Arrays.asList("白砂糖", "纯棉毛巾", "护眼台灯")));
        // Only the first row shows the iv_qh view.
        assertEquals(View.VISIBLE, child(reserved.rv_goodslsit, 0, R.id.iv_qh).getVisibility());
        assertEquals(View.GONE, child(reserved.rv_goodslsit, 1, R.id.iv_qh).getVisibility());
        // The two tabs split the three reservations one and two.
        click(reserved, R.id.tv_yh);
        waitFor(() -> titles(reserved.rv_goodslsit).equals(Arrays.asList("纯棉毛巾")));
        click(reserved, R.id.tv_wh);
        waitFor(() -> titles(reserved.rv_goodslsit).equals(Arrays.asList("白砂糖", "护眼台灯")));

        type(reserved, R.id.tv_minBill, "15");
        reserved.tv_minBill.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Filtering needs the search action. A minimum of 15 leaves one row in the current tab,
        // and switching to all keeps the minimum, which drops only the sugar. Adding a maximum of
        // 100 then leaves one row.
        waitFor(() -> titles(reserved.rv_goodslsit).equals(Arrays.asList("护眼台灯")));
        click(reserved, R.id.tv_all);
        waitFor(() -> titles(reserved.rv_goodslsit).equals(Arrays.asList("纯棉毛巾", "护眼台灯")));
        type(reserved, R.id.tv_maxBill, "100");
        reserved.tv_maxBill.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> titles(reserved.rv_goodslsit).equals(Arrays.asList("纯棉毛巾")));
        click(child(reserved.rv_goodslsit, 0, R.id.ll_root));
        assertEquals("13", started(reserved, GoodsDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void pointsDetailAllEarnedSpentByMonth() {
        MainActivity main = loginAsAdmin();
        // A check-in earning 10 points and an exchange spending 5, to see both signs below.
        checkIn(main, "QD-104", "104");
        exchange(main, "4", "食用盐");

        IntegralDetailActivity detail = entry(main, R.id.tv_jfmx, IntegralDetailActivity.class);
        waitFor(() -> entries(detail).contains("+10 活动签到：垃圾分类入户宣传"));
        assertTrue(entries(detail).contains("-5 兑换商品：食用盐"));
        // 11 changes: ten to a page
        assertEquals(10, entries(detail).size());
        assertTrue(loadMore(detail.srl_control));
        waitForTime(() -> entries(detail).size() == 11);
        assertFalse(loadMore(detail.srl_control));
        click(detail, R.id.rb_get);
        // The earned filter drops the spent entry, and the spent filter shows only spent ones.
        waitFor(() -> !entries(detail).contains("-5 兑换商品：食用盐"));
        assertTrue(entries(detail).stream().allMatch(e -> e.startsWith("+")));
        assertTrue(entries(detail).contains("+10 活动签到：垃圾分类入户宣传"));
        click(detail, R.id.rb_use);
        waitFor(() -> entries(detail).contains("-5 兑换商品：食用盐"));
        assertTrue(entries(detail).stream().allMatch(e -> e.startsWith("-")));

        click(detail, R.id.rb_all);
        click(detail, R.id.rl_date);
        // A month long past shows the empty view.
        pick(YearMonth.of(2020, 1));
        waitFor(() -> detail.ll_no_data.getVisibility() == View.VISIBLE);
        YearMonth now = YearMonth.now();
        click(detail, R.id.rl_date);
        pick(now);
        // The chosen month shows in ISO form, and every row comes from it.
        assertEquals(now.toString(), text(detail, R.id.tv_time));
        waitFor(() -> entries(detail).contains("+10 活动签到：垃圾分类入户宣传"));
        for (Object o : rows(detail.rv_list)) {
            assertTrue(((IntegralBean) o).getCreateDate().startsWith(now.toString()));
        }
        // The first row's header has the year, then the zero-padded month.
        assertEquals(now.getYear() + "年" + String.format("%02d", now.getMonthValue()) + "月",
                ((TextView) child(detail.rv_list, 0, R.id.tv_date)).getText().toString());
        click(detail, R.id.rl_date);
        // 400 days back lands in a month whose only entry is the yearly award.
        pick(YearMonth.from(LocalDate.now().minusDays(400)));
        waitFor(() -> entries(detail).equals(Arrays.asList("+1000 年度评比奖励")));
    }

    /** The rows of the points detail as "+10 reason". */
    private static List<String> entries(IntegralDetailActivity detail) {
        List<String> out = new ArrayList<>();
        for (Object o : rows(detail.rv_list)) {
            IntegralBean b = (IntegralBean) o;
            // pm "1" marks points earned; any other value is shown as spent.
            out.add(("1".equals(b.getPm()) ? "+" : "-") + b.getBill() + " " + b.getDescription());
        }
        return out;
    }
}
