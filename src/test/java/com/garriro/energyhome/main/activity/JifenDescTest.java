/*
 * Opens the points description from the index and checks that its WebView shows exactly
 * ContentData's bill text at a text zoom of 100, the WebView default.
 */
package com.garriro.energyhome.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.stub.ContentData;

import org.junit.Test;

/**
 * 积分说明 from the index.
 */
public class JifenDescTest extends AppTestCase {

    @Test
    public void pointsDescriptionShowsTheServersText() {
        MainActivity main = loginAsAdmin();
        click(main, R.id.tv_jifen_desc);
        JifenDescActivity d = next(main, JifenDescActivity.class);
        // The test waits for the container to become visible before reading the last loadData call
        // of the WebView inside it.
        waitFor(() -> d.webView.getVisibility() == View.VISIBLE);
        android.webkit.WebView page = (android.webkit.WebView) d.webView.getChildAt(0);
        assertEquals(ContentData.of(server).billText(), shadowOf(page).getLastLoadData().data);
        assertEquals(100, page.getSettings().getTextZoom());
    }
}
