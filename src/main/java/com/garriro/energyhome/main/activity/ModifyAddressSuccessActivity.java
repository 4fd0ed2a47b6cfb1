/*
 * Confirmation screen shown after an address-change request is accepted. init builds the message
 * from plain text, then a clickable span styled red with no underline, then a closing sentence.
 * Closing through tv_back, tv_insure or a key press sets RESULT_OK, which tells
 * ModifyAddressActivity to switch to its pending-request layout.
 */
package com.garriro.energyhome.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;

public class ModifyAddressSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Takes an Activity because it starts for result with request code 1, and the caller's
     * onActivityResult receives the outcome.
     */
    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyAddressSuccessActivity.class);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void init() {
        setWhiteBar();
        tv_content.setText("您的申请已受理成功，请耐心等待新地址乡村管理员审核。待审核通过后系统，您的相关信息将切换到新的乡村组织下。在审核通过前，您可在");
        SpannableString spannableString = new SpannableString("生活村镇变更页面");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link color and underline first, and the two lines
                // after it override both. Reversing the order would bring the defaults back.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉下划线
                ds.setColor(Color.parseColor("#E20022"));//设置颜色
            }
        };
        // The span covers the whole phrase, from 0 to its length.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.append(spannableString);
        tv_content.append("随时取消申请。");
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.tv_back, R.id.tv_insure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.tv_insure:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key, so the result is already set when the default handling runs, for
        // example when back finishes the activity.
        setResult(RESULT_OK);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_address_success;
    }
}
