/*
 * An ImageView that clips each draw to a circle centred in the view.
 */
package com.garriro.energyhome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView clipped to the largest circle that fits its centre.
 */
public class CircleImageView extends AppCompatImageView {
    private Path path = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The same Path is reused on every draw, so it is emptied before the new circle is added.
        path.reset();
        // The radius is half the shorter side: a 200×100 view gets a circle of radius 50 centred
        // at (100, 50).
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Clipping has to come before super.onDraw so the image is drawn inside the circle only.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
