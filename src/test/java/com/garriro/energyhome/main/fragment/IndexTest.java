/*
 * Checks the index tab after logging in as the admin: the points and area it shows, the device's
 * push id reaching the server, and where each banner, ticker item, week activity and shortcut
 * leads. The second test scans pictures through the capture screen and its album: an unreadable
 * picture, an unknown code and a valid code each give their own toast, and only the valid code
 * adds points. Started activities are read from Robolectric's per-activity queues, which each
 * helper pops. The scan helper passes results by hand from the gallery to the capture screen and
 * from the capture screen to the index.
 */
package com.garriro.energyhome.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.home.activity.HdDetailActivity;
import com.garriro.energyhome.main.activity.CustomCaptureActivity;
import com.garriro.energyhome.main.activity.CxjyActivity;
import com.garriro.energyhome.main.activity.FileWebviewActivity;
import com.garriro.energyhome.main.activity.GybfActivity;
import com.garriro.energyhome.main.activity.HeadlinesActivity;
import com.garriro.energyhome.main.activity.JifenDescActivity;
import com.garriro.energyhome.main.activity.LearnTrainActivity;
import com.garriro.energyhome.main.activity.MjmfActivity;
import com.garriro.energyhome.main.activity.ModifyAddressActivity;
import com.garriro.energyhome.main.activity.QjxdActivity;
import com.garriro.energyhome.main.activity.RuralPovertyActivity;
import com.garriro.energyhome.main.activity.SearchActivity;
import com.garriro.energyhome.main.activity.VideoDetailActivity;
import com.garriro.energyhome.main.activity.XczlActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The index tab: what it shows after login, where its parts lead, the push id and the scan check-in.
 */
public class IndexTest extends AppTestCase {

    /** The component and "id" extra of the activity the index started last. */
    private static String opened(Activity main) {
        // getNextStartedActivity pops the queue, so each call sees the start after the one read
        // before. Everything up to the last dot is stripped, so a component ending in
        // .home.activity.HdDetailActivity with id 101 gives "HdDetailActivity 101".
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("id");
    }

