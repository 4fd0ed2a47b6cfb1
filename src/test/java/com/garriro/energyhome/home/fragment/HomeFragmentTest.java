/*
 * Drives the home tab's activity calendar and day list through a logged-in MainActivity, and
 * checks what the fragment shows against the stub server's content. The helpers at the top open
 * the tab, build a calendar cell's text, pick a day by scrolling the calendar, collect the listed
 * ids and find a row by id. The tests chain them: open the tab, pick a day, wait for its list,
 * page through it with loadAll, then act on rows. Results are read straight from the fragment's
 * own fields, such as jfjyBeanList and calendarBeanList, after each action. firstPage is captured
 * from today's first page and reused later to confirm the reloads.
 */
package com.garriro.energyhome.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.home.activity.HdDetailActivity;
import com.garriro.energyhome.home.bean.CalendarBean;
import com.garriro.energyhome.main.activity.FileWebviewActivity;
import com.garriro.energyhome.main.activity.VideoDetailActivity;
import com.garriro.energyhome.main.bean.JfjyBean;
import com.garriro.energyhome.mine.activity.TextSizeActivity;
import com.garriro.energyhome.stub.ContentData;
import com.haibin.calendarview.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Issue 4 jobs 1, 2, 6 and 7: the home tab's activity calendar and the chosen day's list.
 */
public class HomeFragmentTest extends AppTestCase {

    /**
     * Tapping the tab first makes the fragment shown. Of the fragments the manager holds, only a
     * visible HomeFragment is returned, so an attached but hidden one is skipped; with none, this
     * throws an AssertionError.
     */
    static HomeFragment homeTab(MainActivity main) {
        click(main, R.id.tv_tab_home);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.isVisible()) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Same pattern as the tv_date header: month and day are zero-padded, so the 5th of a month
     * ends in ".05".
     */
    static String dot(LocalDate day) {
        return day.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
    }

    /** The text of the day's cell in the calendar: its number, then its mark if it has one. */
    static String cell(HomeFragment h, LocalDate day) {
        // findViewWithTag compares tags with equals, so this Calendar must equal the tag the cell
        // was bound with. A day that is not laid out on the shown page gives null, and the getText
        // call then throws.
        Calendar c = new Calendar();
        c.setYear(day.getYear());
        c.setMonth(day.getMonthValue());
        c.setDay(day.getDayOfMonth());
        return ((TextView) h.calendarView.findViewWithTag(c)).getText().toString();
    }

