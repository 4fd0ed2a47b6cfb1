package com.garriro.energyhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.garriro.energyhome.util.SPUtils;

/**
 * Text size slider with four steps (small, standard, large, extra large). It starts at the
 * multiple saved under "textSizeMultiple" (standard when none) and reports the multiple of each
 * step it is moved to.
 */
public class CustomSeekBar extends SeekBar {
    /** The multiples of the steps, as they are saved and parsed elsewhere. */
    private static final String[] SIZES = {"0.8", "1", "1.2", "1.4"};

    private OnTextSizeChangeListener onTextSizeChangeListener;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(SIZES.length - 1);
        setProgress(indexOf(SPUtils.getString("textSizeMultiple")));
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onTextSizeChangeListener != null) {
                    onTextSizeChangeListener.onTextSizeChange(SIZES[progress]);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** The step nearest to the saved multiple. */
    private static int indexOf(String multiple) {
        float value;
        try {
            value = Float.parseFloat(multiple);
        } catch (NumberFormatException e) {
            value = 1f;
        }
        int best = 0;
        for (int i = 1; i < SIZES.length; i++) {
            if (Math.abs(Float.parseFloat(SIZES[i]) - value) < Math.abs(Float.parseFloat(SIZES[best]) - value)) {
                best = i;
            }
        }
        return best;
    }

    public void setOnTextSizeChangeListener(OnTextSizeChangeListener onTextSizeChangeListener) {
        this.onTextSizeChangeListener = onTextSizeChangeListener;
    }

    public interface OnTextSizeChangeListener {
        void onTextSizeChange(String size);
    }
}
