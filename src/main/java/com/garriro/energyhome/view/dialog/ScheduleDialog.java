/*
 * Shows a progress bar and three text labels in a dialog that spans the screen width less 100
 * pixels, and lets the caller update them through setters. The views are looked up in onCreate, so
 * the setters work only once the dialog has been created, typically after show().
 */
package com.garriro.energyhome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garriro.energyhome.R;

public class ScheduleDialog extends Dialog  {

    TextView tvJd;
    ProgressBar pbJd;
    TextView tvJwc;
    TextView tvJg;

    /**
     * Uses R.style.CustomDialog as the theme; the second constructor lets the caller pick one
     * instead.
     */
    public ScheduleDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    public ScheduleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_schedule);
        //根据屏幕大小设置窗口大小
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // Width becomes the display width in pixels minus 100, e.g. 1080 gives 980; the height is
        // left unchanged.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //获取对话框当前的参数值
        p.width = display.getWidth() - 100;
        getWindow().setAttributes(p);

        tvJd = findViewById(R.id.tv_jd);
        pbJd = findViewById(R.id.pb_jd);
        tvJwc = findViewById(R.id.tv_jwc);
        tvJg = findViewById(R.id.tv_jg);
    }

    public void setTvJd(String s) {
        tvJd.setText(s);
    }

    public void setTvJwc(String s) {
        tvJwc.setText(s);
    }

    public void setTvJg(String s) {
        tvJg.setText(s);
    }

    public void setProgress(int sp) {
        pbJd.setProgress(sp);
    }
}
