/*
 * Lets the user set a new password for a phone number passed in by the caller. start launches the
 * screen with that number, and init rejects a missing one. The finish button checks the typed
 * password locally before handing it to SetPasswordPresenter.resetPwd. The presenter reports back
 * through onSuccess, which shows a non-cancelable success dialog that closes the screen, or
 * through onFailed, which shows the message as a toast.
 */
package com.garriro.energyhome.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.user.presenter.SetPasswordPresenter;
import com.garriro.energyhome.user.view.SetPasswordView;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.dialog.SuccessDialog;

public class SetPasswordActivity extends BaseActivity implements SetPasswordView {

    @BindView(R.id.et_password)
    EditText et_password;


    SetPasswordPresenter setPasswordPresenter;
    String phone = "";

    /**
     * Callers must use this method, or put the phone string under the same "phone" key, because
     * init reads nothing else from the intent.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent();
        intent.setClass(context, SetPasswordActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setWhiteBar();
        phone = getIntent().getStringExtra("phone");
        // When the phone extra is empty after replaceNull, the screen shows a parameter-error
        // toast and closes before the presenter is created.
        if ("".equals(replaceNull(phone))) {
            ToastUtil.toastLongMessage("参数异常");
            finish();
            return;
        }

        // The presenter is attached right after creation so its callbacks have a view to report
        // to.
        setPasswordPresenter = new SetPasswordPresenter(this);
        setPasswordPresenter.attachView(this);
    }

    @OnClick({R.id.tv_back,
            R.id.tv_finish
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_finish:
                if ("".equals(getTextStr(et_password))) {
                    ToastUtil.toastLongMessage("请输入密码");
                    return;
                }
                // The length bounds are inclusive: a 5-character password is rejected, 6 and 18
                // are accepted, and 19 is rejected.
                if (getTextStr(et_password).length() < 6 || getTextStr(et_password).length() > 18) {
                    ToastUtil.toastLongMessage("请输入6-18位密码");
                    return;
                }
                setPasswordPresenter.resetPwd(phone, getTextStr(et_password));
                break;
        }
    }


    private void showSuccessDialog() {
        SuccessDialog mSuccessDialog = new SuccessDialog(this, "设置成功");
        mSuccessDialog.setOnFinishListener(new SuccessDialog.OnFinishListener() {
            @Override
            public void finish() {
                SetPasswordActivity.this.finish();
            }
        });
        // With cancel disabled, back presses and outside taps cannot dismiss the dialog, so its
        // finish callback is the path that leaves the screen.
        mSuccessDialog.setCancelable(false);
        mSuccessDialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void onSuccess() {
        showSuccessDialog();
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.toastLongMessage(msg);
    }
}
