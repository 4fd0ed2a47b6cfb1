/*
 * Shows the signed-in user's profile and sends each change through MinePresenter, which answers
 * through the MineView callbacks below. init reads the user cached as JSON under "UserBean" only
 * to get its id, then asks the presenter for fresh data; getUserInfoSuccess replaces userBean and
 * redraws every field through initDatas. Text fields are edited in dialogs whose confirm callback
 * hands userBean, a field key and the new value to updateUserInfo. A new head image takes two
 * calls in order: uploadFile yields a URL in uploadFileSuccess, uploadImage stores it, and the
 * returned user is shown like any fetched one.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.mine.presenter.MinePresenter;
import com.garriro.energyhome.mine.view.MineView;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.PictureTools;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.util.Utils;
import com.garriro.energyhome.view.CircleImageView;
import com.garriro.energyhome.view.dialog.UpdateEducationDialog;
import com.garriro.energyhome.view.dialog.UpdateNameDialog;
import com.garriro.energyhome.view.dialog.UpdatePoliticalDialog;
import com.garriro.energyhome.view.dialog.UpdateSexDialog;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 个人信息: head image, name, sex, education and political status are changed here; the phone and
 * the ID card each in their own screens.
 */
public class PersonalActivity extends BaseActivity implements MineView {
    @BindView(R.id.img_head)
    CircleImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_political)
    TextView tv_political;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_idCard)
    TextView tv_idCard;

    /**
     * Created and attached in init; onRestart, every dialog callback and every result callback
     * rely on it.
     */
    MinePresenter minePresenter;
    /**
     * The last known user: its id keys each refresh, and it is the record passed along with every
     * update.
     */
    UserBean userBean;

    /**
     * Starts the screen with no extras, since it loads its data from the cache and the network
     * itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void init() {
        setWhiteBar();
        // SPUtils must already hold a user under "UserBean", because the id read two lines below
        // comes from it.
        userBean = new Gson().fromJson(SPUtils.getString("UserBean"), UserBean.class);
        minePresenter = new MinePresenter(this);
        // Attached before the first request, as the presenters in this package keep the view they
        // report to from attachView.
        minePresenter.attachView(this);
        minePresenter.getUserInfo(userBean.getId());
    }

    @Override
    protected void onRestart() {
        // The phone or the ID card may have been changed in the screens opened from here.
        super.onRestart();
        minePresenter.getUserInfo(userBean.getId());
    }

    @OnClick({R.id.tv_back, R.id.rl_head, R.id.rl_name, R.id.rl_sex, R.id.rl_education, R.id.rl_political,
            R.id.rl_phone, R.id.rl_idCard})
    public void onClick(View view) {
        // Only the ids listed in the @OnClick annotation reach this switch; each one maps to
        // exactly one action.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_head:
                // Opens the picker; the chosen image comes back through onActivityResult.
                PictureTools.gallery(this);
                break;
            case R.id.rl_name:
                UpdateNameDialog nameDialog = new UpdateNameDialog(this);
                nameDialog.setOnItemClickListener(new UpdateNameDialog.OnItemClickListener() {
                    @Override
                    public void insure(String newName) {
                        // The key names the user field to change; the same call shape is used for
                        // sex, education and political status below.
                        minePresenter.updateUserInfo(userBean, "realName", newName);
                    }
                });
                nameDialog.show();
                break;
            case R.id.rl_sex:
                UpdateSexDialog sexDialog = new UpdateSexDialog(this);
                sexDialog.setOnItemClickListener(new UpdateSexDialog.OnItemClickListener() {
                    @Override
                    public void insure(String sex) {
                        // initDatas shows only "1" and "2" as labels, so any other sex value is
                        // displayed blank after the refresh.
                        minePresenter.updateUserInfo(userBean, "sex", sex);
                    }
                });
                sexDialog.show();
                break;
            case R.id.rl_education:
                UpdateEducationDialog educationDialog = new UpdateEducationDialog(this);
                educationDialog.setOnItemClickListener(new UpdateEducationDialog.OnItemClickListener() {
                    @Override
                    public void insure(String education) {
                        minePresenter.updateUserInfo(userBean, "education", education);
                    }
                });
                educationDialog.show();
                break;
            case R.id.rl_political:
                UpdatePoliticalDialog politicalDialog = new UpdatePoliticalDialog(this);
                politicalDialog.setOnItemClickListener(new UpdatePoliticalDialog.OnItemClickListener() {
                    @Override
                    public void insure(String political) {
                        minePresenter.updateUserInfo(userBean, "political", political);
                    }
                });
                politicalDialog.show();
                break;
            case R.id.rl_phone:
                // The phone is changed in its own screen; onRestart refetches the user on return
                // so the masked number is current.
                MobileUpdateActivity.start(this);
                break;
            case R.id.rl_idCard:
                UpdateCodeActivity.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for PictureConfig.CHOOSE_REQUEST is handled; cancelled picks and
        // other request codes stop after super.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is uploaded, and an empty selection uploads nothing.
            if (selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                // A cropped image uploads its crop: isCut true sends getCutPath, otherwise the
                // file at getRealPath is sent.
                minePresenter.uploadFile(localMedia.isCut() ? localMedia.getCutPath() : localMedia.getRealPath());
            }
        }
    }

    /**
     * Redraws every field from userBean, so it runs only after userBean has been set from a server
     * reply.
     */
    private void initDatas() {
        GlideEngine.createGlideEngine().loadUserHeadImage(mContext, userBean.getLogo(), img_head);
        tv_name.setText(userBean.getRealName());
        // Comparing against the literal keeps a null sex from throwing: "1" shows 男, "2" shows 女,
        // null or anything else shows blank.
        if ("1".equals(userBean.getSex())) {
            tv_sex.setText("男");
        } else if ("2".equals(userBean.getSex())) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("");
        }
        tv_education.setText(userBean.getEducation());
        tv_political.setText(userBean.getPolitical());
        // Phone and ID card pass through Utils masking before display, unlike the other fields,
        // which are shown as stored.
        tv_phone.setText(Utils.hidePhoneNum(userBean.getPhone()));
        tv_idCard.setText(Utils.hideId(userBean.getIdCard()));
    }

    @Override
    public void getUserInfoSuccess(UserBean bean) {
        // Replacing userBean makes later updates and refreshes work on the server's newest copy.
        userBean = bean;
        initDatas();
    }

    @Override
    public void uploadFileSuccess(String url) {
        // Second step of the head image change: the URL from the file upload is attached to the
        // current user.
        minePresenter.uploadImage(userBean, url);
    }

    @Override
    public void uploadImageSuccess(UserBean bean) {
        // The image update returns the whole user, so it is stored and redrawn exactly like a
        // fetch.
        getUserInfoSuccess(bean);
    }

    @Override
    public void getUserAndBillInfoSuccess(UserBean bean) {

    }

    @Override
    public void userInfoValidatedSuccess(String msg) {

    }

    @Override
    public void userInfoValidatedSuccess() {

    }

    @Override
    public void onFailed(String msg) {
        // Any failing presenter call ends here, with its message shown as a long toast.
        ToastUtil.toastLongMessage(msg);
    }
}
