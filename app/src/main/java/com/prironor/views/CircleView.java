/*
 * Draws one filled, anti-aliased circle whose paint colour is the view's only state. setColor
 * swaps that colour and asks for a redraw. onDraw recomputes size and centre from the current
 * dimensions and padding on every pass.
 */
package com.prironor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * A filled circle centred in the view, as wide as the smaller side after padding. Transparent
 * until setColor is called.
 */
public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        super(context);
        init();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.TRANSPARENT);
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: a 100 by 60 view with 10px padding on each side gives width 80 and height 40,
        // so radius 20 centred at (50, 30).
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        // Zero before layout, or when padding uses up the whole view.
        if (radius <= 0) {
            return;
        }

        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, paint);
    }
}
