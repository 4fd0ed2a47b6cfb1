/*
 * Tests the four activity list screens against the stub server's ContentData: paging, joining and
 * leaving an activity, the family-admin rule, and a list that offers no sign-up. Each step clicks
 * a MainActivity button, takes the opened screen with next, and reads rows through the two helpers
 * below. The first test rewrites the type of shared publication objects between screens, so each
 * screen's first request already sees the changed list.
 */
package com.garriro.energyhome.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.main.bean.JfjyBean;
import com.garriro.energyhome.stub.ContentData;
import com.garriro.energyhome.view.dialog.PromptDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Issue 3 job 7: the activity lists (环境整治, 互助帮扶, 创业就业, 乡村治理) of a family member.
 */
public class ActivityListTest extends AppTestCase {

    /**
     * Finds the row by bean id so that clicks do not depend on server order; if no row matches,
     * the test fails with an AssertionError instead of returning -1.
     */
    static int position(List<JfjyBean> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) return i;
        }
        throw new AssertionError("no row " + id);
    }

    static String label(View row) {
        return ((TextView) row.findViewById(R.id.tv_attention)).getText().toString();
    }

    @Test
    public void aFailedPageComesWithTheNextLoadMore() {
        // Keeps references to the 环境整治 activity publications so their type can be rewritten after
        // login, without looking them up again.
        List<ContentData.Pub> moved = new ArrayList<>();
        for (ContentData.Pub p : ContentData.of(server).pubs()) {
            if (p.isActivity() && Parameter.JFJY_QJXD.equals(p.type)) moved.add(p);
        }
        MainActivity main = loginAsAdmin();
        // the 12 activities of 环境整治 shown under 创业就业 (3 of its own), then under 互助帮扶 (4)
        for (ContentData.Pub p : moved) p.type = Parameter.JFJY_CXJY;
        // The type is changed before the click, so the screen's first load includes the moved
        // items: 3 of its own plus 12 moved gives the expected 15.
        click(main, R.id.tv_cxjy);
        CxjyActivity c = next(main, CxjyActivity.class);
        failedPageComesAgain(c.srl_control, c.dataList, 15);
        // Retyping the same objects takes them out of 创业就业 again; 4 of its own plus 12 gives 16
        // for 互助帮扶.
        for (ContentData.Pub p : moved) p.type = Parameter.JFJY_GYBF;
        click(main, R.id.tv_gybf);
        GybfActivity g = next(main, GybfActivity.class);
        failedPageComesAgain(g.srl_control, g.dataList, 16);
    }

    @Test
    public void pagingJoiningCancellingAndTheFamilyAdminRule() {
        ContentData content = ContentData.of(server);
        // Logs in as the member, not the admin. Waiting for USER_TYPE "2" lets login finish before
        // a screen opens, and this member's server state is read as user "2" below.
        MainActivity main = login(MEMBER_PHONE, "123456");
        waitFor(() -> "2".equals(Parameter.USER_TYPE));

        // 环境整治: 12 activities, 10 a page
        click(main, R.id.tv_qjxd);
        QjxdActivity q = next(main, QjxdActivity.class);
        // 12 rows at 10 a page makes two pages, so once all 12 are shown loadMore must return
        // false.
        failedPageComesAgain(q.srl_control, q.dataList, 12);
        assertFalse(loadMore(q.srl_control));

        // 互助帮扶: sign up for an activity to come, then leave it through the confirm dialog
        click(main, R.id.tv_gybf);
        GybfActivity g = next(main, GybfActivity.class);
        waitForTime(() -> g.dataList.size() == 4);
        int p = position(g.dataList, "133");
        assertEquals("立即报名", label(row(g.rv_list, p)));
        // The first click joins straight away with no dialog; the label changes only after the
        // server answers, hence waitFor.
        click(row(g.rv_list, p).findViewById(R.id.ll_attention));
        waitFor(() -> "已报名".equals(label(row(g.rv_list, p))));
        assertTrue(content.user("2").attention.containsKey("133"));
        // A second click on a joined row asks for confirmation in a PromptDialog instead of
        // leaving at once.
        click(row(g.rv_list, p).findViewById(R.id.ll_attention));
        PromptDialog keep = (PromptDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认取消参加活动吗？", ((TextView) keep.findViewById(R.id.tv_content)).getText().toString());
        // left_btn closes the dialog without leaving, so the server still holds 133 for user "2".
        click(keep.findViewById(R.id.left_btn));
        assertTrue(content.user("2").attention.containsKey("133"));
        click(row(g.rv_list, p).findViewById(R.id.ll_attention));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        waitFor(() -> "立即报名".equals(label(row(g.rv_list, p))));
        assertFalse(content.user("2").attention.containsKey("133"));

        // 创业就业: a family activity signs up the family; only the family admin may cancel it
        click(main, R.id.tv_cxjy);
        CxjyActivity c = next(main, CxjyActivity.class);
        waitForTime(() -> c.dataList.size() == 3);
        int f = position(c.dataList, "143");
        // The member joins family activity 143, but the sign-up is checked under user "1", so it
        // reaches beyond the member's own record.
        click(row(c.rv_list, f).findViewById(R.id.ll_attention));
        waitFor(() -> "已报名".equals(label(row(c.rv_list, f))));
        assertTrue(content.user("1").attention.containsKey("143"));
        // A non-admin cancel gets a toast instead of the confirm dialog; the latest dialog is not
        // showing, and user "2" keeps the entry.
        click(row(c.rv_list, f).findViewById(R.id.ll_attention));
        waitForToast("家庭活动,管理员才可以取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(content.user("2").attention.containsKey("143"));

        // 乡村治理: no sign-up from the list
        click(main, R.id.tv_xczl);
        XczlActivity x = next(main, XczlActivity.class);
        waitForTime(() -> x.dataList.size() == 3);
        // Each of the three rows hides ll_attention entirely, leaving nothing to tap.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, row(x.rv_list, i).findViewById(R.id.ll_attention).getVisibility());
        }
    }
}
