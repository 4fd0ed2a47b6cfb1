/*
 * Checks the showcase screens: MjmfActivity, and RuralPovertyActivity opened once as 乡村振兴 and once
 * as 脱贫攻坚. Each screen opens CdznlSearchActivity with its own type. The opened helper records
 * which detail screen a tap started, adding the title extra when present. Several steps rewrite
 * ContentData publications in place, changing titles to force paged search results or blanking
 * types to drop banners, and then refresh to see the screen follow.
 */
package com.garriro.energyhome.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.stub.ContentData;

import org.junit.Test;

/**
 * The showcases from the index: 美家美妇, 乡村振兴 and 脱贫攻坚, each with its banner, list and search.
 */
public class ShowcaseTest extends AppTestCase {

    /** The class, "title" and "id" extras of the activity started last. */
    private static String opened(Activity from) {
        // Takes the next started intent and adds the title only when that extra is set. A video
        // reads like "VideoDetailActivity 402" and a document like "FileWebviewActivity 美家美妇 401".
        Intent intent = shadowOf(from).getNextStartedActivity();
        String title = intent.getStringExtra("title");
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + (title == null ? "" : " " + title)
                + " " + intent.getStringExtra("id");
    }

    private static String title(View view) {
        return ((TextView) view.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The banner page showing the title (the pager makes pages as they come near). */
    private static View bannerPage(ViewPager vp, String title) {
        // Moves page by page without animation and scans the pager's child views after each move;
        // if every page has been tried without a match, it fails with an AssertionError.
        for (int p = 0; p < vp.getAdapter().getCount(); p++) {
            vp.setCurrentItem(p, false);
            for (int i = 0; i < vp.getChildCount(); i++) {
                if (title.equals(title(vp.getChildAt(i)))) {
                    return vp.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no banner " + title);
    }

    /** Searches the showcase kind for the key and waits for the answer. */
    private static CdznlSearchActivity search(Activity from, String type, String key) {
        // Checks that the search screen received the showcase's type, searches by keyboard action,
        // and waits until ll_search is hidden.
        CdznlSearchActivity s = next(from, CdznlSearchActivity.class);
        assertEquals(type, s.type);
        type(s, R.id.et_search, key);
        s.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> s.ll_search.getVisibility() == View.GONE);
        return s;
    }

    @Test
    public void mjmfShowsBannerAndPagedGridAndSearchesItsKind() {
        MainActivity main = loginAsAdmin();
        click(main, R.id.tv_mjmf);
        MjmfActivity m = next(main, MjmfActivity.class);
        // Waits for both the first page of 10 and the banner adapter; the banner holds 3 items.
        waitForTime(() -> m.dataList.size() == 10 && m.vp.getAdapter() != null);
        assertEquals(3, m.vp.getAdapter().getCount());
        View banner = bannerPage(m.vp, "最美家庭王桂兰一家");
        // The video banner shows iv_image2 and a view count; the document row below hides
        // iv_image2.
        assertEquals(View.VISIBLE, banner.findViewById(R.id.iv_image2).getVisibility());
        assertEquals("342 浏览", ((TextView) banner.findViewById(R.id.tv_views)).getText().toString());
        click(banner);
        assertEquals("VideoDetailActivity 402", opened(m));
        click(bannerPage(m.vp, "巧手绣出幸福生活"));
        assertEquals("FileWebviewActivity 美家美妇 401", opened(m));

        View first = row(m.rv_list, 0);
        assertEquals("巧手绣出幸福生活", title(first));
        assertEquals("33", ((TextView) first.findViewById(R.id.tv_likes)).getText().toString());
        assertEquals("长沙县黄兴镇蓝田村", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_image2).getVisibility());
        click(first);
        assertEquals("FileWebviewActivity 美家美妇 401", opened(m));
        click(row(m.rv_list, 1));
        assertEquals("VideoDetailActivity 402", opened(m));
        // 11 items leave one row for the second page.
        failedPageComesAgain(m.srl_control, m.dataList, 11);
        assertFalse(loadMore(m.srl_control));

        click(m, R.id.tv_search);
        // 庭院 within ZNL_MJMF finds one video, 409; 油茶 then finds nothing.
        CdznlSearchActivity s = search(m, Parameter.ZNL_MJMF, "庭院");
        assertEquals(1, s.dataList.size());
        click(row(s.rv_list, 0));
        assertEquals("VideoDetailActivity 409", opened(s));
        type(s, R.id.et_search, "油茶");
        click(s, R.id.tv_search);
        waitFor(() -> s.ll_no_result.getVisibility() == View.VISIBLE);
        // 11 found: a page that fails to load comes with the next load-more
        for (ContentData.Pub p : ContentData.of(server).pubs()) p.title += "美家";
        // Every title now contains 美家, so 11 results page the same way as the list.
        type(s, R.id.et_search, "美家");
        click(s, R.id.tv_search);
        failedPageComesAgain(s.srl_control, s.dataList, 11);

        // a refresh that brings fewer banners than shown
        int kept = 0;
        // Counts publications with mainType 3 and type ZNL_MJMF and blanks the type from the third
        // one on, so the refresh must leave 2 banner pages where there were 3.
        for (ContentData.Pub p : ContentData.of(server).pubs()) {
            if (p.mainType == 3 && Parameter.ZNL_MJMF.equals(p.type) && ++kept > 2) p.type = "";
        }
        m.srl_control.autoRefresh();
        waitForTime(() -> m.vp.getAdapter().getCount() == 2);
    }

    @Test
    public void ruralRevitalizationAndPovertyAlleviationShowTheirOwnItems() {
        MainActivity main = loginAsAdmin();
        click(main, R.id.tv_xczx);
        RuralPovertyActivity r = next(main, RuralPovertyActivity.class);
        assertEquals("乡村振兴", text(r, R.id.tv_title));
        // 乡村振兴 shows 4 list rows and 3 banners, with one indicator dot per banner.
        waitForTime(() -> r.dataList.size() == 4 && r.vp.getAdapter() != null);
        assertEquals(3, r.mLineIndicator.getChildCount());
        // On page 2, only the third dot uses the pressed image and the others keep the plain one,
        // checked through each drawable's resource id.
        r.vp.setCurrentItem(2, false);
        for (int i = 0; i < 3; i++) {
            ImageView dot = (ImageView) r.mLineIndicator.getChildAt(i);
            assertEquals(i == 2 ? R.mipmap.icon_indicator_press : R.mipmap.icon_indicator,
                    shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
        View first = row(r.rv_list, 0);
        assertEquals("蓝田村油茶产业见成效", title(first));
        assertEquals("260", ((TextView) first.findViewById(R.id.tv_views)).getText().toString());
        click(first);
        assertEquals("FileWebviewActivity 乡村振兴 421", opened(r));
        click(bannerPage(r.vp, "稻田里的新农人"));
        assertEquals("VideoDetailActivity 422", opened(r));
        click(r, R.id.tv_search);
        CdznlSearchActivity s = search(r, Parameter.ZNL_XCZX, "合作社");
        click(row(s.rv_list, 0));
        assertEquals("FileWebviewActivity 乡村振兴 424", opened(s));
        // Blanking the types of 421 and 422 moves them out of 乡村振兴; after the refresh, both the
        // pager and the indicator must drop to 2.
        ContentData.of(server).pub("421").type = ""; // a refresh that brings fewer banners than shown
        ContentData.of(server).pub("422").type = "";
        r.srl_control.autoRefresh();
        waitForTime(() -> r.vp.getAdapter().getCount() == 2 && r.mLineIndicator.getChildCount() == 2);

        click(main, R.id.tv_tpgj);
        // The same activity class shows 脱贫攻坚, with its own title, items and search type ZNL_TPGJ,
        // under which 帮扶 finds 2.
        RuralPovertyActivity t = next(main, RuralPovertyActivity.class);
        assertEquals("脱贫攻坚", text(t, R.id.tv_title));
        waitForTime(() -> t.dataList.size() == 4);
        assertEquals("易地搬迁户住上新房", title(row(t.rv_list, 0)));
        click(t, R.id.tv_search);
        CdznlSearchActivity ts = search(t, Parameter.ZNL_TPGJ, "帮扶");
        assertEquals(2, ts.dataList.size());
        click(row(ts.rv_list, 0));
        assertEquals("FileWebviewActivity 脱贫攻坚 433", opened(ts));
    }
}