    static void pick(HomeFragment h, LocalDate day) {
        // scrollToCalendar also pages to another month when the date lies outside the shown one.
        // The tests then wait for the fragment's header and list to follow the selection.
        h.calendarView.scrollToCalendar(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
    }

    static List<String> ids(HomeFragment h) {
        List<String> ids = new ArrayList<>();
        // The order follows jfjyBeanList, which row relies on to turn an id into an adapter
        // position.
        for (JfjyBean b : h.jfjyBeanList) ids.add(b.getId());
        return ids;
    }

    /** Pulls the day's list up until it has no more pages. */
    static void loadAll(HomeFragment h) {
        // n is the size before the new page lands, and each wait ends once rows beyond it appear.
        // The loop ends when loadMore reports no further page.
        while (loadMore(h.srl_control)) {
            int n = h.jfjyBeanList.size();
            waitForTime(() -> h.jfjyBeanList.size() > n);
        }
    }

    static View row(HomeFragment h, String id) {
        // The position is the id's index in jfjyBeanList, so the list and the adapter must be in
        // the same order; an id that is not listed gives -1.
        return row(h.rv_hd, ids(h).indexOf(id));
    }

    static String label(HomeFragment h, String id) {
        // tv_attention carries the row's follow or sign-up caption, which the tests read to tell
        // the row's state after each tap.
        return ((TextView) row(h, id).findViewById(R.id.tv_attention)).getText().toString();
    }

    @Test
    public void calendarMarksDaysPagingMonthsTodayAndFolding() {
        // Taken once from the device clock. The stub's activities are expected on days counted
        // from it, such as +7, +20 and +40 below.
        LocalDate today = LocalDate.now();
        MainActivity main = loginAsAdmin();
        HomeFragment h = homeTab(main);
        assertEquals(dot(today), h.tv_date.getText().toString());

        // today's list, 10 a page; today's mark counts all of it
        waitFor(() -> h.jfjyBeanList.size() == 10);
        // Reference for the two reloads below: the resume and the tap on tv_current.
        List<String> firstPage = ids(h);
        // a failed page is asked for again
        offline(() -> {
            // Offline, loadMore still reports a next page, but the failed request adds nothing.
            // The list stays at 10, and the loadAll below asks for that same page again.
            assertTrue(loadMore(h.srl_control));
            settle();
        });
        assertEquals(10, h.jfjyBeanList.size());
        loadAll(h);
        int all = h.jfjyBeanList.size();
        assertTrue(all > 10);
        // A set of the ids that is as large as the list shows that no page, the retried one
        // included, was added twice.
        assertEquals(all, new HashSet<>(ids(h)).size());
        // The cell reads day number, line break, count. On the 5th with 23 items loaded it reads
        // "5\n23".
        waitFor(() -> cell(h, today).equals(today.getDayOfMonth() + "\n" + all));
        // coming back to the screen reloads the day from its first page
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(h, Lifecycle.State.STARTED).commitNow();
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(h, Lifecycle.State.RESUMED).commitNow();
        waitFor(() -> ids(h).equals(firstPage));

        // another month: its marks show, and its 1st is chosen with that day's whole list
        boolean back = today.getDayOfMonth() <= 15;
        LocalDate first = (back ? today.minusMonths(1) : today.plusMonths(1)).withDayOfMonth(1);
        // first.toString() is ISO yyyy-MM-dd, so its first seven characters, yyyy-MM, prefix every
        // CalendarBean day in that month.
        String shown = first.toString().substring(0, 7);
        if (back) h.calendarView.scrollToPre(); else h.calendarView.scrollToNext();
        settle();
        assertEquals(dot(first), h.tv_date.getText().toString());
        // get() throws when the shown month has no mark, so the stub must mark at least one day in
        // whichever neighbouring month is shown.
        CalendarBean mark = h.calendarBeanList.stream().filter(c -> c.getDay().startsWith(shown)).findFirst().get();
        LocalDate marked = LocalDate.parse(mark.getDay());
        assertEquals(marked.getDayOfMonth() + "\n" + mark.getTarget(), cell(h, marked));
        loadAll(h);
        ContentData content = ContentData.of(server);
        assertTrue(ids(h).stream().allMatch(id -> content.pub(id).runsOn(first)));
        // The 1st's mark, or "0" when it has none, must equal the number of items loaded for it,
        // so an unmarked 1st requires an empty list.
        assertEquals(h.calendarBeanList.stream().filter(c -> c.getDay().equals(first.toString()))
                .map(CalendarBean::getTarget).findFirst().orElse("0"), String.valueOf(ids(h).size()));
        // paging back to this month chooses today
        if (back) h.calendarView.scrollToNext(); else h.calendarView.scrollToPre();
        settle();
        assertEquals(dot(today), h.tv_date.getText().toString());

        // a chosen day: its activities
        LocalDate later = today.plusDays(20);
        pick(h, later);
        // Checked without waiting: the header changes on selection, while the list loads
        // afterwards.
        assertEquals(dot(later), h.tv_date.getText().toString());
        // Compared as sets, so the order of the two rows is not checked.
        waitFor(() -> new HashSet<>(ids(h)).equals(new HashSet<>(java.util.Arrays.asList("110", "153"))));
        waitFor(() -> cell(h, later).equals(later.getDayOfMonth() + "\n2"));
        assertEquals(View.GONE, h.ll_no_data.getVisibility());

        // a day without activities
        pick(h, today.plusDays(40));
        waitFor(() -> h.ll_no_data.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, h.rv_hd.getVisibility());

        // back to today
        click(main, R.id.tv_current);
        assertEquals(dot(today), h.tv_date.getText().toString());
        waitFor(() -> ids(h).equals(firstPage));
        assertEquals(View.GONE, h.ll_no_data.getVisibility());

        // shrink to the week and expand to the month
        click(main, R.id.ll_isOpen);
        assertEquals("展开", h.tv_isOpen.getText().toString());
        click(main, R.id.ll_isOpen);
        assertEquals("收起", h.tv_isOpen.getText().toString());
    }

    @Test
    public void joinAndCancelFromTheDayListAndAMemberMayNotCancelAFamilyActivity() {
        // ContentData reads the stub server's state, so the checks after each reply cover what the
        // server stored, not only the row's label.
        ContentData content = ContentData.of(server);
        LocalDate day = LocalDate.now().plusDays(7);

        MainActivity member = login(MEMBER_PHONE, "123456");
        // Parameter.USER_TYPE is global state set after login. Waiting for "2" ensures the list is
        // handled as a member's, which the cancel rule below depends on.
        waitFor(() -> "2".equals(Parameter.USER_TYPE));
        HomeFragment h = homeTab(member);
        pick(h, day);
        waitFor(() -> ids(h).contains("143") && ids(h).contains("109"));

        // a follow-only activity: follow, then unfollow through the confirm dialog
        assertEquals("关注提醒", label(h, "109"));
        // Following happens on the first tap with no dialog. Unfollowing needs the confirm
        // dialog's right_btn.
        click(row(h, "109").findViewById(R.id.ll_attention));
        waitFor(() -> "已关注".equals(label(h, "109")));
        assertTrue(content.user("2").attention.containsKey("109"));
        click(row(h, "109").findViewById(R.id.ll_attention));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        waitFor(() -> "关注提醒".equals(label(h, "109")));
        assertFalse(content.user("2").attention.containsKey("109"));

        // a family activity: signing up signs up the family; a member may not cancel it
        click(row(h, "143").findViewById(R.id.ll_attention));
        waitFor(() -> "已报名".equals(label(h, "143")));
        // For a member the cancel tap gives this toast instead of a confirm. The latest dialog is
        // still the unfollow's, now closed, so no new dialog was shown.
        click(row(h, "143").findViewById(R.id.ll_attention));
        waitForToast("家庭活动,管理员才可以取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theFamilyAdminCancelsAFamilyActivityForTheFamily() {
        ContentData content = ContentData.of(server);
        MainActivity admin = loginAsAdmin();
        waitFor(() -> "1".equals(Parameter.USER_TYPE));
        HomeFragment a = homeTab(admin);
        pick(a, LocalDate.now().plusDays(7));
        waitFor(() -> ids(a).contains("143"));
        click(row(a, "143").findViewById(R.id.ll_attention));
        waitFor(() -> "已报名".equals(label(a, "143")));
        // The admin's sign-up also appears in member 2's attention, since a family activity counts
        // for every member; the cancel removes it again.
        assertTrue(content.user("2").attention.containsKey("143"));
        click(row(a, "143").findViewById(R.id.ll_attention));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        waitFor(() -> "立即报名".equals(label(a, "143")));
        assertFalse(content.user("2").attention.containsKey("143"));
    }

    @Test
    public void aRowOpensTheDetailOfItsKind() {
        MainActivity main = loginAsAdmin();
        HomeFragment h = homeTab(main);
        waitFor(() -> h.jfjyBeanList.size() == 10);
        loadAll(h);
        String[][] rows = {
                {"101", HdDetailActivity.class.getName(), null},     // an activity
                {"202", VideoDetailActivity.class.getName(), null},  // a video
                {"212", FileWebviewActivity.class.getName(), "学习培训"}, // a training PPT
                {"233", FileWebviewActivity.class.getName(), "政策宣讲"}, // a policy document
        };
        for (String[] r : rows) {
            click(row(h, r[0]).findViewById(R.id.ll_item));
            // getNextStartedActivity consumes the intents in start order, so each click's intent
            // is read before the next click.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(r[1], opened.getComponent().getClassName());
            assertEquals(r[0], opened.getStringExtra("id"));
            assertEquals(r[2], opened.getStringExtra("title"));
        }
    }

    @Test
    public void aLearningRowShowsNoStatusBadgeAfterAnActivityInItsPlace() {
        HomeFragment h = homeTab(loginAsAdmin());
        // RecyclerView reuses row views. Showing a day with an activity first leaves views that
        // had a status badge, which the later learning rows, 218 and 232, must clear.
        pick(h, LocalDate.now().minusDays(24));
        waitFor(() -> ids(h).contains("105") && ids(h).contains("111"));
        assertTrue(row(h, "105").findViewById(R.id.iv_status).getBackground() != null);
        pick(h, LocalDate.now().plusDays(2));
        waitFor(() -> h.jfjyBeanList.size() == 10);
        loadAll(h);
        assertNull(row(h, "218").findViewById(R.id.iv_status).getBackground());
        assertNull(row(h, "232").findViewById(R.id.iv_status).getBackground());
    }

    /** The size multiple the first row's title is drawn with. */
    static float titleSize(HomeFragment h) {
        // Throws if the title is not a Spanned or carries no RelativeSizeSpan; only the first span
        // is read.
        Spanned title = (Spanned) ((TextView) row(h.rv_hd, 0).findViewById(R.id.tv_title)).getText();
        return title.getSpans(0, title.length(), RelativeSizeSpan.class)[0].getSizeChange();
    }

    @Test
    public void aTextSizeSetInTheMineTabAppliesToTheDayList() {
        MainActivity main = loginAsAdmin();
        HomeFragment h = homeTab(main);
        waitFor(() -> h.jfjyBeanList.size() == 10);
        assertEquals(1f, titleSize(h), 0.001f);

        click(main, R.id.tv_tab_mine);
        click(main, R.id.rl_textSize);
        TextSizeActivity size = next(main, TextSizeActivity.class);
        ((SeekBar) size.findViewById(R.id.seekBar)).setProgress(3);
        click(size, R.id.tv_back);

        click(main, R.id.tv_tab_home);
        // Asserted with no wait right after the tab switch, so the new size has to apply as soon
        // as the home tab shows again.
        assertEquals(1.4f, titleSize(h), 0.001f);
    }
}
