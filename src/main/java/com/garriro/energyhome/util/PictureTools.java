package com.garriro.energyhome.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the picture selector's gallery for images. The result comes back to the activity's
 * onActivityResult with requestCode PictureConfig.CHOOSE_REQUEST.
 */
public class PictureTools {

    /**
     * One image at a time.
     */
    public static void gallery(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Up to max images.
     */
    public static void gallery1(Activity activity, int max) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(max)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
