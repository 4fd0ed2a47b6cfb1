/*
 * Opens FileWebviewActivity through its start method for stub publications and checks the page
 * against ContentData. Rich text goes into a WebView and a Word file into a reader view. Like,
 * collect, share and timed study each change the stub's server-side state, which the tests read
 * directly.
 */
package com.garriro.energyhome.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.stub.ContentData;
import com.garriro.energyhome.util.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Issue 3 job 10: the document detail page against the stub server.
 */
public class FileWebviewTest extends AppTestCase {

    @Test
    public void richTextIsShownLikedCollectedAndShared() {
        // me is user "1", the logged-in admin; its like and keep maps are keyed by publication id.
        ContentData content = ContentData.of(server);
        ContentData.UserState me = content.user("1");
        MainActivity main = loginAsAdmin();
        FileWebviewActivity.start(main, "学习培训", "211");
        FileWebviewActivity f = next(main, FileWebviewActivity.class);
        // tv_name is filled from the server reply, so waiting for the title means the detail has
        // loaded.
        waitFor(() -> "果树冬季修剪技术".equals(text(f, R.id.tv_name)));
        assertEquals("学习培训", text(f, R.id.tv_title));
        // f.webView is a container whose first child is the real WebView; the shadow's last
        // loadData call holds the HTML.
        android.webkit.WebView page = (android.webkit.WebView) f.webView.getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("<p>一、修剪时间：落叶后至萌芽前。</p>"));
        assertEquals(View.GONE, f.findViewById(R.id.rl_content).getVisibility());
        assertEquals(View.GONE, f.findViewById(R.id.ll_download).getVisibility());

        // Each toggle is clicked twice: the first click adds the id to the map and the second
        // removes it, so both directions reach the server.
        click(f, R.id.ll_dianzan);
        waitFor(() -> me.like.containsKey("211"));
        click(f, R.id.ll_dianzan);
        waitFor(() -> !me.like.containsKey("211"));
        click(f, R.id.ll_collect);
        waitFor(() -> me.keep.containsKey("211"));
        click(f, R.id.ll_collect);
        waitFor(() -> !me.keep.containsKey("211"));
        // Choosing tv_pyq in the share dialog shows a not-installed toast, yet the stub's share
        // count still becomes 1.
        click(f, R.id.ll_share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pyq));
        waitForToast("您还未安装微信客户端");
        waitFor(() -> content.pub("211").shares == 1);

        // a policy item is titled as such and cannot be liked
        FileWebviewActivity.start(main, "学习培训", "231");
        FileWebviewActivity policy = next(main, FileWebviewActivity.class);
        waitFor(() -> "耕地地力保护补贴政策解读".equals(text(policy, R.id.tv_name)));
        assertEquals("政策宣讲", text(policy, R.id.tv_title));
        assertEquals(View.GONE, policy.findViewById(R.id.ll_dianzan).getVisibility());
    }

    @Test
    public void aWordFileIsDownloadedIntoTheReaderAndStudyTimeEarnsItsPoints() {
        ContentData content = ContentData.of(server);
        // A reward duration of 4 on item 213 lets study time earn points while the test runs; the
        // admin's points then reach 1210.
        content.pub("213").rewardDuration = 4;
        // Storage is reported as mounted before the screen starts; the download at the end writes
        // under FileUtils.getCacheFile().
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = loginAsAdmin();
        FileWebviewActivity.start(main, "学习培训", "213");
        FileWebviewActivity f = next(main, FileWebviewActivity.class);
        ViewGroup reader = f.findViewById(R.id.rl_content);
        // A document fills rl_content with a single child and hides the WebView; the file name is
        // the first child of that child.
        waitFor(() -> reader.getChildCount() == 1);
        assertEquals("家庭农场经营管理.docx", ((TextView) ((ViewGroup) reader.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, f.webView.getVisibility());
        waitFor(() -> server.store().user("1").points == 1210);

        // The toast names the cache directory, and the saved file must be non-empty.
        click(f, R.id.ll_download);
        waitForToast("文件已保存至" + FileUtils.getCacheFile());
        assertTrue(new File(FileUtils.getCacheFile(), "家庭农场经营管理.docx").length() > 0);
    }
}
