/*
 * Fixed-size marker drawable that paints a shadowed, anti-aliased circle inset from its square
 * bounds and centres an unscaled icon bitmap on it. The icon and colour come either from a
 * resource id and an explicit colour or from a map category, and the category form uses a slightly
 * larger inset. Both constructors set the bounds to 42dp square, so the drawable is ready to draw
 * without further setup.
 */
package com.prironor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prironor.extensions.DrawableUtils;
import com.prironor.helpers.ImageView_Base64Kt;
import com.prironor.room.MapCategory;
import com.prironor.utils.ViewUtils;

public class MapMarkerDrawable extends Drawable {

    private final Paint paint = new Paint();
    private final Paint backgroundColor = new Paint();
    private final Bitmap bitmap;
    /**
     * size is the edge of the bounds in pixels; padding is the gap between the circle and the
     * bounds, 3dp or 4dp depending on the constructor.
     */
    private final int size, padding;

    public MapMarkerDrawable(int resId, int color, Context context) {
        bitmap = DrawableUtils.Companion.convertToBitmap(context, resId);
        size = (int) ViewUtils.dpToPx(42, context);
        padding = (int) ViewUtils.dpToPx(3, context);
        setBounds(0, 0, size, size);
        backgroundColor.setColor(color);
        backgroundColor.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The shadow has a 5px blur and a 1dp downward offset, with no sideways offset.
        backgroundColor.setShadowLayer(5.0f, 0.0f, ViewUtils.dpToPx(1, context), Color.parseColor("#66000000"));
    }

    public MapMarkerDrawable(MapCategory mapCategory, Context context) {
        bitmap = ImageView_Base64Kt.getIconBitmap(mapCategory, context);
        size = (int) ViewUtils.dpToPx(42, context);
        padding = (int) ViewUtils.dpToPx(4, context);
        setBounds(0, 0, size, size);
        backgroundColor.setColor(mapCategory.getParsedColor());
        backgroundColor.setFlags(Paint.ANTI_ALIAS_FLAG);
        backgroundColor.setShadowLayer(5.0f, 0.0f, ViewUtils.dpToPx(1, context), Color.parseColor("#66000000"));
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
        final int center = (int)(size * 0.5);
        // The radius is half the size minus the inset. At density 2, size is 84, center is 42 and
        // padding is 6, giving a radius of 36px.
        canvas.drawCircle(center, center, center - padding, backgroundColor);
        // The icon keeps its own size, so an icon wider than the circle's diameter extends past
        // the circle's edge.
        canvas.drawBitmap(bitmap, center - bitmap.getWidth() / 2, center - bitmap.getHeight() / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Translucent because everything outside the inset circle is left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
