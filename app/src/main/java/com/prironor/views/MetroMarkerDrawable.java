/*
 * Small metro-stop marker: a filled circle in the app background colour, ringed by equal arcs, one
 * for each line colour of the stop. Sizes are fixed at construction as 20dp square bounds and a
 * 15dp circle whose bounding rectangle is centred within them. The paints and the colour array are
 * built once from the stop, and draw only walks that array.
 */
package com.prironor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prironor.R;
import com.prironor.models.MetroStop;
import com.prironor.utils.ViewUtils;

import java.util.TreeSet;

public class MetroMarkerDrawable extends Drawable {

    private static final int SIZE = 20;
    private static final int STROKE_WIDTH = 3;

    private final RectF rectSize = new RectF();
    private final Paint strokePaint = new Paint();
    private final Paint backgroundPaint = new Paint();

    /**
     * Pixel sizes of the square bounds and of the ring's diameter, both set by initDimensions.
     */
    private int size, circleSize;
    /**
     * Line colours in ascending integer order, as the TreeSet iterates them; the array is never
     * empty after initPaints.
     */
    private int colors[];

    public MetroMarkerDrawable(MetroStop stop, Context context) {
        initDimensions(context);
        initPaints(stop, context);
    }

    private void initPaints(MetroStop stop, Context context) {
        // The stroke is centred on the rectangle's edge, so half of its width lies outside the
        // circle.
        strokePaint.setStrokeWidth(ViewUtils.dpToPx(STROKE_WIDTH, context));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.background));
        backgroundPaint.setAntiAlias(true);

        TreeSet<Integer> metroLineColors = stop.getColors();
        if (metroLineColors.isEmpty()) {
            // A stop without line colours gets a single black ring covering the full 360 degrees.
            colors = new int[]{ Color.BLACK };
        } else {
            colors = new int[metroLineColors.size()];
            int index = 0;
            for (Integer color : metroLineColors) {
                colors[index] = color;
                index++;
            }
        }
    }

    private void initDimensions(Context context) {
        size = (int) ViewUtils.dpToPx(SIZE, context);
        circleSize = (int) ViewUtils.dpToPx(SIZE - 5, context);
        final int center = size / 2;
        rectSize.set(0.0f, 0.0f, circleSize, circleSize);
        // At density 2, size is 40 and circleSize is 30, so the rectangle moves to (5,5,35,35);
        // the 6px stroke then reaches from 2 to 38, still inside the 40px bounds.
        rectSize.offset(center - (float)circleSize / 2.0f, center - (float)circleSize / 2.0f);
        setBounds(0, 0, size, size);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final int center = getBounds().width() / 2;
        canvas.drawCircle(center, center, circleSize / 2.0f, backgroundPaint);
        // One equal arc segment per line colour around the circle
        float startAngle = 45f;
        // Angles run clockwise from the positive x axis. With three colours each arc spans 120
        // degrees, covering 45 to 165, 165 to 285 and 285 to 405.
        final float intervalAngle = 360f / colors.length;
        for (int color : colors) {
            strokePaint.setColor(color);
            canvas.drawArc(rectSize, startAngle, intervalAngle, false, strokePaint);
            startAngle += intervalAngle;
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
