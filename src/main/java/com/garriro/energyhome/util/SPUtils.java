package com.garriro.energyhome.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in one private preferences file. The String methods use the application
 * context, so they work from any class; the boolean methods use the Context they are given.
 */
public class SPUtils {
    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        getSp(com.blankj.utilcode.util.Utils.getApp()).edit().putString(key, value).apply();
    }

    /**
     * An absent key gives "", never null.
     */
    public static String getString(String key) {
        return getSp(com.blankj.utilcode.util.Utils.getApp()).getString(key, "");
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
