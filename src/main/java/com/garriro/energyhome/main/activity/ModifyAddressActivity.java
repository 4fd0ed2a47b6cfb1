/*
 * Lets the user ask to move their registered address to a different village, and lets them cancel
 * a pending request. On start it shows the current address, then asks the presenter whether a
 * change is already pending. The view callbacks switch between two layouts: one with only the
 * modify button, and one showing the new address with a cancel button. Submitting and cancelling
 * both go through updatePosition, with type "1" or "2", and newVid carries the chosen village id
 * from one step to the next.
 */
package com.garriro.energyhome.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.main.bean.NewAddressBean;
import com.garriro.energyhome.main.presenter.ModifyAddressPresenter;
import com.garriro.energyhome.main.view.ModifyAddressView;
import com.garriro.energyhome.user.bean.UserInfoBean;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.dialog.ModifyAddressDialog;

public class ModifyAddressActivity extends BaseActivity implements ModifyAddressView {


    @BindView(R.id.ll_new)
    LinearLayout ll_new;
    @BindView(R.id.tv_new_address)
    TextView tv_new_address;
    @BindView(R.id.tv_modify)
    TextView tv_modify;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_address)
    TextView tv_address;
    UserInfoBean userInfoBean;

    ModifyAddressPresenter modifyAddressPresenter;
    /**
     * Village id of the pending change. onGetInfoSuccess or the dialog fills it, and the cancel
     * button sends it. It stays "" until one of those runs, so a cancel before then sends an empty
     * id.
     */
    String newVid = "";

    /**
     * The address extra is optional. When it is null or empty, init builds the label from the
     * stored user's area names instead.
     */
    public static void start(Context context, String address) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyAddressActivity.class);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setWhiteBar();
        // Requires user info JSON saved under "userInfo". Its pid and id identify the user on
        // every presenter call in this activity.
        userInfoBean = new Gson().fromJson(SPUtils.getString("userInfo"), UserInfoBean.class);
        String address = getIntent().getStringExtra("address");
        if (address == null || "".equals(address)) {
            // The fallback label joins the city, county, town and village names with no separator
            // and passes the result through UIUtils.setTextSpan.
            tv_address.setText(UIUtils.setTextSpan(userInfoBean.getCityName() + userInfoBean.getCountyName() + userInfoBean.getTownName() + userInfoBean.getVillageName()));
        } else {
            tv_address.setText(address);
        }


        modifyAddressPresenter = new ModifyAddressPresenter(this);
        // The view must be attached before the first request so the presenter has somewhere to
        // deliver onGetInfoSuccess or onFailed.
        modifyAddressPresenter.attachView(this);
        // Every view callback dismisses this dialog, so each request path shows it first.
        progressDialog.show();
        progressDialog.setPrompt("正在加载...");
        modifyAddressPresenter.getInfo(userInfoBean.getPid(), userInfoBean.getId());
    }


    @OnClick({R.id.tv_back, R.id.tv_cancel, R.id.tv_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_modify:
                showDialog();
                break;
            case R.id.tv_cancel:
                progressDialog.show();
                progressDialog.setPrompt("正在取消...");
                // Type "2" marks a cancellation, and onModifySuccess uses the returned type to
                // take its cancel branch.
                modifyAddressPresenter.updatePosition(userInfoBean.getPid(), userInfoBean.getId(), newVid, "2");
                break;
        }
    }

    private void showDialog() {
        // The current address text is passed to the dialog, and the chosen village id and address
        // come back through OnModifyListener.
        ModifyAddressDialog modifyAddressDialog = new ModifyAddressDialog(this, getTextStr(tv_address));
        modifyAddressDialog.setOnModifyListener(new ModifyAddressDialog.OnModifyListener() {
            @Override
            public void modify(String vid, String address) {
                // newVid and the new-address label are set before the server answers, so after a
                // failed submit they still hold the picked village.
                newVid = vid;
                tv_new_address.setText(address);
                progressDialog.show();
                progressDialog.setPrompt("正在提交...");
                // Type "1" submits the change, and a success opens ModifyAddressSuccessActivity.
                modifyAddressPresenter.updatePosition(userInfoBean.getPid(), userInfoBean.getId(), vid, "1");
            }
        });
        modifyAddressDialog.show();
    }


    /**
     * Reached when ModifyAddressSuccessActivity closes with RESULT_OK, which its buttons and key
     * handler set. requestCode is not checked, so any RESULT_OK switches to the pending layout:
     * the new-address row and cancel button are shown and modify is hidden.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            ll_new.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
            tv_modify.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetInfoSuccess(NewAddressBean newAddressBean) {
        progressDialog.dismiss();
        // A null bean or an empty vid means nothing is pending, which keeps the initial layout
        // with only the modify button visible.
        if (newAddressBean == null || "".equals(replaceNull(newAddressBean.getVid()))) {
            return;
        }
        ll_new.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.VISIBLE);
        tv_modify.setVisibility(View.GONE);
        tv_new_address.setText(UIUtils.setTextSpan(replaceNull(newAddressBean.getNewPName())));
        // Stores the pending vid so the cancel button can send it.
        this.newVid = replaceNull(newAddressBean.getVid());
    }

    @Override
    public void onModifySuccess(String type) {
        progressDialog.dismiss();
        // Any type other than "1" is treated as a cancellation, and the initial layout is
        // restored.
        if ("1".equals(type)) {
            ModifyAddressSuccessActivity.start(ModifyAddressActivity.this);
        } else {
            ToastUtil.toastLongMessage("取消成功");
            ll_new.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            tv_modify.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by getInfo and both updatePosition calls. It only dismisses the dialog and shows the
     * message, so the visible layout stays as it was.
     */
    @Override
    public void onFailed(String message) {
        progressDialog.dismiss();
        ToastUtil.toastLongMessage(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_address;
    }
}
