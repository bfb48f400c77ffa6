/*
 * Decodes base64 image text, optionally led by a header ending in a comma, into bitmaps and
 * applies them as map category icons on image views, text views or plain bitmaps. Each category
 * helper prefers the decoded iconData and falls back to a drawable resource when iconData is null
 * or does not decode. The scaled variants use dimensionsForMaxSize to fit the longer side into a
 * dp-converted bound while keeping the aspect ratio.
 */
package com.prironor.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.prironor.R
import com.prironor.room.MapCategory
import com.prironor.utils.ViewUtils
import kotlin.math.max
import kotlin.math.roundToInt

fun String.toBitmap(): Bitmap? {
    // Keeps only the text after the last comma, so a header such as "data:image/png;base64," is
    // dropped; without a comma the whole string is decoded.
    val base64Payload = this.split(",").lastOrNull()
    if (base64Payload != null) {
        val decodedBytes = Base64.decode(base64Payload, Base64.DEFAULT)
        // Returns null when the bytes are not a supported image, while malformed base64 makes
        // Base64.decode throw instead.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }
    return null
}

fun ImageView.setBase64EncodedData(base64: String) {
    base64.toBitmap()?.let { setImageBitmap(it) }
}

fun ImageView.setMapCategoryIcon(category: MapCategory) {
    val iconBitmap = category.iconData?.toBitmap()
    if (iconBitmap != null) {
        // Both branches set padding and scale type, so the view never keeps values from an earlier
        // call with a different category.
        val padding = resources.getDimension(R.dimen.api_map_category_icon_padding).toInt()
        setPadding(padding, padding, padding, padding)
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImageBitmap(iconBitmap)
    } else {
        setPadding(0, 0, 0, 0)
        scaleType = ImageView.ScaleType.CENTER
        setImageResource(category.iconResource(context))
    }
}

fun MapCategory.getIconBitmap(context: Context): Bitmap {

    return iconData?.toBitmap()?.let {
        val scaledBitmapSize = it.dimensionsForMaxSize(ViewUtils.dpToPx(20f, context).toInt())
        Bitmap.createScaledBitmap(it, scaledBitmapSize.first, scaledBitmapSize.second, true)
    } ?: run {
        // The non-null assertion throws if the category's resource cannot be loaded as a drawable.
        val drawable = AppCompatResources.getDrawable(context, iconResource(context))!!
        drawable.toBitmap()
    }
}

fun MapCategory.getSmallIconBitmap(context: Context): Bitmap {

    return iconData?.toBitmap()?.let {
        val scaledBitmapSize = it.dimensionsForMaxSize(ViewUtils.dpToPx(10f, context).toInt())
        Bitmap.createScaledBitmap(it, scaledBitmapSize.first, scaledBitmapSize.second, true)
    } ?: run {
        val drawable = AppCompatResources.getDrawable(context, smallIconResourceId)!!
        drawable.toBitmap()
    }
}

fun TextView.setCompoundCategoryIcon(category: MapCategory) {
    val iconData = category.iconData
    iconData?.toBitmap()?.let {
        val scaledBitmapSize = it.dimensionsForMaxSize(ViewUtils.dpToPx(35f, context).toInt())
        val scaledBitmap = Bitmap.createScaledBitmap(it, scaledBitmapSize.first, scaledBitmapSize.second, true)
        setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(resources, scaledBitmap), null, null, null)
    } ?: run {
        setCompoundDrawablesRelativeWithIntrinsicBounds(category.iconResource(context), 0, 0, 0)
    }
}

/**
 * Returns (width, height) with the longer side equal to size; e.g. a 200x100 bitmap with size 40
 * gives divider 5 and (40, 20).
 */
fun Bitmap.dimensionsForMaxSize(size: Int): Pair<Int, Int> {
    return if (height == width) {
        Pair(size, size)
    } else {
        val biggestDimension = max(height, width).toFloat()
        val divider = biggestDimension / size
        if (height > width) {
            Pair((width / divider).roundToInt(), size)
        } else {
            Pair(size, (height / divider).roundToInt())
        }
    }
}
