/*
 * Checks the mine tab for a logged-in user: it shows the profile held by the stub server, loads
 * the head image, and opens the right screen from each entry. It also checks that the address
 * switch does nothing before the profile has loaded, and that logging out clears the stored
 * session and returns to a working login screen. Each test logs in through the shared test-case
 * helpers, and all of them read started activities from Robolectric's shadow queue.
 */
package com.garriro.energyhome.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.integral.activity.IntegralRankActivity;
import com.garriro.energyhome.main.activity.ModifyAddressActivity;
import com.garriro.energyhome.mine.MineTestCase;
import com.garriro.energyhome.mine.activity.AttentionHdActivity;
import com.garriro.energyhome.mine.activity.CollectListActivity;
import com.garriro.energyhome.mine.activity.ExchangeScheduledActivity;
import com.garriro.energyhome.mine.activity.FamilyActivity;
import com.garriro.energyhome.mine.activity.HdRecordActivity;
import com.garriro.energyhome.mine.activity.IntegralDetailActivity;
import com.garriro.energyhome.mine.activity.MessageListActivity;
import com.garriro.energyhome.mine.activity.OrderListActivity;
import com.garriro.energyhome.mine.activity.PersonalActivity;
import com.garriro.energyhome.mine.activity.SuggestActivity;
import com.garriro.energyhome.mine.activity.TextSizeActivity;
import com.garriro.energyhome.user.activity.LoginActivity;
import com.garriro.energyhome.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;

/**
 * Jobs 1 and 13: the mine tab shows the user and opens its screens; logging out ends the session.
 */
public class MineTabTest extends MineTestCase {
    /** A 1×1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /**
     * The id must name a TextView inside the page, or the cast throws.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUserAndEveryEntryOpensItsScreen() {
        // The admin user's logo is pointed at a file stored on the stub server before login, so
        // the tab's head image is fetched from there.
        server.store().user("1").logo = server.url() + "/home-api/files/" + server.store().putFile("head.png", PNG);
        MainActivity main = loginAsAdmin();
        View page = mineTab(main);
        assertEquals("张建国", text(page, R.id.tv_name));
        assertEquals("湖南省长沙市长沙县黄兴镇蓝田村", text(page, R.id.tv_city));
        assertEquals("建国家庭管理员", text(page, R.id.tv_jtName));
        ImageView head = page.findViewById(R.id.img_head);
        // Waits because the image arrives later than the text. A BitmapDrawable shows that a
        // decoded bitmap has been set.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable);

        // entries and screens are parallel arrays of 14 each: entry i must open screens[i]. Both
        // the settings entry and the head image open PersonalActivity.
        int[] entries = {R.id.iv_family, R.id.tv_setting, R.id.img_head, R.id.tv_jfmx, R.id.tv_sc, R.id.tv_order,
                R.id.tv_dzqh, R.id.tv_pm, R.id.tv_hd, R.id.tv_message, R.id.tv_hdrecord, R.id.tv_dhyd,
                R.id.rl_suggest, R.id.rl_textSize};
        Class<?>[] screens = {FamilyActivity.class, PersonalActivity.class, PersonalActivity.class,
                IntegralDetailActivity.class, CollectListActivity.class, OrderListActivity.class,
                ModifyAddressActivity.class, IntegralRankActivity.class, AttentionHdActivity.class,
                MessageListActivity.class, HdRecordActivity.class, ExchangeScheduledActivity.class,
                SuggestActivity.class, TextSizeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(page.findViewById(entries[i]));
            // getNextStartedActivity removes the intent it returns, so each round sees only its
            // own click's intent. A click that started nothing yields null and fails on
            // getComponent.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // The address switch also hands the current address to the next screen in the
            // "address" extra.
            if (entries[i] == R.id.tv_dzqh) {
                assertEquals("湖南省长沙市长沙县黄兴镇蓝田村", opened.getStringExtra("address"));
            }
        }
        click(page.findViewById(R.id.tv_jfzm));
        waitForToast("功能正在完善中");
        // This entry only shows a toast; null proves it started no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void addressSwitchBeforeTheProfileHasLoadedOpensNothing() {
        MainActivity main = loginAsAdmin();
        // The tab is opened while the server cannot be reached, so the profile never loads.
        offline(() -> click(main, R.id.tv_tab_mine));
        // The MineFragment is found among the activity's fragments to reach its address switch
        // directly.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                click(f.getView().findViewById(R.id.tv_dzqh));
            }
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToTheLoginScreen() {
        MainActivity main = loginAsAdmin();
        View page = mineTab(main);
        click(page.findViewById(R.id.tv_outlogin));
        // The dialog's left button does not end the session: the main screen stays open.
        click(dialog(), R.id.left_btn);
        assertFalse(main.isFinishing());

        logout(main);
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.getString("token"));
        assertEquals("", SPUtils.getString("userId"));
        assertEquals("", SPUtils.getString("userInfo"));
        // The default given is true, so the assertion passes only if false was actually stored for
        // is_login.
        assertFalse(SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "is_login", true));

        // The app starts at the login screen again, and the next user sees their own tab.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
        // The member's own profile appears, so nothing shown is left over from the previous user.
        View member = mineTab(login(MEMBER_PHONE, "123456"));
        assertEquals("李秀英", text(member, R.id.tv_name));
        assertEquals("秀英家庭成员", text(member, R.id.tv_jtName));
    }
}
