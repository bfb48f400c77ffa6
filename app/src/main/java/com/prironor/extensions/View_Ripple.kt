/*
 * Sets the theme's selectableItemBackground drawable as the view's foreground, giving it the
 * standard pressed feedback.
 */
package com.prironor.extensions

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

fun View.addForegroundRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}
