/*
 * Screen that collects a new family member's name and ID number and asks FamilyPresenter to add
 * that person to the household whose hid arrives in the launching Intent. start puts hid into the
 * Intent, init reads it back and attaches the presenter, and the add button validates both fields
 * before calling addHomeUser. The presenter answers through the FamilyView callbacks: success
 * shows a toast and closes the screen, failure shows the message, and the other callbacks do
 * nothing here.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.mine.bean.FamilyMemberBean;
import com.garriro.energyhome.mine.presenter.FamilyPresenter;
import com.garriro.energyhome.mine.view.FamilyView;
import com.garriro.energyhome.util.ToastUtil;

import java.util.List;

public class AddFamilyActivity extends BaseActivity implements FamilyView {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_code)
    EditText et_code;

    FamilyPresenter familyPresenter;

    String hid;

    /**
     * hid is the only extra, and init reads it back under the same key.
     */
    public static void start(Context context, String hid) {
        Intent intent = new Intent(context, AddFamilyActivity.class);
        intent.putExtra("hid", hid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_family;
    }

    @Override
    protected void init() {
        setWhiteBar();
        // getStringExtra gives null when no hid extra was put, and that null would then be passed
        // to addHomeUser.
        hid = getIntent().getStringExtra("hid");
        familyPresenter = new FamilyPresenter(this);
        familyPresenter.attachView(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_add:
                // Checks run in order and the first failure stops with a toast: empty name, empty
                // ID, then an ID shorter than 18 characters, so 17 characters is rejected while 18
                // or more passes.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入家庭新成员姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入家庭新成员身份证号");
                    return;
                } else if (!TextUtils.isEmpty(et_code.getText().toString()) && et_code.getText().toString().length() < 18) {
                    ToastUtil.toastLongMessage("请输入正确的家庭新成员身份证号");
                    return;
                } else {
                    // Only hid and the ID text are passed to addHomeUser.
                    familyPresenter.addHomeUser(hid, et_code.getText().toString());
                }
                break;
        }
    }

    //添加家庭成员成功
    @Override
    public void getaddHomeUserSuccess() {
        ToastUtil.toastLongMessage("添加成功，等待家庭成员确认");
        // finish returns the user to the screen that started this one.
        finish();
    }

    //请求数据失败
    @Override
    public void onFailed(String message) {
        ToastUtil.toastLongMessage(message);
    }

    /**
     * The remaining FamilyView callbacks have no work on this screen and are left empty.
     */
    @Override
    public void getHomeUserSuccess(String hid, String htype, String hName, String hBilling, List<FamilyMemberBean> list) {

    }

    @Override
    public void getAddHomeSuccess() {

    }

    @Override
    public void updateHomeUserSuccess() {

    }

    @Override
    public void delHomeUserSuccess() {

    }
}
