/*
 * Shows the feedback-sent confirmation, where back and finish both just close the screen.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;

/**
 * 意见反馈 反馈成功
 */
public class SuggestSuccessActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SuggestSuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both buttons simply finish, which returns to whatever screen sits below this one.
     */
    @OnClick({R.id.tv_back, R.id.tv_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_finish:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        setWhiteBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest_success;
    }
}
