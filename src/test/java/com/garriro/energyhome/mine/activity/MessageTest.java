package com.garriro.energyhome.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.garriro.energyhome.R;
import com.garriro.energyhome.mine.MineTestCase;

import org.junit.Test;

/**
 * Job 4: the message list pages, and a family invitation opens its detail.
 */
public class MessageTest extends MineTestCase {

    @Test
    public void messagesPageAndAFamilyInvitationOpensItsDetail() {
        MessageListActivity list = entry(login(MEMBER_PHONE, "123456"), R.id.tv_message, MessageListActivity.class);
        waitFor(() -> list.datas.size() == 10);
        assertEquals(View.GONE, list.ll_no_data.getVisibility());
        View newest = row(list.rv_message, 0);
        assertEquals("活动预约", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您预约的活动“清洁家园集中行动”将于明天开始", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2024-05-18 08:00", ((TextView) newest.findViewById(R.id.tv_time)).getText().toString());

        // A load-more that fails ends its indicator and is asked for again by the next one.
        offline(() -> {
            assertTrue(loadMore(list.srl_control));
            settle();
        });
        assertEquals(10, list.datas.size());
        assertTrue(loadMore(list.srl_control));
        waitForTime(() -> list.datas.size() == 11);
        // The last page turns loading more off.
        assertFalse(loadMore(list.srl_control));

        // Only a family invitation (the ninth, from March) opens a detail.
        click(row(list.rv_message, 0));
        assertNull(shadowOf(list).getNextStartedActivity());
        click(row(list.rv_message, 8));
        MessageDetailActivity detail = next(list, MessageDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_content).equals("张建国邀请您加入家庭“张建国家”，成为其家庭成员。您已同意加入。"));
        assertEquals("2024-03-02 09:30", text(detail, R.id.tv_date));
        assertEquals(View.GONE, detail.ll_btns.getVisibility());
    }
}
