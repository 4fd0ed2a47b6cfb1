/*
 * Runs one family flow as a chain of logins on the stub server. The admin sees a two-member family
 * and invites a registered user by ID card once every input check has been passed. The invited
 * user refuses and later accepts from the message detail. The admin then removes member li and
 * hands the admin role to the new member, after which li creates a separate family that the family
 * ranking lists. logout goes back to the login screen so the next login switches user. Store.User
 * objects are read directly to check what each answer changed on the server.
 */
package com.garriro.energyhome.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.integral.activity.IntegralRankActivity;
import com.garriro.energyhome.mine.MineTestCase;
import com.garriro.energyhome.stub.Store;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 3: a family is created, a member invited by ID card answers from the message detail, the
 * admin removes a member and hands over the admin role.
 */
public class FamilyTest extends MineTestCase {
    /**
     * An 18-character ID card that the added user is registered with, unlike the cards rejected
     * below.
     */
    private static final String WANG_ID_CARD = "430121199001011237";

    private static String name(FamilyActivity f, int position) {
        // Reads the name on one member row; role reads the role text on the same row.
        return ((TextView) row(f.rv_family, position).findViewById(R.id.tv_name)).getText().toString();
    }

    private static String role(FamilyActivity f, int position) {
        return ((TextView) row(f.rv_family, position).findViewById(R.id.tv_role)).getText().toString();
    }

    /** Opens the family invitation of the logged-in user from the message list. */
    private static MessageDetailActivity invitation(MainActivity main) {
        // Opens the first message in the list, which the callers expect to be the latest
        // invitation.
        MessageListActivity list = entry(main, R.id.tv_message, MessageListActivity.class);
        waitFor(() -> list.datas.size() > 0);
        click(row(list.rv_message, 0));
        return next(list, MessageDetailActivity.class);
    }

    /**
     * Sends an invitation from a fresh family screen and waits for the given toast; it is used to
     * invite again after a refusal.
     */
    private FamilyActivity invite(MainActivity main, String idCard, String toast) {
        FamilyActivity f = entry(main, R.id.iv_family, FamilyActivity.class);
        // Waits for the adapter so the management menu acts on a loaded list.
        waitFor(() -> f.familyListAdapter != null);
        click(f, R.id.tv_jtgl);
        click(dialog(), R.id.tv_add);
        AddFamilyActivity add = next(f, AddFamilyActivity.class);
        type(add, R.id.et_name, "王小明");
        type(add, R.id.et_code, idCard);
        click(add, R.id.tv_add);
        waitForToast(toast);
        return f;
    }

