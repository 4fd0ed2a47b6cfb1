/*
 * An EditText whose right compound drawable works as a clear button. The icon's visibility is
 * worked out again in updateClearIcon after every text change and every focus change. onTouchEvent
 * empties the text when a release lands on the icon.
 */
package com.garriro.energyhome.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.garriro.energyhome.R;

/**
 * An EditText that shows a clear icon at its right end while it is focused and not empty.
 * Tapping the icon empties the text.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.edit_clear);
        // setCompoundDrawables uses the drawable's own bounds, so they are set once here to the
        // icon's intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state; a view that has just been built has no focus, so the icon
        // starts hidden.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean visible = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only slot 2, the right drawable, is replaced; any left, top or bottom drawables set from
        // layout are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release counts as a tap on the icon only while the icon is shown and only in a strip
        // of the icon's width left of the right padding: width 400, padding 16 and icon 48 give x
        // ≥ 336.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // Emptying the text runs the TextWatcher, which hides the icon again.
            setText("");
            // The event is consumed so the EditText does not also handle it as a normal release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
