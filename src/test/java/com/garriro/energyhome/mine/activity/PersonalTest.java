/*
 * Drives the profile screen as the admin user against the stub server, and checks each change
 * twice: once on screen and once in the stub's stored user record. The first test edits the head
 * image, name, sex, education and political status through the dialog each row opens. The second
 * test changes the phone through a code-verified screen, then the ID card through two screens in a
 * row. Both tests fetch the stub's Store.User once, before any edit, and read its fields
 * afterwards, so they expect the stub to update that same object.
 */
package com.garriro.energyhome.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.mine.MineTestCase;
import com.garriro.energyhome.stub.Store;

import org.junit.Test;

/**
 * Job 2: the profile screen and the phone and ID card changes.
 */
public class PersonalTest extends MineTestCase {

    @Test
    public void profileChangesHeadImageNameSexEducationAndPoliticalStatus() throws Exception {
        MainActivity main = loginAsAdmin();
        // entry opens the screen from the setting item on the main activity's mine tab.
        PersonalActivity p = entry(main, R.id.tv_setting, PersonalActivity.class);
        // The profile loads asynchronously, so the name is awaited before the other fields are
        // read; phone and ID card arrive with their middle digits masked by asterisks.
        waitFor(() -> "张建国".equals(text(p, R.id.tv_name)));
        assertEquals("男", text(p, R.id.tv_sex));
        assertEquals("高中", text(p, R.id.tv_education));
        assertEquals("139****5678", text(p, R.id.tv_phone));
        assertEquals("430121********0013", text(p, R.id.tv_idCard));
        Store.User u = server.store().user("1");

        click(p, R.id.rl_head);
        // pick feeds one image to the picker the row opened and returns its bytes, which must
        // match the uploaded file exactly.
        byte[] image = pick(p, 1).get(0);
        // The upload is asynchronous; the wait ends once the stub has recorded a logo path.
        waitFor(() -> !u.logo.isEmpty());
        assertArrayEquals(image, file(u.logo));

        click(p, R.id.rl_name);
        Dialog name = dialog();
        // Confirming with the field still empty only shows a toast, and the dialog stays open for
        // typing.
        click(name, R.id.right_btn);
        waitForToast("请输入修改的新姓名");
        type(name, R.id.et_name, "张建华");
        click(name, R.id.right_btn);
        waitFor(() -> "张建华".equals(text(p, R.id.tv_name)));
        assertEquals("张建华", u.realName);

        click(p, R.id.rl_sex);
        click(dialog(), R.id.tv_female);
        waitFor(() -> "女".equals(text(p, R.id.tv_sex)));
        // The stub stores the female choice as "2".
        assertEquals("2", u.sex);

        click(p, R.id.rl_education);
        click(dialog(), R.id.tv_bk);
        waitFor(() -> "本科".equals(text(p, R.id.tv_education)));

        click(p, R.id.rl_political);
        // The political options are rows of a list inside the dialog; row 2 is the one shown
        // afterwards.
        click(row(dialog().findViewById(R.id.rv_list), 2));
        waitFor(() -> "共青团员".equals(text(p, R.id.tv_political)));
        assertEquals("本科", u.education);
        assertEquals("共青团员", u.political);
    }

    @Test
    public void phoneIsChangedWithACodeAndIdCardInTwoSteps() {
        MainActivity main = loginAsAdmin();
        PersonalActivity p = entry(main, R.id.tv_setting, PersonalActivity.class);
        Store.User u = server.store().user("1");

        click(p, R.id.rl_phone);
        MobileUpdateActivity m = next(p, MobileUpdateActivity.class);
        // The code button checks its inputs in this order, one toast each: ID card present, ID
        // card well formed (10 digits fail), phone well formed (10 digits fail), then ID card
        // matching the logged-in user.
        click(m, R.id.btn_yzm);
        waitForToast("请输入您现在的身份证号");
        type(m, R.id.et_code, "4301211985");
        click(m, R.id.btn_yzm);
        waitForToast("请输入正确的身份证号");
        type(m, R.id.et_code, "430121198708220046");
        type(m, R.id.et_mobile, "1370000000");
        click(m, R.id.btn_yzm);
        waitForToast("请输入正确的手机号码");
        type(m, R.id.et_mobile, "13700000001");
        click(m, R.id.btn_yzm);
        waitForToast("身份证号与本人不符");
        type(m, R.id.et_code, ADMIN_ID_CARD);
        click(m, R.id.btn_yzm);
        // A disabled button is the sign that the code was sent.
        waitFor(() -> !m.btn_yzm.isEnabled());
        String code = server.sms().lastCode("13700000001");
        type(m, R.id.et_yzm, "12345");
        click(m, R.id.tv_send);
        waitForToast("请输入正确的手机验证码");
        type(m, R.id.et_yzm, code);
        click(m, R.id.tv_send);
        // A correct code finishes the screen; the profile only shows the new phone after the
        // restart below makes it reload.
        waitFor(m::isFinishing);
        assertEquals("13700000001", u.phone);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(p);
        waitFor(() -> "137****0001".equals(text(p, R.id.tv_phone)));

        click(p, R.id.rl_idCard);
        UpdateCodeActivity c = next(p, UpdateCodeActivity.class);
        type(c, R.id.et_code, ADMIN_ID_CARD);
        type(c, R.id.et_phone, ADMIN_PHONE);
        click(c, R.id.btn_yzm);
        // The phone was changed above, so the old admin phone no longer matches the account.
        waitForToast("手机号与本人不符");
        type(c, R.id.et_phone, "13700000001");
        click(c, R.id.btn_yzm);
        waitFor(() -> !c.btn_yzm.isEnabled());
        type(c, R.id.et_yzm, server.sms().lastCode("13700000001"));
        click(c, R.id.tv_send);
        waitFor(c::isFinishing);
        UpdateNewCodeActivity n = next(c, UpdateNewCodeActivity.class);
        type(n, R.id.et_code, "43012119850315");
        click(n, R.id.tv_send);
        waitForToast("请输入正确的身份证号");
        type(n, R.id.et_code, "430121198708220046");
        click(n, R.id.tv_send);
        // The number that failed the owner check earlier belongs to a registered account, so it is
        // refused and the screen stays open.
        waitForToast("该身份证号已注册");
        assertFalse(n.isFinishing());
        type(n, R.id.et_code, "43012119850315002X");
        click(n, R.id.tv_send);
        waitFor(n::isFinishing);
        assertEquals("43012119850315002X", u.idCard);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(p);
        // A trailing X survives both storage and masking.
        waitFor(() -> "430121********002X".equals(text(p, R.id.tv_idCard)));
    }
}
