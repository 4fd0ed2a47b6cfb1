/*
 * Checks that the text-size slider on the mine screen saves a size multiple at once and redraws
 * its sample texts with it, that leaving the screen posts one TextSizeEvent telling whether the
 * size changed, and that an activity's detail page later draws its content at 13sp times the saved
 * multiple. The slider steps run in order and share one Changes subscriber, so each later
 * assertion depends on the events collected before it.
 */
package com.garriro.energyhome.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.TextView;

import com.garriro.energyhome.R;
import com.garriro.energyhome.common.activity.MainActivity;
import com.garriro.energyhome.event.TextSizeEvent;
import com.garriro.energyhome.home.activity.HdDetailActivity;
import com.garriro.energyhome.mine.MineTestCase;
import com.garriro.energyhome.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Job 12: the slider saves the text size multiple, and an activity's detail page is drawn with it.
 */
public class TextSizeTest extends MineTestCase {
    /** Keeps the isChange of every TextSizeEvent posted. */
    public static class Changes {
        /**
         * Entries are kept in posting order, and the list is never cleared, so later assertions
         * see every event from both registrations.
         */
        final List<Boolean> seen = new ArrayList<>();

        @Subscribe
        public void on(TextSizeEvent event) {
            seen.add(event.isChange);
        }
    }

    /**
     * Reads the factor of the first RelativeSizeSpan in the sample's text. The text must be
     * Spanned and carry at least one such span, or the cast or the [0] index throws.
     */
    private static float multiple(TextView sample) {
        Spanned text = (Spanned) sample.getText();
        return text.getSpans(0, text.length(), RelativeSizeSpan.class)[0].getSizeChange();
    }

    @Test
    public void sliderSavesTheMultipleAndTheDetailPageUsesIt() {
        MainActivity main = loginAsAdmin();
        TextSizeActivity size = entry(main, R.id.rl_textSize, TextSizeActivity.class);
        // Progress 1 is the starting step and maps to the multiple "1"; progress 3 maps to "1.4",
        // as the following assertions show.
        assertEquals(1, size.seekBar.getProgress());
        size.seekBar.setProgress(3);
        assertEquals("1.4", SPUtils.getString("textSizeMultiple"));
        assertEquals(1.4f, multiple(size.tv1), 0.001f);
        size.seekBar.setProgress(1);
        assertEquals("1", SPUtils.getString("textSizeMultiple"));
        assertEquals(1f, multiple(size.tv3), 0.001f);
        // Leaves the slider at 1.4, so the leave event reports a change and the detail page below
        // is drawn with 1.4.
        size.seekBar.setProgress(3);
        Changes changes = new Changes();
        // Registering only around the back click captures just the event posted on leaving.
        EventBus.getDefault().register(changes);
        click(size, R.id.tv_back);
        EventBus.getDefault().unregister(changes);
        assertTrue(size.isFinishing());
        assertEquals(Collections.singletonList(true), changes.seen);
        // A freshly opened screen restores progress 3 from the saved multiple.
        assertEquals(3, entry(main, R.id.rl_textSize, TextSizeActivity.class).seekBar.getProgress());

        // Only the back key leaves, once however long it is held.
        TextSizeActivity keys = entry(main, R.id.rl_textSize, TextSizeActivity.class);
        // The list already holds the first leave's true, so this leave must add exactly one entry.
        EventBus.getDefault().register(changes);
        keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(keys.isFinishing());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        keys.dispatchKeyEvent(back);
        // A repeat of the same back press, 500 ms later with repeat count 1, must not post a
        // second event.
        keys.dispatchKeyEvent(KeyEvent.changeTimeRepeat(back, back.getEventTime() + 500, 1));
        EventBus.getDefault().unregister(changes);
        assertTrue(keys.isFinishing());
        // The second leave reports false because the slider was not moved on this visit.
        assertEquals(Arrays.asList(true, false), changes.seen);

        // A followed activity's page: its text is 13sp times the multiple.
        AttentionHdActivity followed = entry(main, R.id.tv_hd, AttentionHdActivity.class);
        waitForTime(() -> followed.rv_hd.getAdapter().getItemCount() > 0);
        click(row(followed.rv_hd, 0).findViewById(R.id.ll_root));
        HdDetailActivity detail = next(followed, HdDetailActivity.class);
        // 13sp × 1.4 = 18.2sp, converted to pixels with the page's display metrics, e.g. 36.4 px
        // at a scaled density of 2.
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13 * 1.4f, detail.getResources().getDisplayMetrics());
        TextView content = detail.findViewById(R.id.tv_content);
        waitFor(() -> Math.abs(content.getTextSize() - expected) < 0.01f);
    }
}
