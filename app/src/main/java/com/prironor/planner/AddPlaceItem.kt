/*
 * Wraps a map item as a bindable row. isChecked starts from the item's favorite flag, and each set
 * notifies bindings through BR.checked, while title and address are read from the item.
 */
package com.prironor.planner

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.prironor.BR
import com.prironor.room.dto.MapItemDto

data class AddPlaceItem(
    val mapItem: MapItemDto
): BaseObservable() {

    @get:Bindable
    var isChecked: Boolean = mapItem.item.isFavorite
        set(value) {
            field = value
            notifyPropertyChanged(BR.checked)
        }

    fun getTitle() = mapItem.item.name
    fun getAddress() = mapItem.item.addresses
}
