/*
 * Tracks a travel checklist whose checked state is stored as booleans in SharedPreferences, keyed
 * by each item's preferencesKey. Item lists come from repositories, plus extra items parsed from a
 * remote config JSON string, and every list read refreshes isChecked from preferences. Checking or
 * unchecking writes the key, recounts two totals (status_prepare and status_socials) that are
 * stored and sent as user properties, and logs analytics. Broadcast observers registered at
 * construction recompute derived keys when related data changes; some run on IO coroutines, which
 * is why the recount is synchronized.
 */
package com.prironor.checklist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.core.os.bundleOf
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.firebase.FirebaseRemoteConfigKeys
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.mytickets.MyTicketsRepository
import com.prironor.notifications.ScheduledNotificationManager
import com.prironor.notifications.ScheduledNotificationType
import com.prironor.room.AppDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChecklistManagerImpl(
    context: Context,
    private val preferences: SharedPreferences,
    private val checklistRepository: ChecklistRepository,
    private val packingEssentialsRepository: PackingEssentialsRepository,
    private val appDatabase: AppDatabase,
    private val keyValueStorage: KeyValueStorage,
    private val analyticsManager: AnalyticsManager,
    private val scheduledNotificationManager: ScheduledNotificationManager,
    private val myTicketsRepository: MyTicketsRepository,
    private val remoteConfig: FirebaseRemoteConfig,
) : ChecklistManager {
    /**
     * Parsed on first access and then cached, so remote config values activated afterwards are not
     * seen by this instance; a section missing from the map yields null, which each getter
     * replaces with an empty list.
     */
    private val extraChecklistItems by lazy {
        Item.fromJson(remoteConfig.getString(FirebaseRemoteConfigKeys.CHECKLIST_EXTRAS.keyName))
    }

    /**
     * Each receiver maps one app event to the recalculation of one derived checklist key, which in
     * turn recounts the totals.
     */
    init {
        NotificationCenter.addObserver(context, NotificationType.HOTEL_CHANGED, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                calculateHotelCheck()
            }
        })
        NotificationCenter.addObserver(context, NotificationType.MY_TRIP_CHANGED, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                calculateTripCheck()
            }
        })
        NotificationCenter.addObserver(context, NotificationType.MY_TICKETS_CHANGED, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                calculateMyTicketsCheck()
            }
        })
        // A date change also reschedules or cancels the tip notification, since that depends on
        // the visit end date.
        NotificationCenter.addObserver(context, NotificationType.VISIT_DATES_CHANGED, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                calculateDatesCheck()
                scheduleEricsTip()
            }
        })
        NotificationCenter.addObserver(context, NotificationType.NEWSLETTER_SIGNED_UP, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                calculateNewsletterCheck()
            }
        })
    }

    /**
     * status_prepare only appears after calculateTotalChecks has run, so its absence marks a first
     * run and only then are the derived keys seeded; the hotel, trip and tickets checks finish
     * asynchronously after the recount below, and each recounts again through checkKey.
     */
    override fun initialize() {
        if (!preferences.contains("status_prepare")) {
            calculateDatesCheck()
            calculateHotelCheck()
            calculateTripCheck()
            calculateMyTicketsCheck()
        }
        calculateTotalChecks()
    }

    /**
     * Repository items come first, with remote extras appended; apply returns the same list, so
     * isChecked is set on the item objects themselves.
     */
    override fun getTripItems(): List<Item> {
        return checklistRepository.getTripItems()
            .plus(extraChecklistItems[Item.Section.TRIP] ?: emptyList())
            .apply {
                forEach { it.isChecked = isChecked(it) }
            }
    }

    override fun getPreparationItems(): List<Item> {
        return checklistRepository.getPrepItems()
            .plus(extraChecklistItems[Item.Section.PREP] ?: emptyList())
            .apply {
                forEach { it.isChecked = isChecked(it) }
            }
    }

    override fun getNewYorkItems(): List<Item> {
        return checklistRepository.getNewYorkItems()
            .plus(extraChecklistItems[Item.Section.NY] ?: emptyList())
            .apply {
                forEach { it.isChecked = isChecked(it) }
            }
    }

    /**
     * The newsletter item is filtered before the remote extras are appended, so only the
     * repository's item with that key is removed; if none is found, remove(null) leaves the list
     * unchanged.
     */
    override fun getSocialItems(): List<Item> {
        return checklistRepository.getSocialItems()
            .toMutableList()
            .apply {
                // Remove the newsletter item if no mailchimp api key is set.
                if (keyValueStorage.getMailChimpApiKey().isNullOrEmpty()) {
                    val newsletterItem =
                        find { item -> item.preferencesKey == "storage_newsletter" }
                    remove(newsletterItem)
                }
            }
            .plus(extraChecklistItems[Item.Section.SOCIAL] ?: emptyList())
            .apply {
                forEach { it.isChecked = isChecked(it) }
            }
    }

    override fun getPackingItems(): List<PackingEssential> {
        return packingEssentialsRepository.getItems()
            .apply {
                forEach { it.isChecked = isChecked(it) }
            }
    }

    override fun isChecked(item: Checkable): Boolean {
        return preferences.getBoolean(item.preferencesKey, false)
    }

    /**
     * The in-memory flag is set before persisting, and checkKey recounts totals. The generic
     * checklist_check event is always sent, but for a Checkable that is neither Item nor
     * PackingEssential the else branch returns early, so no type-specific event or user property
     * is sent.
     */
    override fun checkItem(item: Checkable) {
        item.isChecked = true
        checkKey(item.preferencesKey)

        // Analytics.
        val bundle = bundleOf(
            "item" to "checklist_" + item.preferencesKey,
            "checked" to true
        )

        analyticsManager.send("checklist_check", bundle)
        val analyticsAction = when (item) {
            is Item -> "checklist_overview_check"
            is PackingEssential -> "checklist_packing_check"
            else -> return
        }
        analyticsManager.send(analyticsAction, bundle)
        item.userPropertyKey?.let { key ->
            analyticsManager.setUserProperty(key, "true")
        }
    }

    /**
     * Mirrors checkItem: same early return for other Checkable types, and the user property is set
     * to the string "false".
     */
    override fun uncheckItem(item: Checkable) {
        item.isChecked = false
        uncheckKey(item.preferencesKey)

        // Analytics.
        val bundle = bundleOf(
            "item" to "checklist_" + item.preferencesKey,
            "checked" to false
        )

        analyticsManager.send("checklist_check", bundle)
        val analyticsAction = when (item) {
            is Item -> "checklist_overview_uncheck"
            is PackingEssential -> "checklist_packing_uncheck"
            else -> return
        }
        analyticsManager.send(analyticsAction, bundle)
        item.userPropertyKey?.let { key ->
            analyticsManager.setUserProperty(key, "false")
        }
    }

    /**
     * Every write triggers a full recount, so changing n keys recounts n times.
     */
    override fun checkKey(key: String) {
        preferences.edit { putBoolean(key, true) }
        calculateTotalChecks()
    }

    override fun uncheckKey(key: String) {
        preferences.edit { putBoolean(key, false) }
        calculateTotalChecks()
    }

    /**
     * Only items whose checkAction is CHECK are reset; items with other actions keep their stored
     * state, and packing essentials are not touched. Each uncheck also sends its own analytics
     * events before the single clear event.
     */
    override fun clearChecklist() {
        val checkedItems = listOf(
            getTripItems(),
            getNewYorkItems(),
            getPreparationItems(),
            getSocialItems()
        ).flatten()
            .filter { it.checkAction == Item.CheckAction.CHECK }

        for (item in checkedItems) {
            uncheckItem(item)
        }
        calculateTotalChecks()
        analyticsManager.send("checklist_overview_clear")
    }

    /**
     * Missing keys read as false, so storage_packing is checked only when all six packing keys are
     * true; for example, five of six checked leaves it unchecked.
     */
    override fun calculatePackingEssentialsCheck() {
        val allPackingItemsChecked = listOf(
            preferences.getBoolean("storage_packing_adapter", false),
            preferences.getBoolean("storage_packing_passport", false),
            preferences.getBoolean("storage_packing_clothing", false),
            preferences.getBoolean("storage_packing_lock", false),
            preferences.getBoolean("storage_packing_tickets", false),
            preferences.getBoolean("storage_packing_camera", false)
        ).all { it }
        if (allPackingItemsChecked) {
            checkKey("storage_packing")
        } else {
            uncheckKey("storage_packing")
        }
    }

    /**
     * Calculate the total completed and add it to the user properties.
     */
    @Synchronized
    private fun calculateTotalChecks() {
        // storage_packing counts as a single prep check, however many packing keys are set, so
        // prepChecks ranges from 0 to 13. For example, with only storage_dates and storage_hotel
        // true, 2 is stored.
        val prepChecks = listOf(
            "storage_dates",
            "storage_discount",
            "storage_esta",
            "storage_hotel",
            "storage_itineraries",
            "storage_metro",
            "storage_airtrain",
            "storage_packing",
            "storage_places",
            "storage_evening",
            "storage_transfer",
            "storage_sim",
            "storage_ride_sharing",
        ).count { preferences.getBoolean(it, false) }
        preferences.edit { putInt("status_prepare", prepChecks) }
        analyticsManager.setUserProperty("status_prepare", prepChecks.toString())

        // Ranges from 0 to 4; a removed newsletter item still counts if its key was stored as
        // true.
        val socialsChecks = listOf(
            "storage_newsletter",
            "storage_facebook",
            "storage_instagram",
            "storage_youtube",
        ).count { preferences.getBoolean(it, false) }
        preferences.edit { putInt("status_socials", socialsChecks) }
        analyticsManager.setUserProperty("status_socials", socialsChecks.toString())
    }

    /**
     * Update the hotel check depending on if a My Hotel item is present in the database.
     */
    private fun calculateHotelCheck() {
        // A new scope is created for each call and the database is read off the main thread;
        // checkKey then runs on an IO thread, concurrently with other callers.
        CoroutineScope(Dispatchers.IO).launch {
            val hotels = appDatabase.itemDaoKt().loadMyHotels()
            if (hotels.isNotEmpty()) {
                checkKey("storage_hotel")
            } else {
                uncheckKey("storage_hotel")
            }
        }
    }

    /**
     * Update the trip check depending on if any item is added to My Trip or starred.
     */
    private fun calculateTripCheck() {
        // Places in My Trip take precedence, and favorites are loaded only when there are none;
        // the key is checked if either list is non-empty.
        CoroutineScope(Dispatchers.IO).launch {
            val trip = appDatabase.itemDaoKt().loadMyPlaces()
            if (trip.isNotEmpty()) {
                checkKey("storage_places")
                return@launch
            }
            val starred = appDatabase.itemDaoKt().loadFavorites()
            if (starred.isEmpty()) {
                uncheckKey("storage_places")
            } else {
                checkKey("storage_places")
            }
        }
    }

    private fun calculateMyTicketsCheck() {
        CoroutineScope(Dispatchers.IO).launch {
            // Reads the user's tickets on an IO coroutine; the key is checked while at least one
            // ticket exists.
            val myTickets = myTicketsRepository.getMyTickets()
            if (myTickets.isNotEmpty()) {
                checkKey("storage_tickets")
            } else {
                uncheckKey("storage_tickets")
            }
        }
    }

    private fun calculateDatesCheck() {
        // Only the start date decides this check; the end date is used only for the tip
        // notification.
        if (keyValueStorage.getVisitStartDate() != null) {
            checkKey("storage_dates")
        } else {
            uncheckKey("storage_dates")
        }
    }

    /**
     * Schedule a local notification to ask for a tip the day after coming home from the trip.
     */
    private fun scheduleEricsTip() {
        // Only schedule if not asked yet.
        if (keyValueStorage.getAskedTipEric()) return

        // Once the asked-for-tip flag is set, the method returns before this point, so neither
        // scheduling nor cancellation happens.
        val tripEndDate = keyValueStorage.getVisitEndDate()
        if (tripEndDate != null) {
            // The notification is set for noon on the day after the stored end date.
            val notificationDate = tripEndDate.plusDays(1).atTime(12, 0)
            // The channel is created before scheduling, so the notification has a channel to post
            // to on Android versions that require one.
            scheduledNotificationManager.createNotificationChannel()
            scheduledNotificationManager.scheduleNotification(
                notificationDate,
                ScheduledNotificationType.TIP_ERIC
            )
            // Stores the computed notification time, not the raw trip end date.
            keyValueStorage.setTipEricTripEndDate(notificationDate)
        } else {
            // Clearing the end date cancels a previously scheduled tip.
            scheduledNotificationManager.cancelScheduledNotification(ScheduledNotificationType.TIP_ERIC)
        }
    }

    private fun calculateNewsletterCheck() {
        // Follows the stored asked-for-newsletter flag, read when the sign-up event arrives.
        if (keyValueStorage.getAskedForNewsletter()) {
            checkKey("storage_newsletter")
        } else {
            uncheckKey("storage_newsletter")
        }
    }
}
