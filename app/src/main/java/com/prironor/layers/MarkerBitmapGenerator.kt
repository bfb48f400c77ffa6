/*
 * Turns POIs into map marker bitmaps for one marker id, drawing the icon for the item's category
 * and stacking round badges for its subcategories onto it. Finished markers are cached under a
 * string key built from the category slug, the listener's extra marker id and the subcategory
 * names, so POIs with the same key share one Bitmap instance. Badge bitmaps are cached separately
 * by subcategory id and reused across markers. The listener supplies both the per-item extra
 * identifier and the base drawable. Nothing in this class removes entries from either cache.
 */
package com.prironor.layers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.prironor.helpers.getSmallIconBitmap
import com.prironor.layers.models.MarkerIdentifier
import com.prironor.room.MapCategory
import com.prironor.room.dto.MapItemDto
import com.prironor.utils.ViewUtils

/**
 * Class to generate marker bitmaps for POIs on a map
 *
 * Most POIs are simply shown with the default icon for their main map category. However, items
 * sometimes have additional subcategories which are indicated by adding an additional icon to the
 * marker image.
 *
 * Furthermore, markers may have an extra identifier which changes the drawable used for them.
 *
 * This class allows consuming code to pass a "complex" POI and generate an image for it, using a
 * known category ID
 */
class MarkerBitmapGenerator(
    private val context: Context,
    private val markerSize: Int,
    private val listener: Listener,
) {
    /**
     * Finished marker bitmaps, keyed by the string from buildImageIdentifier.
     */
    private val categoryImages = HashMap<String, Bitmap>()
    /**
     * Badge bitmaps, keyed by mapCategoryId, so each subcategory is drawn once and shared by every
     * marker that shows it.
     */
    private val subcategoryImages = HashMap<String, Bitmap>()

    /**
     * Returns itemId to bitmap; POIs with no category for markerId are skipped, and a repeated
     * itemId keeps the bitmap of its last POI.
     */
    fun generateImages(markerId: String, pois: List<MapItemDto>): Map<String, Bitmap> {
        val allMarkerBitmaps = mutableMapOf<String, Bitmap>()
        pois.forEach { mapItemDto ->
            val category = mapItemDto.getMarkerCategory(markerId) ?: return@forEach
            val item = mapItemDto.item

            val identifier = buildImageIdentifier(category.slug, mapItemDto)
            val categoryImage = if (!categoryImages.containsKey(identifier)) {
                val subcategories = mapItemDto.getSubcategories(category.slug)

                // The canvas grows by this padding only when there are badges to draw; a plain
                // marker keeps the drawable's intrinsic size.
                val padding = ViewUtils.dpToPx(14f, context).toInt()

                // A null drawable from the listener throws here.
                val drawable = listener.getMarkerDrawable(category, listener.getMarkerExtraIdentifier(item.itemId))!!
                val markerBitmap = drawable.toBitmap(
                    if (subcategories.isEmpty()) drawable.intrinsicWidth else markerSize + padding,
                    if (subcategories.isEmpty()) drawable.intrinsicHeight else markerSize + padding
                )
                val canvas = Canvas(markerBitmap)

                // Half the marker size, which is also the badge width, so width - centerY -
                // marginEnd puts a badge's left edge one badge width in from the right.
                val centerY = markerSize / 2

                // subcategories are drawn last to first; index counts the icons drawn so far
                for ((index, subcategory) in subcategories.reversed().withIndex()) {
                    val subBitmap = createSubcategoryBitmap(subcategory)

                    // With markerSize 100 at density 1 and two subcategories, the width is 114:
                    // the last one (index 0) goes at x 64, y 42, and the other at x 58, y 0. A
                    // single badge gets x 58, y 0. Any third or later badge reuses the index-0
                    // position.
                    var subCategoryMarginEnd =
                        ViewUtils.dpToPx(if (subcategories.size > 1) 0f else 2f, context).toInt()
                    var subCategoryMarginTop = centerY - ViewUtils.dpToPx(8f, context).toInt()
                    if (index == 1 || subcategories.size == 1) {
                        subCategoryMarginEnd = ViewUtils.dpToPx(6f, context).toInt()
                        subCategoryMarginTop = 0
                    }

                    canvas.drawBitmap(
                        subBitmap!!,
                        (markerBitmap.width - centerY - subCategoryMarginEnd).toFloat(),
                        subCategoryMarginTop.toFloat(),
                        null
                    )
                }

                // The bitmap is cached before it is returned, so later POIs with the same key skip
                // all drawing.
                categoryImages[identifier] = markerBitmap
                markerBitmap
            } else {
                categoryImages[identifier]!!
            }

            allMarkerBitmaps[item.itemId] = categoryImage
        }

        return allMarkerBitmaps
    }

    /**
     * Concatenates without separators, e.g. slug "park", no extra id and subcategories "A", "B"
     * give "parkAB". The extra id is included because it changes which drawable the listener
     * returns.
     */
    private fun buildImageIdentifier(mainCategoryId: String, mapItemDto: MapItemDto): String {
        val subcategories = mapItemDto.getSubcategories(mainCategoryId)

        val identifier = StringBuilder(mainCategoryId)
        // An item with no extra identifier adds nothing to the key.
        val markerTypeId = listener.getMarkerExtraIdentifier(mapItemDto.item.itemId)?.markerId ?: ""
        identifier.append(markerTypeId)
        subcategories.forEach { identifier.append(it.name) }
        return identifier.toString()
    }

    private fun createSubcategoryBitmap(subcategory: MapCategory): Bitmap? {
        if (subcategoryImages.containsKey(subcategory.mapCategoryId)) {
            return subcategoryImages[subcategory.mapCategoryId]
        }

        // The badge is half the marker size. The circle radius size/2.3 leaves room inside the
        // bitmap for the shadow, e.g. radius about 21.7 in a 50 px square.
        val size = markerSize / 2
        val subcategoryImage = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(subcategoryImage)

        val backgroundPaint = Paint()
        backgroundPaint.color = subcategory.parsedColor
        backgroundPaint.isAntiAlias = true
        // A translucent black shadow with a 2 px blur, offset 2 px downward.
        backgroundPaint.setShadowLayer(2f, 0f, 2f, Color.parseColor("#55000000"))
        canvas.drawCircle((size / 2).toFloat(), (size / 2).toFloat(), (size / 2.3).toFloat(), backgroundPaint)

        // center the small icon on the circle
        val iconBitmap = subcategory.getSmallIconBitmap(context)
        canvas.drawBitmap(
            iconBitmap,
            (canvas.clipBounds.centerX() - iconBitmap.width / 2).toFloat(),
            (canvas.clipBounds.centerY() - iconBitmap.height / 2).toFloat(),
            null
        )

        // The badge is cached by id, so a changed color or icon for the same id is not redrawn.
        subcategoryImages[subcategory.mapCategoryId] = subcategoryImage
        return subcategoryImage
    }

    /**
     * Supplies what the generator cannot derive from the DTO: an optional per-item marker
     * identifier and the drawable for a category and identifier pair.
     */
    interface Listener {
        fun getMarkerExtraIdentifier(itemId: String): MarkerIdentifier?
        fun getMarkerDrawable(mapCategory: MapCategory, markerId: MarkerIdentifier?): Drawable?
    }
}
