package com.prironor.fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Html
import androidx.core.content.res.ResourcesCompat
import com.prironor.App
import java.util.Locale

/**
 * An ImageGetter implementation which fetches image resources referenced by
 * an HTML tag
 *  using the filename provided as the src value.
 */
class HtmlIconImageGetter(private val lineHeight: Int? = null) : Html.ImageGetter {

    private val context: Context by lazy { App.application }

    /**
     * Retrieve a drawable by name using the convention of prepending 'html_' to the lower-cased
     * part of the source before its first dot.
     */
    override fun getDrawable(source: String): Drawable? {
        var drawable: Drawable? = null
        // For "Star.Icon.png" only "Star" is kept, so the resource looked up is html_star.
        val baseName = source.split(".").first().toLowerCase(Locale.ROOT)
        // An unknown name yields id 0, which makes getDrawable throw NotFoundException, so null is
        // returned.
        val resourceId = context.resources.getIdentifier(
            "html_$baseName", "drawable",
            context.packageName
        )
        try {
            drawable = ResourcesCompat.getDrawable(context.resources, resourceId, null)
            if (drawable != null) {
                val height = lineHeight ?: drawable.intrinsicHeight
                // A given lineHeight keeps the aspect ratio: a 48x24 intrinsic drawable with
                // lineHeight 20 gets 40x20 bounds.
                val width = lineHeight?.let { (it.toDouble() * drawable.intrinsicWidth / drawable.intrinsicHeight).toInt() }
                    ?: drawable.intrinsicWidth
                drawable.setBounds(0, 0, width, height)
            }
        } catch (e: Resources.NotFoundException) {
            // No matching drawable resource: no image is shown.
        }

        return drawable
    }
}
