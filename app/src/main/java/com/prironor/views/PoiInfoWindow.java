/*
 * Map info window that lists point-of-interest titles as white, clickable text rows over a
 * rounded, shadowed background painted in onDraw. It fills in one of two ways: setItem shows one
 * item, with an optional arrow and no icon, while setItems shows several items, each with its
 * category icon, tints the background with that category's colour and hides the arrow. A click on
 * a row is passed to the LayerManager listener together with the item and its location.
 */
package com.prironor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prironor.R;
import com.prironor.databinding.ViewPoiInfoWindowBinding;
import com.prironor.helpers.ImageView_Base64Kt;
import com.prironor.layers.InfoWindowItem;
import com.prironor.layers.LayerManager;
import com.prironor.room.Location;
import com.prironor.room.MapCategory;
import com.prironor.utils.ViewUtils;

import java.util.List;

public class PoiInfoWindow extends FrameLayout {

    private int textViewPadding;
    private final float cornerRadius;
    private final Paint backgroundPaint = new Paint();
    private final RectF backgroundRect = new RectF();

    private final ViewPoiInfoWindowBinding binding;
    /**
     * Only the listener constructor sets this field; views inflated with attributes keep it null,
     * and clicks on their rows are ignored.
     */
    private LayerManager.Listener listener;

    public PoiInfoWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewPoiInfoWindowBinding.inflate(LayoutInflater.from(context), this);
        cornerRadius = getResources().getDimension(R.dimen.base_corner_radius_medium);
        init(context);
    }

    public PoiInfoWindow(Context context, LayerManager.Listener listener) {
        super(context);
        binding = ViewPoiInfoWindowBinding.inflate(LayoutInflater.from(context), this);
        this.listener = listener;
        cornerRadius = getResources().getDimension(R.dimen.base_corner_radius_medium);
        init(context);
    }

    private void init(Context context) {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // These values are raw pixels, not dp, and match the 10px inset that onDraw applies to the
        // background on the left, right and bottom.
        setPadding(10, 0, 10, 10);
        textViewPadding = (int) getResources().getDimension(R.dimen.base_view_margin_half);
        setWillNotDraw(false);
        backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The shadow has a 5px blur and is shifted 1dp down.
        backgroundPaint.setShadowLayer(5.0f, 0.0f, ViewUtils.dpToPx(1, context), Color.parseColor("#66000000"));
    }

    public void setColor(int color) {
        backgroundPaint.setColor(color);
    }

    public void setItem(InfoWindowItem infoWindowItem, Location location) {
        setItem(infoWindowItem, location, true);
    }

    public void setItem(InfoWindowItem infoWindowItem, Location location, boolean showArrow) {
        // Earlier rows are cleared first, so each call shows exactly one item.
        binding.poiContainer.removeAllViews();
        binding.poiArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        // null cannot be a boolean, so this call resolves to the private overload that takes a
        // MapCategory, and the row gets no icon.
        setItem(infoWindowItem, location, null);
    }

    public void setItems(List<? extends InfoWindowItem> items, MapCategory currentCategory) {
        binding.poiContainer.removeAllViews();
        // The whole background takes the current category's colour, replacing any colour given to
        // setColor.
        backgroundPaint.setColor(currentCategory.getParsedColor());
        binding.poiArrow.setVisibility(View.GONE);

        for (InfoWindowItem item : items) {
            // The location is null here, so clicks on these rows give the listener a null
            // location.
            setItem(item, null, currentCategory);
        }
    }

    private void setItem(InfoWindowItem infoWindowItem, Location location, MapCategory category) {
        TextView textView = new TextViewMedium(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The title is trimmed so that leading or trailing whitespace does not widen the row.
        textView.setText(infoWindowItem.getTitle(textView.getResources()).trim());
        textView.setPadding(textViewPadding, textViewPadding, textViewPadding, textViewPadding);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The listener is read when the row is clicked, not when the row is created.
        textView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInfoWindowClick(infoWindowItem, location);
            }
        });
        if (category != null) {
            textView.setCompoundDrawablePadding((int) ViewUtils.dpToPx(5, getContext()));
            ImageView_Base64Kt.setCompoundCategoryIcon(textView, category);
        }
        binding.poiContainer.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 300x120 view the rectangle is (10,0,290,110), leaving 10px unpainted on the left,
        // right and bottom and none at the top.
        backgroundRect.set(10.0f,
                0.0f,
                getWidth() - 10,
                getHeight() - 10);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
        super.onDraw(canvas);
    }
}
