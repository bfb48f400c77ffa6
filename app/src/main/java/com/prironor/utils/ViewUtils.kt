/*
 * Sets a floating action button's background and icon tints from color resources, resolved through
 * the button's context.
 */
package com.prironor.utils

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

fun FloatingActionButton.setTint(@ColorRes foregroundTint: Int, @ColorRes backgroundTint: Int) {
    backgroundTintList = ContextCompat.getColorStateList(context, backgroundTint)
    imageTintList = ContextCompat.getColorStateList(context, foregroundTint)
}
