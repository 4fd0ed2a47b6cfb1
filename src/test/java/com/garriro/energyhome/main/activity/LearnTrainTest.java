package com.garriro.energyhome.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.home.activity.HdDetailActivity;
import com.garriro.energyhome.main.bean.LearnTrainBean;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

/**
 * Issue 3 job 6: learning and training, its five tabs, keyword search, paging and opening items.
 */
public class LearnTrainTest extends AppTestCase {

    /** The activity the screen started, by class, with its "id" extra (and "title" when given). */
    static Intent started(Activity from, Class<?> type, String id) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        return intent;
    }

    static int position(LearnTrainActivity lt, String id) {
        for (int i = 0; i < lt.dataList.size(); i++) {
            if (lt.dataList.get(i).getId().equals(id)) return i;
        }
        throw new AssertionError("no row " + id);
    }

    /** Chooses a tab once the list's refresh layout is at rest (a tab starts its refresh). */
    static void tab(LearnTrainActivity lt, int id) {
        waitForTime(() -> lt.srl_control.getState() == RefreshState.None);
        click(lt, id);
    }

    @Test
    public void tabsSearchPagingAndOpeningItems() {
        MainActivity main = loginAsAdmin();
        click(main, R.id.tv_learn_train);
        LearnTrainActivity lt = next(main, LearnTrainActivity.class);

        // followed: what the user liked or collected
        waitForTime(() -> lt.dataList.size() == 1);
        assertEquals("垃圾分类小课堂", lt.dataList.get(0).getTitle());

        // training: 11 items, 10 a page
        tab(lt, R.id.rb_px);
        waitForTime(() -> lt.dataList.size() == 10);
        offline(() -> { // a page that fails to load comes with the next load-more
            assertTrue(loadMore(lt.srl_control));
            settle();
        });
        assertEquals(10, lt.dataList.size());
        assertTrue(loadMore(lt.srl_control));
        waitForTime(() -> lt.dataList.size() == 11);
        assertFalse(loadMore(lt.srl_control));

        // keyword search within the tab
        type(lt, R.id.et_search, "技术");
        lt.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForTime(() -> lt.dataList.size() == 3);
        for (LearnTrainBean b : lt.dataList) assertTrue(b.getTitle(), b.getTitle().contains("技术"));
        type(lt, R.id.et_search, "");

        // policy: a document opens the document page titled 政策宣讲
        tab(lt, R.id.rb_zc);
        waitForTime(() -> lt.dataList.size() == 4);
        tab(lt, R.id.rb_zc); // the tab already shown stays as it is
        click(row(lt.rv_list, position(lt, "233")).findViewById(R.id.ll_item));
        assertEquals("政策宣讲", started(lt, FileWebviewActivity.class, "233").getStringExtra("title"));

        // video: a video opens the video page
        tab(lt, R.id.rb_sp);
        waitForTime(() -> lt.dataList.size() == 5 && "2".equals(lt.dataList.get(0).getDocumentType()));
        click(row(lt.rv_list, position(lt, "202")).findViewById(R.id.ll_item));
        started(lt, VideoDetailActivity.class, "202");

        // activities: the 家风文明 activities in their own list, a row opens the activity page
        tab(lt, R.id.rb_jf);
        waitForTime(() -> lt.hdDataList.size() == 3);
        assertEquals(View.VISIBLE, lt.rv_hd.getVisibility());
        assertEquals(View.GONE, lt.rv_list.getVisibility());
        click(row(lt.rv_hd, 0).findViewById(R.id.ll_item));
        started(lt, HdDetailActivity.class, lt.hdDataList.get(0).getId());
    }
}
