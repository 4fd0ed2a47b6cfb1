/*
 * Drives the video detail page for video 202 against the stub server, logged in as the admin. It
 * checks the title, the view count and the player url, opens a recommended video, and toggles like
 * and collect while reading the user's server maps. It also counts a share, downloads the video
 * with its progress dialog, and checks that reaching the end of playback adds points the index tab
 * then shows. The second test checks that an unknown id and a download of a missing file each end
 * with a toast and a closed dialog. Each wait polls server or view state until the asynchronous
 * request has landed.
 */
package com.garriro.energyhome.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.main.fragment.IndexFragment;
import com.garriro.energyhome.stub.ContentData;
import com.garriro.energyhome.util.FileUtils;
import com.garriro.energyhome.view.dialog.ScheduleDialog;
import com.garriro.energyhome.view.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Issue 3 job 9: the video detail page against the stub server.
 */
public class VideoDetailTest extends AppTestCase {

    @Test
    public void playsLikesCollectsSharesDownloadsAndRewardsTheEndOfPlayback() {
        ContentData content = ContentData.of(server);
        ContentData.UserState me = content.user("1");
        MainActivity main = loginAsAdmin();
        VideoDetailActivity.start(main, "202");
        VideoDetailActivity v = next(main, VideoDetailActivity.class);
        waitFor(() -> "农村电商入门".equals(text(v, R.id.tv_title)));
        assertTrue(text(v, R.id.tv_views).startsWith("播放："));
        // The player's source must start with the stub server's base url and end in .mp4; the
        // assertion message carries the url, so a failure shows what the player was given.
        String url = v.jz_video.jzDataSource.getCurrentUrl().toString();
        assertTrue(url, url.startsWith(server.url()) && url.endsWith(".mp4"));

        // recommended videos: the others, a row opens its own detail page
        RecyclerView rv = v.findViewById(R.id.rv_video);
        // The recommended list must hold six rows before anything is laid out or clicked.
        waitFor(() -> rv.getAdapter().getItemCount() == 6);
        // A RecyclerView has no bound view holders until it is measured and laid out, so it is
        // sized to 1080 by 1920 by hand. Without this, findViewHolderForAdapterPosition(0) returns
        // null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        VideoDetailActivity other = next(v, VideoDetailActivity.class);
        // The new page's id must equal the first recommended item's id, so the row passes its own
        // id and not 202.
        assertEquals(v.dataList.get(0).getId(), other.id);

        // Each tap toggles: the first adds 202 to the user's like map and the second removes it.
        // The collect button below works the same on the keep map.
        click(v, R.id.ll_like);
        waitFor(() -> me.like.containsKey("202"));
        click(v, R.id.ll_like);
        waitFor(() -> !me.like.containsKey("202"));
        click(v, R.id.ll_collect);
        waitFor(() -> me.keep.containsKey("202"));
        click(v, R.id.ll_collect);
        waitFor(() -> !me.keep.containsKey("202"));

        // share: WeChat is not on this device; the share is counted
        int shares = content.pub("202").shares;
        click(v, R.id.ll_share);
        // The latest dialog is the one the share tap just opened; the cast fails if another dialog
        // appeared after it.
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.tv_wx));
        waitForToast("您还未安装微信客户端");
        // The count was read before the tap, so exactly one more share is expected even though the
        // WeChat share itself did not happen.
        waitFor(() -> content.pub("202").shares == shares + 1);

        // download (the device's storage is mounted), with the progress dialog
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is set mounted just before this tap, so the download goes ahead.
        click(v, R.id.ll_download);
        ScheduleDialog progress = (ScheduleDialog) ShadowDialog.getLatestDialog();
        // The toast names the cache directory, so its expected text is built from
        // FileUtils.getCacheFile().
        waitForToast("文件已保存至" + FileUtils.getCacheFile());
        // Checked after the toast: the progress dialog still holds its last text, at 100%.
        assertEquals("下载中 (100%)", ((TextView) progress.findViewById(R.id.tv_jd)).getText().toString());
        // The saved file is named after the video title with an .mp4 suffix.
        assertTrue(new File(FileUtils.getCacheFile(), "农村电商入门.mp4").length() > 0);

        // playback to the end earns the video's points once
        v.jz_video.onStateAutoComplete();
        // The admin's index shows 1200 right after login in IndexTest, so ending playback is
        // expected to add 10 points, for 1210.
        waitFor(() -> server.store().user("1").points == 1210);

        // back on the index, it shows them
        v.finish();
        // Finishing the detail page does not by itself resume the index fragment here. Its max
        // lifecycle is lowered to STARTED and raised back to RESUMED, and then the wait below
        // expects the index to show the new points.
        for (Fragment index : main.getSupportFragmentManager().getFragments()) {
            if (!(index instanceof IndexFragment)) continue;
            main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(index, Lifecycle.State.STARTED).commitNow();
            main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(index, Lifecycle.State.RESUMED).commitNow();
        }
        waitFor(() -> "1210".equals(text(main, R.id.tv_integral)));
    }

    @Test
    public void aMissingVideoAndAFailedDownloadCloseTheirDialogs() {
        // Video 202's url is pointed at a file the server lacks, before login, so the download in
        // the second half fails.
        ContentData.of(server).pub("202").url = server.url() + "/home-api/files/gone.mp4";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = loginAsAdmin();
        // Id 999 has no content on the server; the page should show the not-found toast and close
        // its loading dialog.
        VideoDetailActivity.start(main, "999");
        next(main, VideoDetailActivity.class);
        // Taken right after the page starts, so the latest dialog is that page's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitForToast("内容不存在");
        assertFalse(loading.isShowing());

        VideoDetailActivity.start(main, "202");
        VideoDetailActivity v = next(main, VideoDetailActivity.class);
        waitFor(() -> "农村电商入门".equals(text(v, R.id.tv_title)));
        click(v, R.id.ll_download);
        ScheduleDialog progress = (ScheduleDialog) ShadowDialog.getLatestDialog();
        // The failure toast comes first, and by then the progress dialog must already be
        // dismissed.
        waitForToast("下载失败");
        assertFalse(progress.isShowing());
    }
}
