/*
 * Application subclass that sets up the app when the process starts. It forces the light theme,
 * stores itself as a static instance and builds the dependency graph that fills the injected
 * storage, database and checklist fields. It then records the first launch, configures remote
 * config and crash reporting, starts the Notificare SDK, clears cached map files and migrates
 * favourites in the background. The injected fields may be read only after initDagger has run.
 */
package com.prironor

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat

import com.prironor.checklist.ChecklistManager
import com.prironor.di.DIHelper
import com.prironor.managers.KeyValueStorage
import com.prironor.notificare.CustomNotificareIntentReceiver
import com.prironor.room.AppDatabase
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.time.LocalDateTime
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import re.notifica.Notificare
import re.notifica.iam.NotificareInAppMessagingCompat

class App : Application() {

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var checklistManager: ChecklistManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    /**
     * Private scope for background database work; it runs off the main thread on the IO
     * dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO) + Job()


    override fun onCreate() {
        super.onCreate()

        // Use light theme only
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Assigned before anything else so code run during the rest of startup can reach the
        // instance through the companion.
        application = this

        // Must run before any injected field is read, since reading a lateinit field before it is
        // set throws.
        initDagger()

        // Stores the time of the first launch once; later launches keep the stored value.
        if (keyValueStorage.firstOpenDate == null) {
            keyValueStorage.firstOpenDate = LocalDateTime.now()
        }

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(BuildConfig.REMOTE_CONFIG_FETCH_INTERVAL)
            .build()
        // None of these remote config tasks is awaited, so fetched values may only apply after
        // onCreate returns.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate()

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        checklistManager.initialize()

        // Set in-app messaging SDK to be suppressed initially.
        NotificareInAppMessagingCompat.hasMessagesSuppressed = true
        // Set before launch so the SDK uses the custom receiver from the start.
        Notificare.intentReceiver = CustomNotificareIntentReceiver::class.java
        Notificare.launch()

        cleanCache()

        migrateFavouriteItems()
    }

    /**
     * Gives each favourite without a planned date the visit start date in epoch milliseconds.
     * Favourites that already have a date are written back unchanged, and the date stays null if
     * no visit start date is stored. This runs on every start.
     */
    private fun migrateFavouriteItems() {
        scope.launch {
            val items = appDatabase.itemDaoKt().loadFavorites()
            for (item in items) {
                appDatabase.itemDaoKt().update(
                    item.copy(
                        plannedDate = item.plannedDate ?: keyValueStorage.visitStartDate?.toEpoch()
                    )
                )
            }
        }
    }

    fun initDagger() {
        DIHelper.init(this)
        DIHelper.getAppComponent().inject(this)
    }

    companion object {
        /**
         * The getter is synchronized on the companion, and the private setter means only App
         * assigns it.
         */
        @get:Synchronized
        lateinit var application: App
            private set
    }


    /**
     * Fetches with a zero-second minimum interval, which skips the configured throttle, and
     * activates only on success; the returned task finishes with the fetch, not the activation.
     */
    fun fetchRemoteConfigNow(): Task<Void> {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        return remoteConfig.fetch(0)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    remoteConfig.activate()
                }
            }
    }

    fun getAndroidLocale(): Locale? {
        // Index 0 is the first preferred locale; null if the list is empty.
        return ConfigurationCompat.getLocales(resources.configuration)[0]
    }

}
