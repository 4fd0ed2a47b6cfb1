/*
 * Lets the user type a new ID card number and submit it as a change to that field of their stored
 * profile. init rebuilds the current UserBean from the JSON kept under "UserBean" in SPUtils, then
 * creates a MinePresenter and attaches this activity to it as its MineView. The send button checks
 * the text and hands the bean, the field key "idCard" and the new value to the presenter. The
 * presenter answers through the MineView callbacks: getUserInfoSuccess closes the screen and
 * onFailed shows the message as a long toast, while the other callbacks do nothing here.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

public class UpdateNewCodeActivity extends BaseActivity implements MineView {
    @BindView(R.id.et_code)
    EditText et_code;
    MinePresenter minePresenter;
    String idCard;
    UserBean userBean;

    /**
     * Puts the given value under the "idCard" extra, which init reads back from the intent.
     */
    public static void start(Context context, String idCard) {
        Intent intent = new Intent(context, UpdateNewCodeActivity.class);
        intent.putExtra("idCard", idCard);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        setWhiteBar();
        userBean = new Gson().fromJson(SPUtils.getString("UserBean"), UserBean.class);
        idCard = getIntent().getStringExtra("idCard");
        minePresenter = new MinePresenter(this);
        minePresenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_newcode;
    }

    @OnClick({R.id.tv_back, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_send:
                // Empty input is refused first with a prompt for the new number. Anything shorter
                // than 18 characters is then refused with a prompt for a correct number. For
                // example, a 15-character entry stops here, while an 18-character one reaches the
                // presenter.
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入您新的身份证号");
                    return;
                }
                if (!TextUtils.isEmpty(et_code.getText().toString()) && et_code.getText().toString().length() < 18) {
                    ToastUtil.toastLongMessage("请输入正确的身份证号");
                    return;
                }
                minePresenter.updateUserInfo(userBean, "idCard", et_code.getText().toString());
                break;
        }
    }

    @Override
    public void getUserAndBillInfoSuccess(UserBean userBean) {

    }

    @Override
    public void getUserInfoSuccess(UserBean userBean) {
        finish();
    }

    @Override
    public void uploadImageSuccess(UserBean userBean) {

    }

    @Override
    public void uploadFileSuccess(String url) {

    }

    @Override
    public void userInfoValidatedSuccess() {

    }

    @Override
    public void userInfoValidatedSuccess(String message) {

    }

    @Override
    public void onFailed(String message) {
        ToastUtil.toastLongMessage(message);
    }
}
