/*
 * Circular badge that paints a filled circle in a settable colour behind a centred, white 11sp
 * text label. onMeasure forces the view into a square of the configured pixel size whatever its
 * parent asks for, and onDraw sizes the circle from the measured width.
 */
package com.prironor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prironor.utils.ViewUtils;

public class MetroStopLineIconView extends FrameLayout {

    private static final int FONT_SIZE = 11;
    /**
     * Default edge in dp, converted to pixels at construction; it is public so that callers can
     * pass it as a size.
     */
    public static final int DEFAULT_SIZE = 25;

    private Paint backgroundPaint;
    private TextView textName;
    private int size;

    public MetroStopLineIconView(@NonNull Context context) {
        super(context);
        size = (int) ViewUtils.dpToPx(DEFAULT_SIZE, getContext());
        backgroundPaint = new Paint();
        init();
    }

    public MetroStopLineIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        size = (int) ViewUtils.dpToPx(DEFAULT_SIZE, getContext());
        backgroundPaint = new Paint();
        init();
    }

    private void init() {
        // FrameLayout skips onDraw by default; this call lets the circle be painted.
        setWillNotDraw(false);
        backgroundPaint.setAntiAlias(true);
        textName = new TextViewMedium(getContext());
        textName.setTextColor(Color.WHITE);
        textName.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE);
        textName.setGravity(Gravity.CENTER);
        addView(textName);
    }

    public void setName(String value) {
        textName.setText(value);
    }

    public void setColor(int color) {
        backgroundPaint.setColor(color);
    }

    public void setSize(int sizeInDp) {
        size = (int) ViewUtils.dpToPx(sizeInDp, getContext());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        // Children are drawn afterwards in dispatchDraw, so the label sits on top of the circle.
        // At density 3 the 25dp default gives 75px, so the centre and the radius are both 37.
        canvas.drawCircle(width / 2, height / 2, width / 2, backgroundPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int size = MeasureSpec.makeMeasureSpec(this.size, MeasureSpec.EXACTLY);
        // Passing the same EXACTLY spec for both axes makes the view square and ignores the
        // parent's constraints.
        super.onMeasure(size, size);
    }
}
