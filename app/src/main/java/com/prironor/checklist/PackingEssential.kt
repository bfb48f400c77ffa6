/*
 * Holds one packing checklist entry whose checked flag notifies the views bound to it.
 */
package com.prironor.checklist

import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.prironor.BR

data class PackingEssential(
    @StringRes val titleRes: Int,
    override val preferencesKey: String
) : BaseObservable(), Checkable {

    /**
     * Data-class equality uses only titleRes and preferencesKey, never isChecked.
     */
    @get:Bindable
    override var isChecked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.checked)
        }

    override val userPropertyKey: String? = null
}
