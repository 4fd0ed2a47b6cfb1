/*
 * Clips the canvas to a rounded rectangle of the view's current size before the image view draws,
 * so the picture is cut at the corners.
 */
package com.garriro.energyhome.view.roundImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garriro.energyhome.util.UIUtils;

/**
 * An ImageView with corners rounded by 5dp.
 */
public class RoundImageView extends AppCompatImageView {
    private Path path = new Path();
    private RectF rect = new RectF();
    private float radius = UIUtils.dip2px(5);

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // The path is reused between frames, so it is cleared first; otherwise each draw would add
        // another rectangle.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
