/*
 * Login screen and launcher gate. init first checks the stored is_login flag and, when it is set,
 * skips to MainActivity; otherwise it builds LoginPresenter and fills the inputs from stored
 * values. Taps go through onClick: the two tabs switch byCode through showMode, and login() then
 * validates only the fields of the chosen mode before calling the presenter. Results come back
 * through the LoginView callbacks: success stores the session and opens the main screen, and a
 * sent code starts the countdown on tv_code.
 */
package com.garriro.energyhome.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.user.bean.UserInfoBean;
import com.garriro.energyhome.user.presenter.LoginPresenter;
import com.garriro.energyhome.user.view.LoginView;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.CountDownTimerView;

/**
 * Describe: 登录. The launcher: a saved login goes straight on to the main screen; else log in by
 * password (phone or ID card) or by SMS code, or go on to register or to reset the password.
 */
public class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.tv_pw_login)
    TextView tv_pw_login;
    @BindView(R.id.tv_code_login)
    TextView tv_code_login;
    @BindView(R.id.ll_pw)
    LinearLayout ll_pw;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;

    LoginPresenter loginPresenter;
    /**
     * Starts false, so login() uses the password fields until showMode(true) runs; showMode is the
     * only place it changes.
     */
    boolean byCode = false;
    CountDownTimerView countDownTimerView;

    public static void start(Context context) {
        Intent starter = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an Activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.setClass(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        if (SPUtils.getBoolean(this, "is_login", false)) {
            MainActivity.start(this);
            finish();
            // Returning here leaves the presenter unset and the fields empty on an activity that
            // is already finishing.
            return;
        }
        setWhiteBar();
        loginPresenter = new LoginPresenter(this);
        loginPresenter.attachView(this);
        et_account.setText(SPUtils.getString("loginAccount"));
        et_password.setText(SPUtils.getString("loginPassword"));
        et_phone.setText(SPUtils.getString("loginPhone"));
    }

    @OnClick({R.id.tv_pw_login, R.id.tv_code_login, R.id.tv_code, R.id.tv_login,
            R.id.tv_register, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pw_login:
                showMode(false);
                break;
            case R.id.tv_code_login:
                showMode(true);
                break;
            case R.id.tv_code:
                // The code is requested only for a phone number that passes checkPhone; the
                // countdown starts later, in onCodeSuccess.
                if (checkPhone()) {
                    loginPresenter.getCode(getTextStr(et_phone));
                }
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                RegisterActivity.start(this);
                break;
            case R.id.tv_forget:
                ForgetPasswordActivity.start(this);
                break;
        }
    }

    private void showMode(boolean code) {
        byCode = code;
        // The visible fields follow byCode, so login() reads the same fields the user sees.
        ll_pw.setVisibility(code ? View.GONE : View.VISIBLE);
        ll_code.setVisibility(code ? View.VISIBLE : View.GONE);
        tv_pw_login.setTextColor(Color.parseColor(code ? "#333333" : "#E20022"));
        tv_code_login.setTextColor(Color.parseColor(code ? "#E20022" : "#333333"));
    }

    private boolean checkPhone() {
        // The empty check runs first so an empty field gets its own message instead of the format
        // message.
        if ("".equals(getTextStr(et_phone))) {
            ToastUtil.toastLongMessage("请输入手机号");
            return false;
        }
        if (!UIUtils.checkPhone(getTextStr(et_phone))) {
            ToastUtil.toastLongMessage("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    private void login() {
        if (byCode) {
            if (!checkPhone()) {
                return;
            }
            if ("".equals(getTextStr(et_code))) {
                ToastUtil.toastLongMessage("请输入验证码");
                return;
            }
            loginPresenter.loginByCode(getTextStr(et_phone), getTextStr(et_code));
            return;
        }
        // The account is not format-checked, because it may be a phone number or an ID card
        // number; only emptiness is tested.
        if ("".equals(getTextStr(et_account))) {
            ToastUtil.toastLongMessage("请输入手机号或身份证号");
            return;
        }
        if ("".equals(getTextStr(et_password))) {
            ToastUtil.toastLongMessage("请输入密码");
            return;
        }
        loginPresenter.loginByPw(getTextStr(et_account), getTextStr(et_password));
    }

    @Override
    public void onLoginSuccess(UserInfoBean result) {
        // With is_login true, the next init goes straight to MainActivity; the token, the userId
        // and the Gson JSON of the whole bean are stored before the main screen starts.
        SPUtils.setBoolean(this, "is_login", true);
        SPUtils.saveString("token", result.getToken());
        SPUtils.saveString("userId", result.getId());
        SPUtils.saveString("userInfo", new Gson().toJson(result));
        MainActivity.start(this);
        finish();
    }

    @Override
    public void onCodeSuccess() {
        // A second tap before the first reply brings a second reply; one countdown drives the
        // button.
        if (countDownTimerView != null) {
            countDownTimerView.cancel();
        }
        // Counts 60000 ms in steps of 1000 ms on tv_code, which makes 60 ticks.
        countDownTimerView = new CountDownTimerView(tv_code, 60000L, 1000L);
        countDownTimerView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown holds tv_code, so it is cancelled rather than left running after the
        // screen is destroyed.
        if (countDownTimerView != null) {
            countDownTimerView.cancel();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Shows whatever text the presenter passes, as a long toast.
        ToastUtil.toastLongMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterActivity has already opened the main screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
