/*
 * Runs the first step of changing the stored ID number: the user enters the current ID number and
 * phone number, then a code. The code button checks the inputs and asks the presenter to send a
 * code. Its success starts a 60-second countdown on the button. The submit button checks all three
 * inputs and asks the presenter to verify them. Its success opens the new-ID screen with the
 * entered ID number and closes this one. The user id comes from the user JSON kept in preferences.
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

/**
 * 修改身份证号
 */
public class UpdateCodeActivity extends BaseActivity implements MineView {

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_yzm)
    EditText et_yzm;
    @BindView(R.id.btn_yzm)
    TextView btn_yzm;

    MinePresenter minePresenter;
    /**
     * Parsed from the stored "UserBean" JSON; its id goes with each validation request.
     */
    UserBean userBean;
    /**
     * Kept so a running countdown can be cancelled before a new one starts or when the screen is
     * destroyed.
     */
    CountDownTimerView countDownTimerView;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UpdateCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setWhiteBar();
        userBean = new Gson().fromJson(SPUtils.getString("UserBean"), UserBean.class);
        minePresenter = new MinePresenter(this);
        minePresenter.attachView(this);

    }

    @OnClick({R.id.btn_yzm, R.id.tv_back, R.id.tv_send})
    public void onClick(View v) {
        switch (v.getId()) {
            // Only lower length bounds are checked: a 10-character ID number or phone number is
            // rejected, while 11 or more passes. The empty case gets its own message first.
            case R.id.btn_yzm://获取验证码
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入您现在的身份证号");
                    return;
                }
                if (!TextUtils.isEmpty(et_code.getText().toString()) && et_code.getText().toString().length() < 11) {
                    ToastUtil.toastLongMessage("请输入正确的身份证号");
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入您的手机号码");
                    return;
                }
                if (!TextUtils.isEmpty(et_phone.getText().toString()) && et_phone.getText().toString().length() < 11) {
                    ToastUtil.toastLongMessage("请输入正确的手机号码");
                    return;
                }
                // The four-argument call, without a code, is the code request; its success arrives
                // in the one-argument callback.
                minePresenter.userInfoValidated(userBean.getId(), et_code.getText().toString(), et_phone.getText().toString(), "4");
                break;
            case R.id.tv_back:
                finish();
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
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入您的手机号码");
                    return;
                }
                if (!TextUtils.isEmpty(et_phone.getText().toString()) && et_phone.getText().toString().length() < 11) {
                    ToastUtil.toastLongMessage("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(et_yzm.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入获取到的手机验证码");
                    return;
                }
                // The code must be at least 6 characters; longer input passes this check.
                if (!TextUtils.isEmpty(et_yzm.getText().toString()) && et_yzm.getText().toString().length() < 6) {
                    ToastUtil.toastLongMessage("请输入正确的手机验证码");
                    return;
                }
                // The five-argument call includes the code; its success arrives in the no-argument
                // callback.
                minePresenter.userInfoValidated(userBean.getId(), et_code.getText().toString(), et_phone.getText().toString(), et_yzm.getText().toString(), "4");
                break;
            default:
                break;
        }
    }

    @Override
    public void userInfoValidatedSuccess(String message) {
        // Any earlier timer is cancelled first so that repeated requests never run two countdowns
        // on the same button. The timer runs for 60000 ms and ticks every 1000 ms.
        if (countDownTimerView != null) {
            countDownTimerView.cancel();
        }
        countDownTimerView = new CountDownTimerView(btn_yzm, "#FFFFFF", 60000L, 1000L);
        countDownTimerView.start();
    }

    @Override
    public void userInfoValidatedSuccess() {
        // The ID number is read from the field at success time and passed on to the next step.
        UpdateNewCodeActivity.start(this,et_code.getText().toString());
        finish();
    }

    /**
     * Left empty: this screen uses only the validation callbacks of MineView.
     */
    @Override
    public void uploadFileSuccess(String url) {

    }

    @Override
    public void uploadImageSuccess(UserBean userBean) {

    }

    @Override
    public void getUserInfoSuccess(UserBean userBean) {

    }

    @Override
    public void getUserAndBillInfoSuccess(UserBean userBean) {

    }

    @Override
    public void onFailed(String msg) {
        // Presenter errors are shown to the user as a long toast.
        ToastUtil.toastLongMessage(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_code;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from ticking on after the screen is gone.
        if (countDownTimerView != null) {
            countDownTimerView.cancel();
        }
        super.onDestroy();
    }
}
