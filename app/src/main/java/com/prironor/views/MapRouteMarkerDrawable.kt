/*
 * Draws a fixed-size round map marker: a shadowed disc in the given colour, holding either centred
 * white text or, when the text is empty, a centred icon bitmap. Size, padding and text size come
 * from dp values through ViewUtils. The bounds are set at construction, so the drawable can draw
 * before any caller sets them.
 */
package com.prironor.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.prironor.R
import com.prironor.helpers.getIconBitmap
import com.prironor.room.MapCategoryUtils
import com.prironor.utils.ViewUtils

class MapRouteMarkerDrawable(
    private val text: String,
    private val context: Context,
    @ColorInt color: Int
) : Drawable() {

    private val size = ViewUtils.dpToPx(40f, context).toInt()
    private val padding = ViewUtils.dpToPx(3f, context).toInt()

    private val backgroundColor: Paint = Paint().apply {
        setColor(color)
        setFlags(Paint.ANTI_ALIAS_FLAG)
        // A translucent black shadow, offset 1dp downward, with a 5px blur.
        setShadowLayer(5f, 0f, ViewUtils.dpToPx(1f, context), Color.parseColor("#66000000"))
    }

    private val textPaint: Paint = Paint().apply {
        setColor(Color.WHITE)
        setFlags(Paint.ANTI_ALIAS_FLAG)
        setTextSize(ViewUtils.dpToPx(18f, context))
        setTypeface(ResourcesCompat.getFont(context, R.font.gotham_ssm_black))
    }

    init {
        setBounds(0, 0, size, size)
    }

    override fun getIntrinsicWidth(): Int {
        return size
    }

    override fun getIntrinsicHeight(): Int {
        return size
    }

    override fun draw(canvas: Canvas) {
        val center = size / 2
        // The padding shrinks the disc so that it and its shadow stay inside the square. For
        // example, size 120px and padding 9px give centre 60 and radius 51.
        val radius = (size / 2 - padding).toFloat()
        canvas.drawCircle(center.toFloat(), center.toFloat(), radius, backgroundColor)

        if (text.isNotEmpty()) {
            val textBounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, textBounds)

            // Centres the measured glyph box. With width 30 and height 20 in a 120px square, x is
            // 45 and the baseline is 70, which puts the box top at 50. Integer division drops odd
            // remainders.
            val textX = (size - textBounds.width()) / 2
            val textBaseline = (size - textBounds.height()) / 2 + textBounds.height()

            canvas.drawText(
                    text,
                    0,
                    text.length,
                    textX.toFloat(),
                    textBaseline.toFloat(),
                    textPaint
            )
        } else {
            // When there is no text, the bitmap is fetched on every draw and centred on the disc.
            val bitmap = MapCategoryUtils.getRoutesTicketCategory().getIconBitmap(context)

            canvas.drawBitmap(
                    bitmap,
                    (center - bitmap.getWidth() / 2).toFloat(),
                    (center - bitmap.getHeight() / 2).toFloat(),
                    Paint()
            )
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
