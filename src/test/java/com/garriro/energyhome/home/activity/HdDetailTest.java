/*
 * Drives the activity detail page through the shared test base. Each test logs in, opens a detail
 * page by id and waits for its title, then clicks and checks the stub server's records through
 * ContentData and the server store. The paths covered are joining and cancelling through the
 * prompt dialog, a member's refused cancel of a family activity, photo picking, deleting,
 * previewing and submitting, and scanning a code as checker. The helpers stand in for screens the
 * page starts for a result: pick answers a gallery, scan drives the scan screen and returns its
 * result, and image makes the pictures they hand over.
 */
package com.garriro.energyhome.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.main.activity.CustomCaptureActivity;
import com.garriro.energyhome.stub.ContentData;
import com.garriro.energyhome.view.FullScreenImg.AssImgPreviewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Issue 4 jobs 3 to 5: the activity detail page against the stub server.
 */
public class HdDetailTest extends AppTestCase {

    /**
     * The static start only records the intent on main, and next builds that activity. The title
     * is waited for because the detail arrives from the server after creation.
     */
    private HdDetailActivity open(MainActivity main, String id, String title) {
        HdDetailActivity.start(main, id);
        HdDetailActivity d = next(main, HdDetailActivity.class);
        waitFor(() -> title.equals(text(d, R.id.tv_title)));
        return d;
    }

