/*
 * Vertical card that shows a tip title, plain or HTML tip text and an optional button, all from a
 * binding inflated into this layout. On top of the background resource, onDraw adds a small filled
 * triangle in the bubble_tint colour near the top-left corner. The button stays hidden until
 * setTipButton is given non-null text.
 */
package com.prironor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prironor.R;
import com.prironor.databinding.ViewEricsTipBinding;
import com.prironor.helpers.HtmlHelper;

import javax.annotation.Nullable;

import kotlin.jvm.functions.Function0;

public class EricsTip extends LinearLayout {

    private final Path path = new Path();
    private final Paint backgroundPaint = new Paint();

    /**
     * These initialisers run after the super constructor returns and before the constructor body,
     * so resources and context are already available here.
     */
    private final float popupPadding = getResources().getDimension(R.dimen.popup_padding);
    private final float cornerRadius = getResources().getDimension(R.dimen.base_corner_radius_medium);
    private final int backgroundColor = getContext().getColor(R.color.bubble_tint);
    private final ViewEricsTipBinding binding;

    public EricsTip(Context context) {
        super(context);
        binding = ViewEricsTipBinding.inflate(LayoutInflater.from(context), this);
        init();
    }

    public EricsTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewEricsTipBinding.inflate(LayoutInflater.from(context), this);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.background_erics_tip);
        // LinearLayout skips onDraw by default; without this the triangle would never be painted.
        setWillNotDraw(false);
        setOrientation(LinearLayout.VERTICAL);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        binding.ericsTipButton.setVisibility(GONE);
    }

    public void setTipTitle(String value) {
        binding.ericsTipTitle.setText(value);
    }

    public void setTipText(String value) {
        binding.ericsTipText.setText(value);
    }

    public void setTipText(String value, @Nullable Html.ImageGetter imageGetter) {
        // Renders the value as HTML through HtmlHelper; the imageGetter may be null.
        HtmlHelper.INSTANCE.setHTMLText(binding.ericsTipText, value, imageGetter);
    }

    /**
     * A null value hides the button, while a null onButtonClick leaves a visible button whose
     * clicks do nothing. Each call replaces the previous click listener.
     */
    public void setTipButton(@Nullable String value, @Nullable Function0 onButtonClick) {
        if (value != null) {
            binding.ericsTipButton.setText(value);
            binding.ericsTipButton.setVisibility(VISIBLE);
            binding.ericsTipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onButtonClick != null) {
                        onButtonClick.invoke();
                    }
                }
            });
        } else {
            binding.ericsTipButton.setVisibility(GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Small triangle at the top-left corner, pointing up
        path.reset();
        // The vertices are (0, r), (p, r) and (p, r + p) for radius r and padding p; with r = 8
        // and p = 12 that gives (0,8), (12,8) and (12,20).
        path.moveTo(0, cornerRadius);
        path.rLineTo(popupPadding, 0);
        path.rLineTo(0, popupPadding);
        path.rLineTo(-popupPadding, -popupPadding);
        path.close();

        canvas.drawPath(path, backgroundPaint);
    }
}
