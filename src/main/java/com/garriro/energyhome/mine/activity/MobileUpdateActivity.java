/*
 * Sends an identity code and a new mobile number for validation in two steps. Tapping btn_yzm
 * checks the code and the number, then calls the four-argument userInfoValidated without a
 * verification code. Tapping tv_send repeats those checks, adds the verification code and calls
 * the five-argument overload. userInfoValidatedSuccess(String) starts a countdown on btn_yzm.
 * userInfoValidatedSuccess() and getUserInfoSuccess both close the screen. The countdown is
 * cancelled when it restarts and in onDestroy.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.mine.presenter.MinePresenter;
import com.garriro.energyhome.mine.view.MineView;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.CountDownTimerView;

public class MobileUpdateActivity extends BaseActivity implements MineView {
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_yzm)
    EditText et_yzm;
    @BindView(R.id.btn_yzm)
    TextView btn_yzm;
    MinePresenter minePresenter;
    /**
     * At most one countdown is kept. A new one replaces the old, which is cancelled first, so two
     * timers never update btn_yzm at once.
     */
    CountDownTimerView countDownTimerView;
    UserBean userBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, MobileUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_mobile;
    }

    @Override
    protected void init() {
        setWhiteBar();
        // Reads the user stored under "UserBean". getId is called on the result in both request
        // branches, so that entry must exist.
        userBean = new Gson().fromJson(SPUtils.getString("UserBean"), UserBean.class);
        minePresenter = new MinePresenter(this);
        minePresenter.attachView(this);
    }

    @OnClick({R.id.tv_back, R.id.btn_yzm, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_yzm:
                // Lengths are checked only as minimums. A 10-character code is rejected while 11
                // or more passes, and the mobile number follows the same rule.
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入您现在的身份证号");
                    return;
                }
                if (!TextUtils.isEmpty(et_code.getText().toString()) && et_code.getText().toString().length() < 11) {
                    ToastUtil.toastLongMessage("请输入正确的身份证号");
                    return;
                }
                if (TextUtils.isEmpty(et_mobile.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入您的手机号码");
                    return;
                }
                if (!TextUtils.isEmpty(et_mobile.getText().toString()) && et_mobile.getText().toString().length() < 11) {
                    ToastUtil.toastLongMessage("请输入正确的手机号码");
                    return;
                }
                // This branch neither checks nor sends et_yzm.
                minePresenter.userInfoValidated(userBean.getId(), et_code.getText().toString(),
                        et_mobile.getText().toString(), "5");
                break;
            case R.id.tv_send:
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入您现在的身份证号");
                    return;
                }
                if (!TextUtils.isEmpty(et_code.getText().toString()) && et_code.getText().toString().length() < 11) {
                    ToastUtil.toastLongMessage("请输入正确的身份证号");
                    return;
                }
                if (TextUtils.isEmpty(et_mobile.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入您的手机号码");
                    return;
                }
                if (!TextUtils.isEmpty(et_mobile.getText().toString()) && et_mobile.getText().toString().length() < 11) {
                    ToastUtil.toastLongMessage("请输入正确的手机号码");
                    return;
                }
                // The verification code must be at least 6 characters: 5 is rejected, and 6 or
                // more goes through.
                if (TextUtils.isEmpty(et_yzm.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入获取到的手机验证码");
                    return;
                }
                if (!TextUtils.isEmpty(et_yzm.getText().toString()) && et_yzm.getText().toString().length() < 6) {
                    ToastUtil.toastLongMessage("请输入正确的手机验证码");
                    return;
                }
                minePresenter.userInfoValidated(userBean.getId(), et_code.getText().toString(),
                        et_mobile.getText().toString(), et_yzm.getText().toString(), "5");
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(UserBean userBean) {
        finish();
    }

    @Override
    public void userInfoValidatedSuccess(String message) {
        // Cancelling first stops a still-running countdown when a code is requested again before
        // it ends.
        if (countDownTimerView != null) {
            countDownTimerView.cancel();
        }
        countDownTimerView = new CountDownTimerView(btn_yzm, "#FFFFFF", 60000, 1000);
        countDownTimerView.start();
    }

    @Override
    public void uploadFileSuccess(String url) {

    }

    @Override
    public void uploadImageSuccess(UserBean bean) {

    }

    @Override
    public void getUserAndBillInfoSuccess(UserBean userBean) {

    }

    @Override
    public void userInfoValidatedSuccess() {
        finish();
    }

    @Override
    public void onFailed(String msg) {
        // A failure only shows the message. The fields keep their input for another attempt.
        ToastUtil.toastLongMessage(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the countdown from updating btn_yzm after the screen is gone.
        if (countDownTimerView != null) {
            countDownTimerView.cancel();
        }
        super.onDestroy();
    }
}
