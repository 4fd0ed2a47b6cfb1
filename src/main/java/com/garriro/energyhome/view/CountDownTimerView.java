package com.garriro.energyhome.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown for a "get code" button: while running the TextView is disabled and shows the
 * seconds left ("60s"); at the end it shows "获取验证码" and is enabled again.
 */
public class CountDownTimerView extends CountDownTimer {
    private TextView textView;
    /**
     * Text colour while counting; null keeps the current one.
     */
    private String tickColor;
    /**
     * Text colour when the button is usable again.
     */
    private String color;

    /**
     * Grey (#6F6F6F) while counting, red (#E20022) at the end.
     */
    public CountDownTimerView(TextView textView, long millisInFuture, long countDownInterval) {
        this(textView, "#E20022", millisInFuture, countDownInterval);
        this.tickColor = "#6F6F6F";
    }

    /**
     * The text keeps the given colour throughout.
     */
    public CountDownTimerView(TextView textView, String color, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.color = color;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        if (tickColor != null) {
            textView.setTextColor(Color.parseColor(tickColor));
        }
        // Rounded up, so the first tick of a 60000 ms countdown shows "60s".
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText("获取验证码");
        textView.setTextColor(Color.parseColor(color));
        textView.setEnabled(true);
    }
}
