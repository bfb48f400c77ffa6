/*
 * Fixed-size drawable that paints a filled, anti-aliased circle and centres an unscaled icon
 * bitmap on it. Each constructor resolves the bitmap and the circle colour, either from a resource
 * id and an explicit colour or from a map category's icon and parsed colour. Each also sets the
 * bounds itself, so the drawable can be drawn straight away. Only the resource-id constructor adds
 * a drop shadow to the circle.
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

public class CategoryIconDrawable extends Drawable {

    private final Paint paint = new Paint();
    private final Paint backgroundColor = new Paint();
    private final Bitmap bitmap;
    /**
     * Edge length in pixels of the 42dp square; it serves as both intrinsic dimensions and as the
     * circle's diameter.
     */
    private final int size;

    public CategoryIconDrawable(int resId, int color, Context context) {
        bitmap = DrawableUtils.Companion.convertToBitmap(context, resId);
        size = (int) ViewUtils.dpToPx(42, context);
        setBounds(0, 0, size, size);
        backgroundColor.setColor(color);
        backgroundColor.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The shadow has a 5px blur and is pushed 1dp downward with no horizontal offset.
        backgroundColor.setShadowLayer(5.0f, 0.0f, ViewUtils.dpToPx(1, context), Color.parseColor("#66000000"));
    }

    public CategoryIconDrawable(MapCategory mapCategory, Context context) {
        bitmap = ImageView_Base64Kt.getIconBitmap(mapCategory, context);
        size = (int) ViewUtils.dpToPx(42, context);
        setBounds(0, 0, size, size);
        backgroundColor.setColor(mapCategory.getParsedColor());
        backgroundColor.setFlags(Paint.ANTI_ALIAS_FLAG);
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
        // The radius equals center, so the circle touches every edge of the bounds.
        canvas.drawCircle(center, center, center, backgroundColor);
        // The bitmap is centred at its own size and never scaled. At density 3, size is 126px and
        // center is 63, so a 60px icon starts at (33,33).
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
        // Reported as translucent because the corners outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
