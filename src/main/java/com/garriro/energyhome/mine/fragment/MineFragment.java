/*
 * Shows the signed-in user's profile page and routes its menu taps to other screens. onViewCreated
 * parses the user info saved as JSON in SPUtils and attaches the presenter. Each onResume then
 * asks the presenter for fresh user and bill data by that user's id. The success callback saves
 * the result back to SPUtils, fills the family label, head image, name and city, and keeps the
 * bean for the address-switch action. Logging out clears the stored login state and returns to the
 * login screen.
 */
package com.garriro.energyhome.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseFragment;
import com.garriro.energyhome.integral.activity.IntegralRankActivity;
import com.garriro.energyhome.main.activity.ModifyAddressActivity;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.mine.activity.AttentionHdActivity;
import com.garriro.energyhome.mine.activity.CollectListActivity;
import com.garriro.energyhome.mine.activity.ExchangeScheduledActivity;
import com.garriro.energyhome.mine.activity.FamilyActivity;
import com.garriro.energyhome.mine.activity.HdRecordActivity;
import com.garriro.energyhome.mine.activity.IntegralDetailActivity;
import com.garriro.energyhome.mine.activity.MessageListActivity;
import com.garriro.energyhome.mine.activity.OrderListActivity;
import com.garriro.energyhome.mine.activity.PersonalActivity;
import com.garriro.energyhome.mine.activity.SuggestActivity;
import com.garriro.energyhome.mine.activity.TextSizeActivity;
import com.garriro.energyhome.mine.presenter.MinePresenter;
import com.garriro.energyhome.mine.view.MineView;
import com.garriro.energyhome.user.activity.LoginActivity;
import com.garriro.energyhome.user.bean.UserInfoBean;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.CircleImageView;
import com.garriro.energyhome.view.dialog.PromptDialog;

public class MineFragment extends BaseFragment implements MineView {


    @BindView(R.id.img_head)
    CircleImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_topview)
    TextView tvTopview;
    @BindView(R.id.tv_jtName)
    TextView tv_jtName;
    /**
     * Latest profile from the presenter; null until the first success callback, so code that reads
     * it must check.
     */
    UserBean userBean;

    MinePresenter minePresenter;
    /**
     * Login-time user info parsed once per view creation; only its id is used, as the key for
     * profile requests.
     */
    UserInfoBean userInfoBean;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setWhiteBar();
        userInfoBean = new Gson().fromJson(SPUtils.getString("userInfo"), UserInfoBean.class);
        minePresenter = new MinePresenter(getContext());
        minePresenter.attachView(this);
    }


    private void initDatas() {
        // Called only after getUserAndBillInfoSuccess has set userBean, since every line here
        // reads it.
        GlideEngine.createGlideEngine().loadUserHeadImage(mContext, userBean.getLogo(), img_head);
        tv_name.setText(userBean.getRealName());
        tv_city.setText(userBean.getpName());
    }

    @OnClick({R.id.img_head, R.id.tv_jfmx, R.id.tv_sc, R.id.tv_order, R.id.tv_dzqh,
            R.id.tv_pm, R.id.tv_hd, R.id.tv_message, R.id.tv_hdrecord, R.id.tv_dhyd, R.id.tv_jfzm, R.id.tv_outlogin,
            R.id.tv_setting,R.id.rl_suggest,R.id.rl_textSize,R.id.iv_family})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_family:
                FamilyActivity.start(getContext());
                break;
            case R.id.tv_setting:
                // The settings entry and the head image both open the personal page.
                PersonalActivity.start(getContext());
                break;
            case R.id.img_head:
                PersonalActivity.start(getContext());
                break;
            case R.id.tv_jfmx:
                //积分明细
                IntegralDetailActivity.start(getActivity());
                break;
            case R.id.tv_sc:
                //收藏
                CollectListActivity.start(getContext());
                break;
            case R.id.tv_order:
                //订单
                OrderListActivity.start(getContext());
                break;
            case R.id.tv_dzqh:
                //地址切换
                // The current address comes with the profile; nothing opens until it has arrived.
                if (userBean != null) {
                    ModifyAddressActivity.start(getContext(), userBean.getpName());
                }
                break;
            case R.id.tv_pm:
                //排名
                IntegralRankActivity.start(getContext());
                break;
            case R.id.tv_hd:
                //关注活动列表
                AttentionHdActivity.start(getContext());
                break;
            case R.id.tv_message:
                //消息列表
                MessageListActivity.start(getContext());
                break;
            case R.id.tv_hdrecord:
                //参与记录
                HdRecordActivity.start(getContext());
                break;
            case R.id.tv_dhyd:
                //兑换预约
                ExchangeScheduledActivity.start(getContext());
                break;
            case R.id.tv_jfzm:
                //积分证明
                ToastUtil.toastShortMessage("功能正在完善中");
                break;
            case R.id.tv_outlogin:
                PromptDialog dialog = new PromptDialog(getContext(), 0, "提示", "是否确认退出登录！", "确认", "取消");
                dialog.setOnItemClickListener(new PromptDialog.OnItemClickListener() {
                    @Override
                    public void insure() {
                        // Clears the login flag and the stored token, user id and user info before
                        // the login screen opens, so that screen starts signed out; finishing the
                        // host activity keeps back navigation from returning here.
                        SPUtils.setBoolean(getActivity(), "is_login", false);
                        SPUtils.saveString("token", "");
                        SPUtils.saveString("userId", "");
                        SPUtils.saveString("userInfo", "");
                        LoginActivity.start(mContext);
                        getActivity().finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                // Touches outside the dialog do not dismiss it; one of its two buttons must be
                // chosen, and cancel does nothing.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.rl_suggest:
                SuggestActivity.start(getActivity());
                break;
            case R.id.rl_textSize:
                //文字大小
                TextSizeActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setWhiteBar();
        // Runs on every resume, not just the first, so changes made on screens opened from here
        // show up on return; it relies on onViewCreated having already created the presenter and
        // parsed userInfoBean.
        minePresenter.getUserAndBillInfo(userInfoBean.getId());
    }

    @Override
    public void getUserAndBillInfoSuccess(UserBean bean) {
        // Caches the full bean as JSON under "UserBean", a different key from the login-time
        // "userInfo" entry read in onViewCreated.
        SPUtils.saveString("UserBean", new Gson().toJson(bean));
        // Each htype value "1", "2" or "3" picks its own role suffix after the family name; any
        // other value, null included, gets the last suffix.
        if ("1".equals(bean.getHtype())) {
            tv_jtName.setText(bean.getName() + "家庭管理员");
        } else if ("2".equals(bean.getHtype())) {
            tv_jtName.setText(bean.getName() + "家庭成员");
        } else if ("3".equals(bean.getHtype())) {
            tv_jtName.setText(bean.getName() + "待确认成员");
        } else {
            tv_jtName.setText(bean.getName() + "暂无家庭单位");
        }
        // userBean is assigned before initDatas because initDatas reads the field, not this
        // parameter.
        userBean = bean;
        initDatas();
    }

    /**
     * The remaining MineView callbacks have empty bodies, so any such result reaches this page
     * without effect.
     */
    @Override
    public void getUserInfoSuccess(UserBean bean) {

    }

    @Override
    public void userInfoValidatedSuccess() {

    }

    @Override
    public void userInfoValidatedSuccess(String msg) {

    }

    @Override
    public void uploadImageSuccess(UserBean bean) {

    }

    @Override
    public void uploadFileSuccess(String url) {

    }

    @Override
    public void onFailed(String err) {

    }

}
