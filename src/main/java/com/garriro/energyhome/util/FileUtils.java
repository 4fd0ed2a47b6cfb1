package com.garriro.energyhome.util;

import android.content.Context;

import java.io.File;

public class FileUtils {
    /**
     * The app's external cache directory (internal cache when there is no external storage), as a
     * path ending with a separator, so a file name can be appended directly.
     */
    public static String getCacheFile() {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
