/*
 * A data-binding adapter for the categoryIcon attribute. It draws a map marker for the given
 * category, or, when the category is null, a marker built from the all-categories icon and a fixed
 * color.
 */
@file:JvmName("AddPlaceAdapterKt")

package com.prironor.planner

import android.graphics.Color
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.prironor.R
import com.prironor.room.MapCategory
import com.prironor.views.MapMarkerDrawable

@BindingAdapter("categoryIcon")
fun setCategoryIcon(imageView: ImageView, mapCategory: MapCategory?) {
    if (mapCategory != null) {
        imageView.setImageDrawable(MapMarkerDrawable(mapCategory, imageView.context))
        return
    }

    imageView.setImageDrawable(MapMarkerDrawable(R.drawable.icon_category_all, Color.parseColor("#C84B98"), imageView.context))
}
