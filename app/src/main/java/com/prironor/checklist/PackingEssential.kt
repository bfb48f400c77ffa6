package com.prironor.checklist

import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * Only titleRes and preferencesKey count for equals and hashCode; isChecked is ignored.
 */
data class PackingEssential(
    @StringRes val titleRes: Int,
    override val preferencesKey: String
) : BaseObservable(), Checkable {

    @get:Bindable
    override var isChecked: Boolean = false
        set(value) {
            field = value
            // generated binding id of the checked property
            notifyPropertyChanged(1)
        }

    override val userPropertyKey: String? = null
}
