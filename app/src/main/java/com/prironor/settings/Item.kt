/*
 * Describes one settings row: its title resource, optional subtitle, whether it acts as a shortcut
 * or a switch, the setting it triggers, and an analytics key. Its checked state is observable for
 * data binding.
 */
package com.prironor.settings

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.prironor.BR

data class Item(
    val titleRes: Int,
    val subtitle: String? = null,
    val action: Action,
    val setting: Setting,
    val analyticsKey: String
) : BaseObservable() {
    /**
     * Because this is declared in the body, it is left out of equals, hashCode and copy; the
     * setter notifies BR.checked so bound views refresh.
     */
    @get:Bindable
    var isChecked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.checked)
        }

    sealed class Action {
        object Shortcut : Action()
        object Switch : Action()
    }

    sealed class Setting {
        object Language : Setting()
        object Feedback : Setting()
        object RateApp : Setting()
        object ShareApp : Setting()
        object Facebook : Setting()
        object BonusFeatures : Setting()
        object Newsletter : Setting()
        object Tip : Setting()
        object AnalyticsDebugging : Setting()
        object RestorePurchase : Setting()
        /**
         * Only this setting carries data, its URL; the others are singletons.
         */
        data class OpenUrl(val url: String) : Setting()
        object UpdateContent : Setting()
        object SwitchEnvironment : Setting()
    }
}
