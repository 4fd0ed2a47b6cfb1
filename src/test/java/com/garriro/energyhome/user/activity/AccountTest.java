/*
 * Walks the account flows through the real screens against the stub server: register, password
 * login by phone or ID card, login by SMS code, password reset, and a launch that skips login when
 * a session exists. Each test starts from LoginActivity through launch(). Codes are read from the
 * stub's SMS log, and the main screen is confirmed through waitForIndex.
 */
package com.garriro.energyhome.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.garriro.energyhome.AppTestCase;
import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.stub.Store;
import com.garriro.energyhome.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The account jobs, from the launcher through the real screens against the stub server.
 */
public class AccountTest extends AppTestCase {

    /**
     * setup() takes the activity through create, start, resume and becoming visible before it is
     * returned.
     */
    private static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The main screen counts as loaded once the points label shows the stub's admin value of 1200;
     * the area label must then match the admin's stored address.
     */
    private void waitForIndex(MainActivity main) {
        waitFor(() -> "1200".equals(text(main, R.id.tv_integral)));
        assertEquals("湖南省长沙市长沙县黄兴镇蓝田村", text(main, R.id.tv_area));
    }

    @Test
    public void registerLocatesThenChecksTheFormAndOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted up front so the register screen can read the fix set
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.243);
        fix.setLongitude(113.072);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // This fix is the last known GPS location; the address label checked at 270 comes from it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        LoginActivity login = launch();
        click(login, R.id.tv_register);
        // Registration is started for a result, so its intent comes from the for-result queue. The
        // same intent is handed back to login at 322.
        Intent opened = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, opened).setup().get();
        waitFor(() -> text(reg, R.id.tv_address).equals("长沙市长沙县星沙街道泉塘社区"));
        click(reg, R.id.tv_next);
        // The located address alone does not open the second part of the form.
        assertEquals(View.GONE, reg.ll_second.getVisibility());
        click(reg, R.id.tv_set_address);
        // Choosing the address fills the spinners down to the village. The street key is the
        // village key's prefix, e.g. 430121001 and 430121001001.
        waitFor(() -> "430121001001".equals(reg.bs.getSpinnerKey(reg.sp_village)));
        assertEquals("430121001", reg.bs.getSpinnerKey(reg.sp_street));
        click(reg, R.id.tv_next);
        assertEquals(View.VISIBLE, reg.ll_second.getVisibility());

        // From here, each register click with one gap left must raise that gap's toast. Checks go
        // in this order: name, ID card, password, sex, education, code, agreement.
        click(reg, R.id.tv_register);
        waitForToast("请输入您的姓名");
        type(reg, R.id.et_name, "王小明");
        // Under the national ID check-digit rule, the first 17 digits give a weighted sum of 181,
        // and 181 mod 11 = 5, which maps to check digit 7. So the number ending in 4 fails and the
        // one ending in 7 passes.
        type(reg, R.id.et_idCard, "430121199001011234");
        click(reg, R.id.tv_register);
        waitForToast("身份证号码校验位错误");
        type(reg, R.id.et_idCard, "430121199001011237");
        // Five characters fall below the 6-18 range.
        type(reg, R.id.et_password, "12345");
        click(reg, R.id.tv_register);
        waitForToast("请输入6-18位密码");
        type(reg, R.id.et_password, "654321");
        click(reg, R.id.tv_register);
        waitForToast("请选择性别");
        reg.rb_man.setChecked(true);
        click(reg, R.id.tv_register);
        waitForToast("请选择学历");
        reg.sp_education.setSelection(2);
        // Political status is set without being checked, so no toast is expected for it.
        reg.sp_political_status.setSelection(1);
        // a code for a phone already registered is refused, and the user is told
        type(reg, R.id.et_phone, ADMIN_PHONE);
        click(reg, R.id.tv_code);
        waitForToast("该手机号已注册");
        type(reg, R.id.et_phone, "13800000001");
        // With a new phone but no code typed, the code check fails first.
        click(reg, R.id.tv_register);
        waitForToast("请输入验证码");
        click(reg, R.id.tv_code);
        // The code is sent through the stub's SMS log, so the test waits for it to appear.
        waitFor(() -> server.sms().lastCode("13800000001") != null);
        type(reg, R.id.et_code, server.sms().lastCode("13800000001"));
        click(reg, R.id.tv_register);
        waitForToast("请阅读并同意用户协议");
        reg.cb_agree.setChecked(true);
        click(reg, R.id.tv_register);

        waitFor(reg::isFinishing);
        MainActivity main = next(reg, MainActivity.class);
        Store.User user = server.store().userByIdCard("430121199001011237");
        // The stored user carries the village key chosen above, and "1" for the checked male
        // button.
        assertEquals("430121001001", user.vid);
        assertEquals("13800000001", user.phone);
        assertEquals("1", user.sex);
        assertEquals(user.id, SPUtils.getString("userId"));
        assertTrue(SPUtils.getBoolean(app, "is_login", false));
        waitFor(() -> "湖南省长沙市长沙县星沙街道泉塘社区".equals(text(main, R.id.tv_area)));
        // The login screen that opened registration closes on its OK result.
        shadowOf(login).receiveResult(opened, shadowOf(reg).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInByPasswordWithPhoneOrIdCard() {
        LoginActivity login = launch();
        type(login, R.id.et_account, ADMIN_PHONE);
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.tv_login);
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());

        waitForIndex(login(ADMIN_ID_CARD, "123456"));
        assertEquals("1", SPUtils.getString("userId"));
        assertEquals(server.store().user("1"), server.store().userByToken(SPUtils.getString("token")));

        // Clearing is_login makes the next launch show the login form again instead of going
        // straight to the main screen, as at 393.
        SPUtils.setBoolean(RuntimeEnvironment.getApplication(), "is_login", false);
        waitForIndex(login(ADMIN_PHONE, "123456"));
    }

    @Test
    public void logInBySmsCode() {
        LoginActivity login = launch();
        click(login, R.id.tv_code_login);
        // Ten digits are rejected before any code is requested.
        type(login, R.id.et_phone, "1391234567");
        click(login, R.id.tv_code);
        waitForToast("请输入正确的手机号码");
        type(login, R.id.et_phone, ADMIN_PHONE);
        click(login, R.id.tv_code);
        // The code button becomes disabled once the request has gone out, after which the stub
        // holds the code.
        waitFor(() -> !login.tv_code.isEnabled());
        String code = server.sms().lastCode(ADMIN_PHONE);
        // Whatever the real code is, the typed code always differs from it.
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login);
        waitForToast("验证码错误");
        type(login, R.id.et_code, code);
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        waitForIndex(next(login, MainActivity.class));
    }

    @Test
    public void forgottenPasswordIsResetWithACode() throws InterruptedException {
        LoginActivity login = launch();
        click(login, R.id.tv_forget);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, ADMIN_PHONE);
        click(forget, R.id.tv_code);
        waitFor(() -> server.sms().lastCode(ADMIN_PHONE) != null);
        type(forget, R.id.et_code, server.sms().lastCode(ADMIN_PHONE));
        click(forget, R.id.tv_next);
        waitFor(forget::isFinishing);
        SetPasswordActivity set = next(forget, SetPasswordActivity.class);
        // Three characters fail the 6-18 length check.
        type(set, R.id.et_password, "abc");
        click(set, R.id.tv_finish);
        waitForToast("请输入6-18位密码");
        type(set, R.id.et_password, "newpass1");
        click(set, R.id.tv_finish);
        // the success dialog's countdown ends (3 s) on its own thread; the screen closes on the
        // main thread only
        Thread.sleep(4000);
        assertFalse(set.isFinishing());
        waitFor(set::isFinishing);

        // The new password now logs in, so the reset was stored on the server.
        waitForIndex(login(ADMIN_PHONE, "newpass1"));
    }

    @Test
    public void startWhenLoggedInGoesToTheMainScreen() {
        assertNotNull(login(ADMIN_PHONE, "123456"));
        LoginActivity again = launch();
        // With a stored session, the login screen finishes at once and opens the main screen.
        assertTrue(again.isFinishing());
        waitForIndex(next(again, MainActivity.class));
    }
}
