/*
 * Horizontal progress bar that paints a grey track and a mint fill in proportion to a value from 0
 * to 1, both clipped to a rounded rectangle. A centred white label shows the value as a whole
 * percentage. setPercentage clamps the value, refreshes the label and requests a redraw, and
 * onDraw rebuilds the clip path at the current size on every draw.
 */
package com.prironor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prironor.R;

public class ProgressBar extends FrameLayout {

    private Paint paint = new Paint();
    private Paint greyFill = new Paint();
    private Paint greenFill = new Paint();
    private RectF size = new RectF();
    private Path clipPath = new Path();
    private float popupCornerRadius;
    /**
     * A fraction from 0 to 1 that starts at 0, so the label reads 0% after init.
     */
    private float percentageValue = 0;
    private TextView textView;

    public ProgressBar(Context context) {
        super(context);
        init();
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The label is a child view, so it is drawn after onDraw and sits over both fills.
        textView = new TextViewBlack(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
        addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setWillNotDraw(false);
        greyFill.setStyle(Paint.Style.FILL);
        greyFill.setColor(getContext().getColor(R.color.grey));
        greyFill.setFlags(Paint.ANTI_ALIAS_FLAG);
        greenFill.setStyle(Paint.Style.FILL);
        greenFill.setColor(getContext().getColor(R.color.dark_mint));
        greenFill.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getContext().getColor(R.color.grey));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        popupCornerRadius = getResources().getDimension(R.dimen.base_corner_radius);
        updateTextValue();
    }

    public void setPercentage(float value) {
        // An equal value returns before clamping, which avoids a redundant redraw.
        if (value == percentageValue) {
            return;
        }
        // Out-of-range input is clamped, so -0.2 becomes 0 and 1.7 becomes 1.
        if (value < 0) {
            value = 0;
        } else if (value > 1) {
            value = 1;
        }
        percentageValue = value;
        updateTextValue();
        invalidate();
    }

    private void updateTextValue() {
        // The cast truncates, so 0.456 shows as 45% and the label never rounds up.
        textView.setText(String.format("%s%%", (int)(percentageValue * 100)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int w = canvas.getWidth();
        final int h = getHeight();
        this.size.set(0, 0, w, h);
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.size, popupCornerRadius, popupCornerRadius, Path.Direction.CW);
        // Clipping before both fills gives each of them the rounded corners without a separate
        // rounded draw.
        canvas.clipPath(this.clipPath);
        canvas.drawRect(0, 0, w, h, greyFill);
        // The fill width scales with the value; on a 200px-wide view, a value of 0.25 paints from
        // 0 to 50.
        canvas.drawRect(0, 0, w * percentageValue, h, greenFill);
        super.onDraw(canvas);
    }
}