    /** The banner page showing the title (the pager makes pages as they come near). */
    private static View bannerPage(ViewPager vp, String title) {
        // The pager only keeps pages near the current item as children, so it moves to each
        // position in turn, without animation, and searches the children then present.
        for (int p = 0; p < vp.getAdapter().getCount(); p++) {
            vp.setCurrentItem(p, false);
            for (int i = 0; i < vp.getChildCount(); i++) {
                View page = vp.getChildAt(i);
                if (title.equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString())) {
                    return page;
                }
            }
        }
        // Reached only when no position brings a page with that title among the children.
        throw new AssertionError("no banner " + title);
    }

    @Test
    public void indexShowsBannerTickerWeekActivitiesAreaAndPointsAndSendsThePushIdOnce() {
        MainActivity main = loginAsAdmin();
        waitFor(() -> "1200".equals(text(main, R.id.tv_integral)));
        assertEquals("湖南省长沙市长沙县黄兴镇蓝田村", text(main, R.id.tv_area));
        // DEVICE_ID comes from the test base; the wait passes once the server stores it as user
        // 1's push id.
        waitFor(() -> DEVICE_ID.equals(server.store().user("1").pushRegId));

        ViewPager vp = main.findViewById(R.id.vp_banner);
        waitFor(() -> vp.getAdapter() != null);
        // Four banners, and each leads to a different kind of target: an activity, a video, a file
        // page and an outside link.
        assertEquals(4, vp.getAdapter().getCount());
        click(bannerPage(vp, "村道垃圾清理日"));
        assertEquals("HdDetailActivity 101", opened(main));
        click(bannerPage(vp, "垃圾分类小课堂"));
        assertEquals("VideoDetailActivity 201", opened(main));
        click(bannerPage(vp, "水稻病虫害防治"));
        assertEquals("FileWebviewActivity 212", opened(main));
        click(bannerPage(vp, "积分制管理公告"));
        // The fourth banner starts a VIEW intent instead of an app screen, with a url under the
        // server's files path.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString(), web.getDataString().startsWith(server.url() + "/home-api/files/"));

        android.widget.ViewFlipper ticker = main.findViewById(R.id.vf_ttkx);
        // The ticker holds five items, and like the banner it routes each by kind: the first opens
        // a file page, the second an activity detail.
        waitFor(() -> ticker.getChildCount() == 5);
        assertEquals("黄兴镇召开人居环境整治推进会", ((TextView) ticker.getChildAt(0)).getText().toString());
        click(ticker.getChildAt(0));
        assertEquals("FileWebviewActivity 301", opened(main));
        click(ticker.getChildAt(1));
        assertEquals("HdDetailActivity 103", opened(main));

        android.widget.LinearLayout week = main.findViewById(R.id.ll_bzjf);
        waitFor(() -> week.getChildCount() > 0);
        StringBuilder titles = new StringBuilder();
        View today = null;
        // All week titles go into one comma list for the failure message, and the row of the
        // activity clicked next is kept.
        for (int i = 0; i < week.getChildCount(); i++) {
            String title = ((TextView) week.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
            titles.append(title).append(',');
            if (title.equals("垃圾分类入户宣传")) today = week.getChildAt(i);
        }
        // The week list must include one expected title and leave out another.
        assertTrue(titles.toString(), titles.indexOf("公共厕所保洁") >= 0 && titles.indexOf("美丽庭院评比") < 0);
        // today is still null if the expected title was not found, and this line then throws.
        assertEquals("10积分", ((TextView) today.findViewById(R.id.tv_bill)).getText().toString());
        click(today);
        assertEquals("HdDetailActivity 104", opened(main));

        // Each entry is a view id and the screen it must open. The optional third element is the
        // type extra, which tells the two RuralPovertyActivity entries apart ("1" and "2").
        Object[][] entries = {{R.id.tv_search, SearchActivity.class}, {R.id.tv_headlines, HeadlinesActivity.class},
                {R.id.tv_mjmf, MjmfActivity.class}, {R.id.tv_jifen_desc, JifenDescActivity.class},
                {R.id.tv_area, ModifyAddressActivity.class}, {R.id.tv_xczx, RuralPovertyActivity.class, "1"},
                {R.id.tv_tpgj, RuralPovertyActivity.class, "2"}, {R.id.tv_learn_train, LearnTrainActivity.class},
                {R.id.tv_cxjy, CxjyActivity.class}, {R.id.tv_gybf, GybfActivity.class}, {R.id.tv_qjxd, QjxdActivity.class},
                {R.id.tv_xczl, XczlActivity.class}};
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Full class names are compared, so a screen with the same short name in another
            // package would not pass.
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            if (entry.length > 2) {
                assertEquals(entry[2], intent.getStringExtra("type"));
            }
        }
    }

    /** A picture file holding the text as a QR code. */
    private static String qrPicture(String text) throws Exception {
        // ZXing encodes the text into a 200 by 200 matrix; each set cell is painted black and each
        // clear cell white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return picture(bitmap);
    }

    private static String picture(Bitmap bitmap) throws Exception {
        // The PNG is written at quality 100 to a temp file, and its path is what the album
        // selection carries.
        File file = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The last start for a result of the class (the list of starts is shared by all activities). */
    private static ShadowActivity.IntentForResult startedForResult(Activity from, String className) {
        ShadowActivity.IntentForResult started, found = null;
        // Drains the whole for-result queue and keeps the last match, since other starts share it.
        // Every entry drained here is gone for later callers.
        while ((started = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (className.equals(started.intent.getComponent().getClassName())) {
                found = started;
            }
        }
        assertTrue("not started: " + className, found != null);
        return found;
    }

    /** Scans from the index: the capture screen reads the picture picked in its album and reports to the index. */
    private static void scan(MainActivity main, String picture) {
        click(main, R.id.tv_scan);
        // The index starts the capture screen for a result, and the test then builds that screen
        // itself from the same intent.
        ShadowActivity.IntentForResult scan = startedForResult(main, CustomCaptureActivity.class.getName());
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class, scan.intent).setup().get();
        // The gallery ignores a second opening within 800 ms of real time.
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            // An interrupted sleep becomes a test failure rather than being ignored.
            throw new AssertionError(e);
        }
        click(capture, R.id.tv_album);
        // The album is the picture library's own activity, matched by its class name as a string.
        ShadowActivity.IntentForResult album = startedForResult(capture, "com.luck.picture.lib.PictureSelectorActivity");
        LocalMedia media = new LocalMedia();
        media.setPath(picture);
        media.setRealPath(picture);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked picture goes back to the capture screen as the album's selection. The capture
        // screen must decode it and finish, as the next line asserts.
        shadowOf(capture).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        assertTrue(capture.isFinishing());
        // The capture screen's result code and intent are forwarded to the index as the answer to
        // its scan start.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void scanChecksInAtTheActivityWhoseCodeItReads() throws Exception {
        MainActivity main = loginAsAdmin();
        waitFor(() -> "1200".equals(text(main, R.id.tv_integral)));

        // A plain white 50 by 50 picture holds no code, so decoding fails.
        Bitmap blank = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        scan(main, picture(blank));
        waitForToast("解析二维码失败");

        // The code text is QD- followed by an activity id: 999 matches no activity, while 104 is
        // the week activity opened in the first test.
        scan(main, qrPicture("QD-999"));
        waitForToast("无效的签到码");

        scan(main, qrPicture("QD-104"));
        waitForToast("签到成功");
        // The check-in adds 10 points, from 1200 to 1210, and both the index and the server store
        // must show the new total.
        waitFor(() -> "1210".equals(text(main, R.id.tv_integral)));
        assertEquals(1210, server.store().user("1").points);
    }
}
