/*
 * Shows a message with a seconds countdown and closes itself when the count runs out, calling an
 * optional finish listener first. onCreate finds the label and starts a Timer that ticks once a
 * second on its own thread. Each tick decrements remainingTime and hands the new value to the
 * handler, and the last tick posts the finish step there. onStop cancels the timer, so closing
 * early also stops the count.
 */
package com.garriro.energyhome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garriro.energyhome.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 *  注册、忘记密码成功弹窗
 **/
public class SuccessDialog extends Dialog {

    TextView tv_timing;
    Timer mTimer;
    TimerTask mTimerTask;
    /**
     * Starts at 4, but the label shows 3, 2, 1: the ticks at 0, 1 and 2 s send 3, 2 and 1, and the
     * tick at 3 s finds 1 and ends the count.
     */
    int remainingTime = 4;
    /**
     * Text placed before the count; e.g. "Done" becomes "Done（3s）".
     */
    String content = "";

    public SuccessDialog(@NonNull Context context, String s) {
        super(context, R.style.ActionSheetDialogStyle);
        content = s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_register_success);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        tv_timing = findViewById(R.id.tv_timing);
        // Runs after tv_timing is assigned, because the first tick fires at once and its message
        // updates that label.
        initTimer();
    }

    /**
     * TimerTask.run executes on the Timer's own thread, so the text update (the seconds left, in
     * arg1) and the finish are posted here. The handler belongs to the looper of the thread that
     * constructs the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            tv_timing.setText(content + "（"+msg.arg1+"s）");
        }
    };

    public interface OnFinishListener {
        void finish();
    }

    private OnFinishListener onFinishListener;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * Cancels any earlier timer and task first, so a repeat call replaces the running countdown
     * rather than adding a second one.
     */
    private void initTimer() {
        // 创建计时器
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer();
        if (mTimerTask!=null){
            mTimerTask.cancel();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // This tick ends the count: it stops the timer from inside its own task and posts
                // the finish step instead of a text update.
                if (remainingTime <= 1) {
                    remainingTime = 1;
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                        mTimerTask.cancel();
                    }
                    // The listener runs on the main thread, and not once the dialog is gone.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isShowing()) {
                                return;
                            }
                            if (onFinishListener != null) {
                                onFinishListener.finish();
                            }
                            SuccessDialog.this.dismiss();
                        }
                    });
                    return;
                }

                // 发送消息刷新UI
                Message message = new Message();
                message.what = 1;
                // The shown value is the count after this tick, e.g. 4 sends 3.
                message.arg1 = remainingTime - 1;
                handler.sendMessage(message);
                remainingTime--;
            }
        };
        // 开始计时器（0表示立即开始，1000表示每秒执行一次）
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closed before the end (back, a touch outside): the countdown stops with the dialog.
        Timer timer = mTimer;
        if (timer != null) {
            timer.cancel();
        }
    }
}
