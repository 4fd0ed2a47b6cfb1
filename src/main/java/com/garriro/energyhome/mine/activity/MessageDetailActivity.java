/*
 * Shows one message, fetched by the hid passed to start, and lets the user answer it with one of
 * two coded replies. init loads the stored user and asks the presenter for the message.
 * getHomeUserInfoSuccess fills in the date and content, and shows the answer buttons only for type
 * "2". Confirming either dialog stores the reply code in type and sends it;
 * getHomeUserResultSuccess reads that field to pick its toast and then closes the screen.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.mine.bean.MessageBean;
import com.garriro.energyhome.mine.presenter.MessagePresenter;
import com.garriro.energyhome.mine.view.MessageView;
import com.garriro.energyhome.user.bean.UserInfoBean;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.dialog.PromptDialog;

import java.util.List;

import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity implements MessageView {
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_btns)
    LinearLayout ll_btns;
    MessagePresenter messagePresenter;
    UserInfoBean userInfoBean;
    String hid;
    /**
     * Last reply code sent, 0 or 2, matching the string passed to getHomeUserResult. It stays 0
     * until a dialog is confirmed.
     */
    int type = 0;

    /**
     * hid travels as the "hid" extra that init reads back. A missing extra reaches the presenter
     * as null.
     */
    public static void start(Context context,String hid) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("hid",hid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void init() {
        setWhiteBar();
        hid = getIntent().getStringExtra("hid");
        // The user JSON stored under "userInfo" must be present, because getId is called on the
        // parsed result here and again whenever a reply is sent.
        userInfoBean = new Gson().fromJson(SPUtils.getString("userInfo"), UserInfoBean.class);
        messagePresenter = new MessagePresenter(this);
        messagePresenter.attachView(this);
        messagePresenter.getHomeUserInfo(hid, userInfoBean.getId());
    }

    @OnClick({R.id.tv_back, R.id.tv_jujue, R.id.tv_tongyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_jujue:
                PromptDialog jujueDialog = new PromptDialog(this, 0, "提示", "拒绝成为其家庭成员！", "确认", "取消");
                jujueDialog.setOnItemClickListener(new PromptDialog.OnItemClickListener() {
                    @Override
                    public void insure() {
                        // type is set before the request because the success callback sees only
                        // this field. Setting it first makes the toast match the reply the user
                        // confirmed.
                        type =0;
                        messagePresenter.getHomeUserResult(hid, userInfoBean.getId(), "0");
                    }

                    @Override
                    public void cancel() {

                    }
                });
                // Touching outside does not dismiss the dialog, and cancel does nothing, so no
                // reply is sent unless the user confirms.
                jujueDialog.setCanceledOnTouchOutside(false);
                jujueDialog.show();
                break;
            case R.id.tv_tongyi:
                PromptDialog tongyiDialog = new PromptDialog(this, 0, "提示", "同意成为其家庭成员！", "确认", "取消");
                tongyiDialog.setOnItemClickListener(new PromptDialog.OnItemClickListener() {
                    @Override
                    public void insure() {
                        type =2;
                        messagePresenter.getHomeUserResult(hid, userInfoBean.getId(), "2");
                    }

                    @Override
                    public void cancel() {

                    }
                });
                tongyiDialog.setCanceledOnTouchOutside(false);
                tongyiDialog.show();
                break;
        }
    }

    @Override
    public void getPushMsgListSuccess(List<MessageBean> data, int total) {

    }

    @Override
    public void getHomeUserInfoSuccess(String response) {
        try {
            // If the response has no "data" object, data is null and the next line throws. The
            // empty catch then leaves the views unfilled and the buttons as the layout defines
            // them.
            JSONObject data = new JSONObject(response).optJSONObject("data");
            tv_date.setText(data.optString("date"));
            tv_content.setText(data.optString("content"));

            // Only type "2" makes the buttons visible; any other value leaves ll_btns unchanged.
            if ("2".equals(data.optString("type"))){
                ll_btns.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void getHomeUserResultSuccess() {
        // Any type other than 0 gets the second toast, so type 2 and any other value share it.
        if (type==0){
            ToastUtil.toastLongMessage("拒绝加入其家庭单元");
        }else {
            ToastUtil.toastLongMessage("成功加入其家庭单元");
        }
        finish();

    }

    @Override
    public void onFailed(String msg) {
        // A failed load or reply only shows the message. The screen stays open so the user can
        // answer again.
        ToastUtil.toastLongMessage(msg);
    }
}
