/*
 * Builds the Item lists for three settings groups, each entry pairing a title resource with an
 * Action, a Setting and an analytics key. The lists are created fresh on every call, so values
 * read from storage, AnalyticsManager or Firebase Remote Config reflect the moment of the call
 * rather than later changes. Switch items get their starting isChecked from those sources.
 * getEnyItems drops the newsletter entry when the stored conditions are not met.
 */
package com.prironor.settings

import android.content.res.Resources

import com.prironor.R
import com.prironor.firebase.FirebaseRemoteConfigKeys
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class SettingsManagerImpl(
    private val resources: Resources,
    private val keyValueStorage: KeyValueStorage,
    private val analyticsManager: AnalyticsManager
) : SettingsManager {

    override fun getEnyItems(): List<Item> {
        // The list is mutable so the newsletter entry can be removed below; the list order is the
        // order the items are returned in.
        val items: MutableList<Item> = mutableListOf(
            Item(
                R.string.give_me_a_tip,
                action = Item.Action.Shortcut,
                setting = Item.Setting.Tip,
                analyticsKey = "settings_tip_jordan"
            ),
            Item(
                R.string.send_feedback,
                action = Item.Action.Shortcut,
                setting = Item.Setting.Feedback,
                analyticsKey = "settings_send_feedback"
            ),
            Item(
                R.string.signup_newsletter,
                action = Item.Action.Shortcut,
                setting = Item.Setting.Newsletter,
                analyticsKey = "settings_newsletter"
            ),
            Item(
                R.string.checklist_item_facebook_title,
                resources.getString(R.string.like_facebook),
                Item.Action.Shortcut,
                setting = Item.Setting.Facebook,
                analyticsKey = "settings_facebook"
            ),
            Item(
                R.string.settings_rate_us,
                resources.getString(R.string.appstore_rating_subtitle),
                Item.Action.Shortcut,
                setting = Item.Setting.RateApp,
                analyticsKey = "settings_rate"
            ),
            Item(
                R.string.share_app,
                action = Item.Action.Shortcut,
                setting = Item.Setting.ShareApp,
                analyticsKey = "settings_share"
            ),
            Item(
                R.string.privacy_policy,
                action = Item.Action.Shortcut,
                setting = Item.Setting.OpenUrl(resources.getString(R.string.privacy_url)),
                analyticsKey = "settings_privacy_policy"
            )
        )

        //remove the newsletter option unless mailchimp is configured and askedForNewsletter is set
        val apiKey = keyValueStorage.mailChimpApiKey

        // The entry stays only when a non-empty API key is stored and askedForNewsletter is true.
        // A missing key or a false flag each removes it, leaving six items.
        if (apiKey.isNullOrEmpty() || !keyValueStorage.askedForNewsletter) {
            // The entry is found by its analyticsKey string, so this string must match the one
            // used above; if nothing matches, the list is left as is.
            items.firstOrNull { it.analyticsKey == "settings_newsletter" }?.let { items.remove(it) }
        }
        return items
    }

    /**
     * isChecked reflects analyticsManager at call time, so the list must be rebuilt to show later
     * changes.
     */
    override fun getDebugItems(): List<Item> {
        return listOf(
            Item(
                R.string.analytics_debugging,
                action = Item.Action.Switch,
                setting = Item.Setting.AnalyticsDebugging,
                analyticsKey = "settings_analytics_debug"
            ).also { it.isChecked = analyticsManager.isDebugEnabled() },
            Item(
                R.string.switch_environments,
                action = Item.Action.Shortcut,
                setting = Item.Setting.SwitchEnvironment,
                analyticsKey = "settings_switch_environments"
            )
        )
    }

    override fun getGeneralItems(): List<Item> {
        return mutableListOf(
            Item(
                R.string.sync_content,
                action = Item.Action.Shortcut,
                setting = Item.Setting.UpdateContent,
                analyticsKey = "settings_update_content"
            ),
            Item(
                R.string.enable_bonus_features,
                action = Item.Action.Switch,
                setting = Item.Setting.BonusFeatures,
                analyticsKey = "settings_bonus_features"
            ).also {
                // getInstance is called on each build. getBoolean yields the activated remote
                // value, or else the configured default (false when there is none), for the key
                // named by CANARY_ENABLED.toString().
                val remoteManager: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                it.isChecked = remoteManager.getBoolean(FirebaseRemoteConfigKeys.CANARY_ENABLED.toString())
            },
            Item(
                R.string.language,
                action = Item.Action.Shortcut,
                setting = Item.Setting.Language,
                analyticsKey = "settings_language"
            )
        )
    }
}
