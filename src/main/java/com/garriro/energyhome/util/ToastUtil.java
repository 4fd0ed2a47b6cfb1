/*
 * Shows short or long toasts with the application context from any thread. Both public methods go
 * through toast, which shows the toast at once on the main thread and otherwise posts the same
 * call to a handler on the main looper.
 */
package com.garriro.energyhome.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts with the application context. Calls from other threads are posted to the main thread.
 */
public class ToastUtil {
    /**
     * Bound to the main looper when the class loads, so anything it posts runs on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void toastLongMessage(String message) {
        toast(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(String message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    private static void toast(final String message, final int duration) {
        // A thread without a looper has myLooper() null, so it takes the posting branch as well.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(com.blankj.utilcode.util.Utils.getApp(), message, duration).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(com.blankj.utilcode.util.Utils.getApp(), message, duration).show();
                }
            });
        }
    }
}