    @Test
    public void invitedUserAnswersAndAdminRemovesAMemberAndHandsOverTheRole() {
        // The invitee is added to the store before anyone logs in, so the server can find the ID
        // card.
        Store.User wang = new Store.User();
        wang.realName = "王小明";
        wang.idCard = WANG_ID_CARD;
        wang.phone = "13800000001";
        wang.password = "123456";
        wang.vid = "430121002001";
        server.store().addUser(wang);
        // User 1 is the admin that loginAsAdmin uses and user 2 the existing member; these live
        // objects show each later server change.
        Store.User li = server.store().user("2"), zhang = server.store().user("1");

        MainActivity main = loginAsAdmin();
        FamilyActivity f = entry(main, R.id.iv_family, FamilyActivity.class);
        waitFor(() -> f.familyMemberBeanArrayList.size() == 2);
        assertEquals("张建国家", text(f, R.id.tv_name));
        assertEquals("1500", text(f, R.id.tv_integral));
        assertEquals("家庭管理员", text(f, R.id.tv_jtsf));
        assertEquals("李秀英", name(f, 1));
        assertEquals("家庭成员", role(f, 1));

        click(f, R.id.tv_jtgl);
        click(dialog(), R.id.tv_add);
        AddFamilyActivity add = next(f, AddFamilyActivity.class);
        // Each tap fails one check in turn: empty name, empty card, a 14-character card, an
        // unregistered 18-character card, and a card already in the family. Only WANG_ID_CARD is
        // accepted.
        click(add, R.id.tv_add);
        waitForToast("请输入家庭新成员姓名");
        type(add, R.id.et_name, "王小明");
        click(add, R.id.tv_add);
        waitForToast("请输入家庭新成员身份证号");
        type(add, R.id.et_code, "43012119900101");
        click(add, R.id.tv_add);
        waitForToast("请输入正确的家庭新成员身份证号");
        type(add, R.id.et_code, "430121199001011245");
        click(add, R.id.tv_add);
        waitForToast("该身份证号未注册");
        type(add, R.id.et_code, "430121198708220046");
        click(add, R.id.tv_add);
        waitForToast("该用户已是家庭成员");
        type(add, R.id.et_code, WANG_ID_CARD);
        click(add, R.id.tv_add);
        waitForToast("添加成功，等待家庭成员确认");
        waitFor(add::isFinishing);
        // The family screen is restarted by hand so it reloads and shows the invitee third, marked
        // as pending.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(f);
        waitFor(() -> f.familyMemberBeanArrayList.size() == 3);
        assertEquals("王小明", name(f, 2));
        assertEquals("待确认", role(f, 2));

        // The invited user refuses, is invited again and accepts.
        logout(main);
        main = login(wang.phone, "123456");
        MessageDetailActivity detail = invitation(main);
        waitFor(() -> text(detail, R.id.tv_content).equals("张建国邀请您加入家庭“张建国家”，成为其家庭成员。"));
        assertEquals(View.VISIBLE, detail.ll_btns.getVisibility());
        click(detail, R.id.tv_jujue);
        click(dialog(), R.id.right_btn);
        waitForToast("拒绝加入其家庭单元");
        // A refusal leaves the invitee's familyId empty.
        assertEquals("", wang.familyId);

        logout(main);
        main = loginAsAdmin();
        // A second invitation is needed because the first one was refused.
        invite(main, WANG_ID_CARD, "添加成功，等待家庭成员确认");
        logout(main);
        main = login(wang.phone, "123456");
        MessageDetailActivity again = invitation(main);
        waitFor(() -> again.ll_btns.getVisibility() == View.VISIBLE);
        click(again, R.id.tv_tongyi);
        click(dialog(), R.id.right_btn);
        waitForToast("成功加入其家庭单元");
        // After accepting, htype is "2"; the handover below shows "1" for the admin role and "2"
        // for a member.
        assertEquals("2", wang.htype);
        MessageDetailActivity answered = invitation(main);
        waitFor(() -> text(answered, R.id.tv_content).endsWith("您已同意加入。"));
        assertEquals(View.GONE, answered.ll_btns.getVisibility());

        // The admin removes 李秀英 and makes 王小明 the admin.
        logout(main);
        main = loginAsAdmin();
        FamilyActivity admin = entry(main, R.id.iv_family, FamilyActivity.class);
        waitFor(() -> admin.familyMemberBeanArrayList.size() == 3);
        click(row(admin.rv_family, 1));
        // Before the menu's delete item is chosen, a row tap leaves the delete bar hidden;
        // afterwards the same tap shows it.
        assertEquals(View.GONE, admin.ll_delete.getVisibility());
        click(admin, R.id.tv_jtgl);
        click(dialog(), R.id.tv_delete);
        click(row(admin.rv_family, 1));
        assertEquals(View.VISIBLE, admin.ll_delete.getVisibility());
        click(admin, R.id.tv_delete);
        click(dialog(), R.id.right_btn);
        waitForToast("移除成功");
        waitFor(() -> admin.familyMemberBeanArrayList.size() == 2);
        assertEquals("", li.familyId);
        // With li removed, the new member moves up to row 1.
        assertEquals("王小明", name(admin, 1));

        click(admin, R.id.tv_jtgl);
        click(dialog(), R.id.tv_assign);
        click(row(admin.rv_family, 1));
        click(admin, R.id.tv_assign);
        click(dialog(), R.id.right_btn);
        waitForToast("修改家庭管理员成功");
        assertEquals("1", wang.htype);
        assertEquals("2", zhang.htype);

        // 李秀英, now without a family, creates one.
        logout(main);
        main = login(MEMBER_PHONE, "123456");
        FamilyActivity own = entry(main, R.id.iv_family, FamilyActivity.class);
        assertEquals(View.VISIBLE, own.ll_notdata.getVisibility());
        click(own, R.id.btn_create);
        click(dialog(), R.id.right_btn);
        // Confirming without a name shows a prompt and keeps the dialog open, so the same dialog
        // then takes the name.
        waitForToast("请输入家庭名称");
        type(dialog(), R.id.et_name, "秀英之家");
        click(dialog(), R.id.right_btn);
        waitFor(() -> "家庭管理员".equals(text(own, R.id.tv_jtsf)));
        assertEquals(View.VISIBLE, own.ll_data.getVisibility());
        assertEquals("秀英之家", text(own, R.id.tv_name));
        assertEquals("1", li.htype);
        // The new family gets an id other than "1".
        assertFalse(li.familyId.equals("1"));

        // The family ranking calls it by that name.
        RecyclerView ranks = entry(main, R.id.tv_pm, IntegralRankActivity.class).findViewById(R.id.rv_pm);
        // The ranking loads asynchronously; its names are collected so the failure message lists
        // them.
        waitFor(() -> ranks.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ranks.getAdapter().getItemCount(); i++) names.add(((TextView) row(ranks, i).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(names.toString(), names.contains("秀英之家"));
    }
}
