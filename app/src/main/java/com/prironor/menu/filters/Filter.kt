/*
 * Observable menu filter chip whose checked state drives data-binding updates.
 */
package com.prironor.menu.filters

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.prironor.BR

data class Filter(
    val isAllFilter: Boolean = false,
    val title: String
) : BaseObservable() {
    /**
     * isChecked is declared in the body, so it is left out of equals, hashCode and copy.
     */
    @get:Bindable
    var isChecked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.checked)
        }
}
