/*
 * Turns a drawable resource id into a Bitmap, loading the drawable through AppCompatResources for
 * the given context.
 */
package com.prironor.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

class DrawableUtils {
    companion object {
        fun convertToBitmap(context: Context, drawableId: Int): Bitmap {
            // The non-null assertion throws when the id resolves to no drawable.
            val drawable: Drawable = AppCompatResources.getDrawable(context, drawableId)!!
            return drawable.toBitmap()
        }
    }
}
