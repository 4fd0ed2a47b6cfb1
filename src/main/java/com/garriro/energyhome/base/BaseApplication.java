package com.garriro.energyhome.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.garriro.energyhome.util.SPUtils;

/**
 * Hands the application to the utility library, whose context the preferences and toasts use.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        if ("".equals(SPUtils.getString("textSizeMultiple"))) SPUtils.saveString("textSizeMultiple", "1");
    }
}
