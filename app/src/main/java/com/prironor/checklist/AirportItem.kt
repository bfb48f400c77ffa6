/*
 * Observable airport row model for data binding.
 */
package com.prironor.checklist

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.prironor.BR

data class AirportItem(
    val airportName: String,
    val itemId: String
) : BaseObservable() {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; each set notifies
     * observers through BR.checked.
     */
    @get:Bindable
    var isChecked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.checked)
        }
}
