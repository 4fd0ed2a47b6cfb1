package com.garriro.energyhome.util;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The standard player, telling a listener when a video has played to its end.
 */
public class MyVideoPlayerStandard extends JzvdStd {

    PlayFinishListener playFinishListener;

    public MyVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayFinishListener(PlayFinishListener playFinishListener) {
        this.playFinishListener = playFinishListener;
    }

    /**
     * Reached when playback completes by itself, not when it is stopped or fails.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (playFinishListener != null) {
            playFinishListener.playEnd();
        }
    }

    public interface PlayFinishListener {
        void playEnd();
    }
}
