/*
 * Opens goods from the store tab's list into GoodsDetailActivity, then checks the detail's
 * content, the collect toggle, the out-of-stock reminder and the exchange through the size dialog
 * and the confirm dialog. open reads the row's name before tapping, so it can wait until the
 * detail shows that same name as proof it has loaded. Dialog contents are read from the latest
 * dialog's decor view, so each helper call sees whichever dialog opened last. Effects on the
 * server are checked through GoodsData and the stub store's users, whose points are compared
 * before and after the flows.
 */
package com.garriro.energyhome.integral.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.integral.StoreTestCase;
import com.garriro.energyhome.mine.activity.OrderDetailActivity;
import com.garriro.energyhome.stub.GoodsData;
import com.garriro.energyhome.stub.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Goods detail and the exchange, opened from the store tab's list.
 */
public class GoodsDetailActivityTest extends StoreTestCase {

    /** Taps the goods at the position of the store's list and waits for its detail. */
    private static GoodsDetailActivity open(MainActivity main, View store, int position) {
        // In the list the name is in tv_title; the detail shows it in tv_name and puts the price
        // in tv_title.
        String name = rowText(store, R.id.rv_goodslist, position, R.id.tv_title);
        tapRow(store, R.id.rv_goodslist, position);
        GoodsDetailActivity d = next(main, GoodsDetailActivity.class);
        waitFor(() -> name.equals(text(d, R.id.tv_name)));
        return d;
    }

