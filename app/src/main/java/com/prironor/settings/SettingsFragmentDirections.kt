/*
 * Navigation helpers in which each factory wraps one action id from the settings fragment in an
 * ActionOnlyNavDirections that carries no arguments.
 */
package com.prironor.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.prironor.R

/**
 * The private constructor leaves the companion factories as the only entry points.
 */
class SettingsFragmentDirections private constructor() {
  companion object {
    fun actionSettingsFragmentToNewsletterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_newsletterFragment)

    fun actionSettingsFragmentToLanguagesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_languagesFragment)

    fun actionSettingsFragmentToTipEricDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_tipEricDialog)
  }
}
