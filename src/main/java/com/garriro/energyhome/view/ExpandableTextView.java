package com.garriro.energyhome.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text shown in at most maxLines lines, ending in "...展开" when it is longer; a tap opens the
 * whole text, ending in "收起", and another tap closes it again. The lines are measured at the
 * width given to initWidth, so call it before setOriginalText.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = "展开";
    private static final String CLOSE_SUFFIX = "收起";

    private CharSequence closedText;
    private CharSequence openedText;
    private int initWidth;
    private int maxLines = Integer.MAX_VALUE;
    private boolean opened;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private int openSuffixColor = Color.parseColor("#E20022");
    private int closeSuffixColor = Color.parseColor("#E20022");

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initWidth(int width) {
        initWidth = width;
    }

    /**
     * The number of lines shown while closed; the opened text is not limited.
     */
    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    /**
     * Whether "收起" goes on a line of its own below the opened text.
     */
    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        opened = false;
        int width = initWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || layout(text, width).getLineCount() <= maxLines) {
            closedText = null;
            setOnClickListener(null);
            setText(text);
            return;
        }
        // Cut the text at the end of the last shown line, then shorten it until the ellipsis and
        // the suffix fit in the same lines.
        int end = layout(text, width).getLineEnd(maxLines - 1);
        SpannableStringBuilder closed;
        do {
            closed = new SpannableStringBuilder(text.subSequence(0, end)).append(ELLIPSIS);
            appendSuffix(closed, OPEN_SUFFIX, openSuffixColor);
            end--;
        } while (end > 0 && layout(closed, width).getLineCount() > maxLines);
        closedText = closed;
        SpannableStringBuilder open = new SpannableStringBuilder(text);
        open.append(closeInNewLine ? "\n" : " ");
        appendSuffix(open, CLOSE_SUFFIX, closeSuffixColor);
        openedText = open;
        setText(closedText);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOpenClose();
            }
        });
    }

    private void switchOpenClose() {
        opened = !opened;
        CharSequence target = opened ? openedText : closedText;
        if (!hasAnimation) {
            setText(target);
            return;
        }
        int from = getHeight();
        int to = layout(target, initWidth - getPaddingLeft() - getPaddingRight()).getHeight()
                + getPaddingTop() + getPaddingBottom();
        setText(target);
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().height = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                requestLayout();
            }
        });
        animator.start();
    }

    private void appendSuffix(SpannableStringBuilder builder, String suffix, int color) {
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private StaticLayout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