    private static View dialogView() {
        // Dialogs have their own window, so their views are found under its decor view rather than
        // the activity's.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String dialogText(int id) {
        return ((TextView) dialogView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGoodsTogglesCollectAndRemindsWhenOutOfStock() {
        MainActivity main = loginAsAdmin();
        View store = store(main);
        GoodsData goods = GoodsData.of(server);
        GoodsDetailActivity d = open(main, store, 0);
        assertEquals("60", text(d, R.id.tv_title));
        assertEquals("销量:320", text(d, R.id.tv_sales));
        assertEquals(2, ((ViewPager) d.banner.getChildAt(0)).getAdapter().getCount());
        WebView web = (WebView) d.webView.getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("当季新米"));
        assertEquals(View.VISIBLE, d.ll_buy.getVisibility());
        assertEquals(View.GONE, d.ll_yuyue.getVisibility());
        // The goods starts out collected for the admin, so the first tap below uncollects it.
        assertEquals(R.mipmap.collect_on, shadowOf(d.iv_collect.getBackground()).getCreatedFromResId());

        click(d, R.id.ll_collect);
        waitFor(() -> !goods.collected("1", "1"));
        // the label is grey from the start, so the icon tells when the reply has arrived
        waitFor(() -> shadowOf(d.iv_collect.getBackground()).getCreatedFromResId() == R.mipmap.collect_pre);
        // Both icon and label have to change: grey 0xff8c8c8c when uncollected, red 0xffe20022
        // once collected again.
        assertEquals(0xff8c8c8c, ((TextView) d.ll_collect.getChildAt(1)).getCurrentTextColor());
        click(d, R.id.ll_collect);
        waitFor(() -> goods.collected("1", "1"));
        waitFor(() -> ((TextView) d.ll_collect.getChildAt(1)).getCurrentTextColor() == 0xffe20022);

        // Position 4 is out of stock. The buy bar is replaced by ll_notbuy, and a second
        // reservation gets a different toast.
        GoodsDetailActivity out = open(main, store, 4);
        assertEquals(View.GONE, out.ll_buy.getVisibility());
        assertEquals(View.VISIBLE, out.ll_notbuy.getVisibility());
        click(out, R.id.ll_yuyue);
        waitForToast("预约成功，待商品库存补充后，系统将推送消息告知您");
        assertTrue(goods.reserved("1", "5"));
        click(out, R.id.ll_yuyue);
        waitForToast("您已预约过该商品");
    }

    @Test
    public void exchangesPersonallyOrWithFamilyPointsAndOpensTheOrder() {
        MainActivity main = loginAsAdmin();
        View store = store(main);
        Store.User admin = server.store().user("1"), member = server.store().user("2");
        // The admin's points are captured before any exchange; every deduction below is checked
        // against this value.
        int points = admin.points;
        GoodsDetailActivity d = open(main, store, 0);
        click(d, R.id.ll_buy);
        // The dialog opens on the first size, priced 60.
        waitFor(() -> "60".equals(dialogText(R.id.tv_price_title)));
        assertEquals("规格", dialogText(R.id.tv_skuValue));
        assertEquals("已选 5kg", dialogText(R.id.tv_name));
        // a size chosen and confirmed at once: the dialog waits for that size's detail
        Dialog sizes = ShadowDialog.getLatestDialog();
        row(dialogView(), R.id.rv_cc, 1).findViewById(R.id.ll_root).performClick();
        dialogView().findViewById(R.id.btn_send).performClick();
        // The size's detail had not arrived yet, so the same dialog is still open and no confirm
        // followed the btn_send press.
        assertTrue(sizes == ShadowDialog.getLatestDialog() && sizes.isShowing());
        waitFor(() -> "110".equals(dialogText(R.id.tv_price_title)));
        click(dialogView().findViewById(R.id.iv_less));
        click(dialogView().findViewById(R.id.iv_add));
        // With the count at 2 and the 10kg size at 110, the confirm text below totals 2 × 110 =
        // 220 points.
        assertEquals("2", dialogText(R.id.tv_count));
        click(dialogView().findViewById(R.id.btn_send));
        assertEquals("已选 10kg(库存25)", dialogText(R.id.tv_name));
        assertEquals("您将花费 220 积分 兑换属性为 10kg 的 东北大米 2 件，请确认是否兑换？", dialogText(R.id.tv_content));
        // tv_jt, the family-points option, stays hidden for non-family goods; tv_gr pays from
        // personal points.
        assertEquals(View.GONE, dialogView().findViewById(R.id.tv_jt).getVisibility());
        click(dialogView().findViewById(R.id.tv_gr));
        waitFor(d::isFinishing);
        OrderDetailActivity order = next(d, OrderDetailActivity.class);
        assertTrue(dialogText(R.id.tv_timing).startsWith("兑换成功，请耐心等待！"));
        waitFor(() -> "东北大米".equals(text(order, R.id.tv_title)));
        // Checked on the stub store's own field after the order page has loaded.
        assertEquals(points - 220, admin.points);

        // Family goods: the admin may pay with the family's points, the admin's first.
        click(store.findViewById(R.id.rb_jf));
        click(store.findViewById(R.id.rb_jf));
        waitFor(() -> "花生油".equals(rowText(store, R.id.rv_goodslist, 0, R.id.tv_title)));
        GoodsDetailActivity family = open(main, store, 0);
        click(family, R.id.ll_buy);
        waitFor(() -> "260".equals(dialogText(R.id.tv_price_title)));
        click(dialogView().findViewById(R.id.btn_send));
        // tv_jt pays with family points; integralType "1" below marks such an order.
        click(dialogView().findViewById(R.id.tv_jt));
        waitFor(family::isFinishing);
        next(family, OrderDetailActivity.class);
        assertEquals("1", goods(server).orders("1").get(0).integralType);
        // 480 = 220 from the first order plus 260 now, all charged to the admin, so the member
        // keeps 300.
        assertEquals(points - 480, admin.points);
        assertEquals(300, member.points);
    }

    @Test
    public void aMemberSeesNoFamilyExchangeAndTooFewPointsShowTheServersMessage() {
        // The member has 300 points, while the goods at category 4's top costs 1400.
        MainActivity main = login(MEMBER_PHONE, "123456");
        View store = store(main);
        tapRow(store, R.id.rv_category, 4);
        waitFor(() -> "电饭煲".equals(rowText(store, R.id.rv_goodslist, 0, R.id.tv_title)));
        GoodsDetailActivity d = open(main, store, 0);
        assertEquals("1400", text(d, R.id.tv_title));
        click(d, R.id.ll_buy);
        waitFor(() -> "1400".equals(dialogText(R.id.tv_price_title)));
        click(dialogView().findViewById(R.id.btn_send));
        // No family option for a member, even on the confirm dialog.
        assertEquals(View.GONE, dialogView().findViewById(R.id.tv_jt).getVisibility());
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(dialogView().findViewById(R.id.tv_gr));
        // The server's refusal shows as a toast; the detail stays open and only the confirm dialog
        // closes.
        waitForToast("积分不足，需要1400积分，您的积分300");
        assertFalse(d.isFinishing());
        assertFalse(confirm.isShowing());
    }

    private static GoodsData goods(com.garriro.energyhome.stub.StubServer server) {
        return GoodsData.of(server);
    }
}