    @Test
    public void detailShowsTheActivityAndItIsJoinedAndCancelledAfterConfirming() {
        ContentData.UserState me = ContentData.of(server).user("1");
        MainActivity main = loginAsAdmin();
        HdDetailActivity d = open(main, "141", "电商直播培训班");
        assertEquals("黄兴镇电商服务中心", text(d, R.id.tv_address));
        assertTrue(text(d, R.id.tv_content).contains("连续三天，每天上午理论、下午实操，每天扫码签到。"));
        // The pattern leaves the month and day open and fixes only the times 09:00 and 17:00.
        assertTrue(text(d, R.id.tv_time).matches("\\d\\d-\\d\\d 09:00至\\d\\d-\\d\\d 17:00"));
        assertEquals("活动奖励 15积分", text(d, R.id.tv_reward));
        assertEquals("参与方式：扫码签到", text(d, R.id.tv_type));
        assertEquals("立即报名", text(d, R.id.tv_gz));

        click(d, R.id.ll_gz);
        waitFor(() -> "已报名".equals(text(d, R.id.tv_gz)));
        assertTrue(me.attention.containsKey("141"));
        // A second click on a joined activity asks first. The left button dismisses the prompt,
        // and the label stays.
        click(d, R.id.ll_gz);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.left_btn));
        assertEquals("已报名", text(d, R.id.tv_gz));
        click(d, R.id.ll_gz);
        // The right button confirms, so the label switches back, and the server's record is then
        // waited on to lose the id.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        assertEquals("立即报名", text(d, R.id.tv_gz));
        waitFor(() -> !me.attention.containsKey("141"));
    }

    @Test
    public void aFamilyMemberJoinsTheFamilyButOnlyTheAdminMayCancel() {
        ContentData content = ContentData.of(server);
        MainActivity main = login(MEMBER_PHONE, "123456");
        // For this test, the member's login counts as done once the user type holds "2".
        waitFor(() -> "2".equals(Parameter.USER_TYPE));
        HdDetailActivity d = open(main, "143", "家庭种养殖技术交流");
        assertTrue(text(d, R.id.tv_reward).startsWith("奖励规则如下：\n(1) 评价等级：优秀\n家庭各成员将分别给予25积分的奖励\n(2) 评价等级：良好"));
        assertEquals("参与方式：请在活动开始后，拍照上传", text(d, R.id.tv_type));
        click(d, R.id.ll_gz);
        waitFor(() -> "已报名".equals(text(d, R.id.tv_gz)));
        assertTrue(content.user("1").attention.containsKey("143"));
        click(d, R.id.ll_gz);
        // A member's cancel of a family activity is refused with a toast, and user "2"'s record
        // still holds the id.
        waitForToast("家庭活动,管理员才可以取消");
        assertTrue(content.user("2").attention.containsKey("143"));
    }

    @Test
    public void photosArePickedUploadedRemovedPreviewedAndSubmittedAgainAfterARejection() throws Exception {
        MainActivity main = loginAsAdmin();
        HdDetailActivity d = open(main, "132", "爱心助学捐书");
        assertEquals("活动奖励 10积分", text(d, R.id.tv_reward));
        assertEquals("参与方式：拍照上传", text(d, R.id.tv_type));
        RecyclerView tiles = d.findViewById(R.id.rv_image);
        // The list holds one tile more than there are photos, as 2 picked photos later make 3
        // tiles. A single tile therefore means no photo yet.
        assertEquals(1, tiles.getAdapter().getItemCount());
        click(d, R.id.ll_submit);
        waitForToast("请上传图片");

        // The first tile's image opens the gallery, which pick answers with two blank pictures.
        clickTile(tiles, 0, R.id.image);
        pick(d, image("a", null), image("b", null));
        waitFor(() -> tiles.getAdapter().getItemCount() == 3);
        // Deleting the first tile drops one photo, taking 3 tiles to 2. Tile 0 is then the
        // remaining photo, which opens a preview of 1 picture.
        clickTile(tiles, 0, R.id.iv_delete);
        assertEquals(2, tiles.getAdapter().getItemCount());
        clickTile(tiles, 0, R.id.image);
        AssImgPreviewActivity preview = next(d, AssImgPreviewActivity.class);
        assertEquals("1/1", text(preview, R.id.tv_index));
        click(d, R.id.ll_submit);
        // A successful submit hides the submit row, and the server then holds one url, matching
        // the single photo left.
        waitFor(() -> d.findViewById(R.id.ll_submit).getVisibility() == View.GONE);
        ContentData content = ContentData.of(server);
        assertEquals(1, content.upload(server.store().user("1"), content.pub("132")).urls.size());

        // a rejected family submission shows why, and goes again with the photos left
        HdDetailActivity rejected = open(main, "121", "好家风好家训征集");
        RecyclerView old = rejected.findViewById(R.id.rv_image);
        assertEquals("审核失败：照片看不清家训内容，请重新拍摄上传", text(rejected, R.id.tv_reason));
        // The rejected submission comes back with two photos, hence 3 tiles. The preview opens at
        // 1/2, and paging shows 2/2.
        assertEquals(3, old.getAdapter().getItemCount());
        clickTile(old, 1, R.id.image);
        AssImgPreviewActivity both = next(rejected, AssImgPreviewActivity.class);
        assertEquals("1/2", text(both, R.id.tv_index));
        ((ViewPager) both.findViewById(R.id.vp)).setCurrentItem(1);
        assertEquals("2/2", text(both, R.id.tv_index));
        // One photo is removed before sending again, so the new upload carries 1 url and a pass
        // status of "0".
        clickTile(old, 0, R.id.iv_delete);
        click(rejected, R.id.ll_submit);
        waitFor(() -> rejected.findViewById(R.id.tv_reason).getVisibility() == View.GONE);
        ContentData.Upload again = content.upload(server.store().user("2"), content.pub("121"));
        assertEquals("0", again.passStatus);
        assertEquals(1, again.urls.size());
    }

    @Test
    public void theCheckerScansAMembersCodeAndAPictureWithoutACodeIsRefused() throws Exception {
        MainActivity main = loginAsAdmin();
        HdDetailActivity d = open(main, "104", "垃圾分类入户宣传");
        // The verify row is shown only after a while, so scanning waits until it is visible.
        waitFor(() -> d.findViewById(R.id.ll_hexiao).getVisibility() == View.VISIBLE);

        // The code holds an id card number. A successful verification shows a toast and raises
        // user "2"'s points to 310.
        scan(d, image("code", "430121198708220046"));
        waitForToast("核销成功");
        waitFor(() -> server.store().user("2").points == 310);

        // An all-white picture has no code to read and is refused with a toast.
        scan(d, image("blank", null));
        waitForToast("解析二维码失败");
    }

    /** Scans the picture with the scan screen the detail page opens, and hands its result back. */
    private void scan(HdDetailActivity d, File picture) throws InterruptedException {
        click(d, R.id.ll_hexiao);
        // The detail page starts the scan screen for a result with request code 12, and the
        // capture activity is built from that same intent.
        ShadowActivity.IntentForResult scan = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(12, scan.requestCode);
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class, scan.intent).setup().get();
        Thread.sleep(850); // the picture selector ignores a gallery opened within 800 ms of the last
        click(capture, R.id.tv_album);
        pick(capture, picture);
        // Picking a picture makes the scan screen finish. Its result code and intent are then
        // handed to the detail page as if the scan screen had returned.
        assertTrue(capture.isFinishing());
        shadowOf(d).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** Answers the gallery the activity opened with the pictures, as the picture selector does. */
    private static void pick(Activity activity, File... pictures) {
        // Takes the latest gallery start off the recorded queue, so each call needs a new gallery
        // opening; a different request code fails the test.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (File picture : pictures) {
            LocalMedia media = new LocalMedia();
            // Both the path and the real path point at the file, so whichever one the app reads
            // finds it.
            media.setPath(picture.getPath());
            media.setRealPath(picture.getPath());
            chosen.add(media);
        }
        // RESULT_OK together with the selector's own result intent makes the activity read the
        // list as a real pick.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
    }

    private static void clickTile(RecyclerView rv, int position, int id) {
        // A RecyclerView makes its view holders during layout. Without measuring and laying it out
        // at 1080x1920, the position lookup finds no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    /** A PNG picture: the QR code of text, or a plain white one when text is null. */
    private static File image(String name, String text) throws Exception {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // The QR matrix is encoded at 240 by 240 to match the picture, so each pixel maps to one
        // matrix cell.
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // A set cell becomes a black pixel and every other pixel is white; with no code,
                // the whole picture is white.
                img.setRGB(x, y, code != null && code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // The fixed prefix keeps the name above the three characters createTempFile needs, even
        // for a short name.
        File file = File.createTempFile("picture-" + name, ".png");
        ImageIO.write(img, "png", file);
        return file;
    }
}
