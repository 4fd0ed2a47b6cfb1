/*
 * Forgot-password screen, the first step before setting a new password. Typing in the phone field
 * enables the code button only at exactly 11 characters. Pressing the button validates the number
 * and asks the presenter to send a code, and onCodeSuccess then runs a countdown on that button.
 * Next validates phone and code and asks the presenter to verify them. onSuccess opens
 * SetPasswordActivity with the phone and closes this screen, and every failure is shown as a long
 * toast.
 */
package com.garriro.energyhome.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.user.presenter.ForgetPasswordPresenter;
import com.garriro.energyhome.user.view.ForgetPasswordView;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.CountDownTimerView;

/**
 * Describe: 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordView {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;

    ForgetPasswordPresenter forgetPasswordPresenter;
    CountDownTimerView countDownTimerView;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context, such as an
     * application context, without a runtime error.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.setClass(context, ForgetPasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init() {
        setWhiteBar();
        // The presenter gets the activity in its constructor and again through attachView; both
        // happen before initUI, so it is ready before any click can reach getCode or checkInfo.
        forgetPasswordPresenter = new ForgetPasswordPresenter(this);
        forgetPasswordPresenter.attachView(this);

        initUI();
    }

    private void initUI() {
        // The field starts empty, so the button starts grey and disabled; afterTextChanged keeps
        // it in step from then on.
        tv_code.setTextColor(Color.parseColor("#6F6F6F"));
        tv_code.setEnabled(false);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the character count is checked here; a 10-character entry keeps the button
                // disabled, while an 11-character one enables it even if the format is wrong,
                // which getCode catches with UIUtils.checkPhone.
                if (getTextStr(et_phone).length() == 11) {
                    tv_code.setTextColor(Color.parseColor("#E20022"));
                    tv_code.setEnabled(true);
                } else {
                    tv_code.setTextColor(Color.parseColor("#6F6F6F"));
                    tv_code.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_code, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.tv_next:
                checkInfo();
                break;
        }
    }

    private void getCode() {
        // The empty check comes first, so an empty field gets its own prompt instead of the
        // wrong-format message.
        if ("".equals(getTextStr(et_phone))) {
            ToastUtil.toastLongMessage("请输入手机号");
            return;
        }
        if (!UIUtils.checkPhone(getTextStr(et_phone))) {
            ToastUtil.toastLongMessage("请输入正确的手机号码");
            return;
        }

        forgetPasswordPresenter.getCode(getTextStr(et_phone));
    }

    /**
     * Checks run in order (phone empty, phone format, code empty) and stop at the first failure
     * with a toast; the code's length or content is not checked before it is sent.
     */
    private void checkInfo() {
        if ("".equals(getTextStr(et_phone))) {
            ToastUtil.toastLongMessage("请输入手机号");
            return;
        }
        if (!UIUtils.checkPhone(getTextStr(et_phone))) {
            ToastUtil.toastLongMessage("请输入正确的手机号码");
            return;
        }
        if ("".equals(getTextStr(et_code))) {
            ToastUtil.toastLongMessage("请输入验证码");
            return;
        }

        forgetPasswordPresenter.codeValidated(getTextStr(et_phone), getTextStr(et_code));
    }

    @Override
    public void onCodeSuccess() {
        // 60000 ms total in 1000 ms steps gives 60 one-second ticks. It starts only after the
        // server accepts the request, so a failed request leaves the button as it was. A new
        // phone number enables the button again, so a countdown still running is cancelled first.
        if (countDownTimerView != null) {
            countDownTimerView.cancel();
        }
        countDownTimerView = new CountDownTimerView(tv_code, 60000L, 1000L);
        countDownTimerView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever sent; cancelling it stops later ticks from
        // updating tv_code after the screen is gone.
        if (countDownTimerView != null) {
            countDownTimerView.cancel();
        }
    }

    @Override
    public void onSuccess() {
        // The phone is read from the field when the success arrives, so the next screen gets
        // whatever the field holds at that moment.
        SetPasswordActivity.start(this, getTextStr(et_phone));
        finish();
    }

    @Override
    public void onFailed(String info) {
        ToastUtil.toastLongMessage(info);
    }
}
