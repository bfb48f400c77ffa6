/*
 * Builds a bottom-left to top-right GradientDrawable from color strings, keeping only those that
 * parse and padding the result to at least two stops.
 */
package com.prironor.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import kotlin.math.roundToInt

fun createGradient(vararg colors: String?): GradientDrawable {
    return GradientDrawable().apply {
        // Unparseable colors are logged and dropped instead of throwing.
        this.colors = colors.mapNotNull { color ->
            color.runCatching { Color.parseColor(this) }.getOrElse {
                Log.e("DrawableUtils", "Couldn't parse color: $color for gradient")
                // Returning null lets mapNotNull skip this entry.
                null
            }
        }.toIntArray().let { colorList ->
            when (colorList.size) {
                // With no usable color, both stops are 0, which is fully transparent.
                0 -> intArrayOf(0, 0)
                // A single color is doubled, so "#FF0000" gives a solid red fill.
                1 -> intArrayOf(colorList.first(), colorList.first())
                else -> colorList
            }
        }
        // 0.9 × 255 = 229.5, which rounds to 230.
        alpha = (0.9 * 255).roundToInt()
        orientation = GradientDrawable.Orientation.BL_TR
    }
}
