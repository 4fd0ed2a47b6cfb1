/*
 * Lets the user pick a text-size multiple with a seek bar. Each change is written straight to
 * stored preferences, and three sample texts are re-rendered as a preview. On leaving, by the back
 * view or the back key, a TextSizeEvent is posted that says whether the stored size now differs
 * from its value when the screen opened.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.event.TextSizeEvent;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.UIUtils;
import com.garriro.energyhome.view.CustomSeekBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 字体大小
 */
public class TextSizeActivity extends BaseActivity {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.seekBar)
    CustomSeekBar seekBar;

    /**
     * The stored multiple read at opening, used as the baseline for detecting a change.
     */
    String oldSize = "";
    /**
     * Reflects only the latest pick against the baseline: opening at "1.0", picking "1.2" and then
     * "1.0" again leaves it false.
     */
    boolean isChange = false;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TextSizeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setWhiteBar();
        oldSize = SPUtils.getString("textSizeMultiple");
        tv1.setText(UIUtils.setTextSpan(getTextStr(tv1)));
        tv2.setText(UIUtils.setTextSpan(getTextStr(tv2)));
        tv3.setText(UIUtils.setTextSpan(getTextStr(tv3)));
        seekBar.setOnTextSizeChangeListener(new CustomSeekBar.OnTextSizeChangeListener() {
            @Override
            public void onTextSizeChange(String size) {
                // A new value is saved at once, and picking the baseline again writes the baseline
                // back, so the stored value always equals the current pick.
                if (!oldSize.equals(size)){
                    isChange = true;
                    SPUtils.saveString("textSizeMultiple", size);
                }else {
                    isChange = false;
                    SPUtils.saveString("textSizeMultiple", oldSize);
                }
                // The samples are rebuilt after the save so the preview follows the pick just
                // made.
                tv1.setText(UIUtils.setTextSpan(getTextStr(tv1)));
                tv2.setText(UIUtils.setTextSpan(getTextStr(tv2)));
                tv3.setText(UIUtils.setTextSpan(getTextStr(tv3)));
            }
        });
    }

    @OnClick({R.id.tv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                myFinish();
                break;
            default:
                break;
        }
    }

    private void myFinish(){
        // The event is posted before finishing, so listeners learn whether to refresh for the new
        // size.
        EventBus.getDefault().post(new TextSizeEvent(isChange));
        finish();
    }

    /**
     * The back key (its first press, not its repeats) posts the change event and finishes before
     * the default key handling runs; other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            myFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_size;
    }
}
