/*
 * Backs the content menu screen: on creation it builds the menu sections from the offline
 * manager's categories plus an optional banner, and publishes them through a LiveData state that
 * moves from Loading to Loaded or Error. The other methods run single lookups, refreshes or
 * purchase restores in viewModelScope and hand results to caller callbacks, which are skipped if
 * the ViewModel is cleared first. Visit dates in key-value storage feed both the events URL and
 * the countdown text, and the countdown clears them once the visit is well past.
 */
package com.prironor.activities

import android.content.res.Resources
import android.net.Uri
import android.webkit.URLUtil

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prironor.R
import com.prironor.billing.BillingManager
import com.prironor.extensions.appendVisitDates
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.OfflineManager
import com.prironor.menu.MenuSection
import com.prironor.menu.banner.BannerRepository
import com.prironor.room.AppDatabase
import com.prironor.room.Item
import com.prironor.room.Route
import com.prironor.utils.DateUtils

import java.time.LocalDate

import kotlinx.coroutines.launch

class ContentViewModel(
    private val appDatabase: AppDatabase,
    private val offlineManager: OfflineManager,
    private val bannerRepository: BannerRepository,
    private val keyValueStorage: KeyValueStorage,
    private val billingManager: BillingManager
) : ViewModel() {

    /**
     * Starts as Loading so observers have a state before the init coroutine finishes.
     */
    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state

    // Loads the menu categories and, if it has a valid image, inserts the banner before the last section
    init {
        viewModelScope.launch {
            // An exception from either the category load or the banner lookup lands in the catch,
            // so a banner failure also replaces the whole menu with an Error state.
            try {
                val menuSections = offlineManager.getMenuCategories()
                    .map { MenuSection.Api(it) }
                    .toMutableList<MenuSection>()

                bannerRepository.getBannerSection()?.let {
                    val remoteConfig = MenuSection.RemoteConfig(it)
                    val link = remoteConfig.banner.image
                    if (URLUtil.isValidUrl(link)) {
                        // Inserting at size - 1 puts the banner second to last: with four sections
                        // it goes at index 3, and with an empty list the index -1 is raised to 0
                        // by coerceAtLeast.
                        menuSections.add((menuSections.size - 1).coerceAtLeast(0), remoteConfig)
                    }
                }
                _state.postValue(State.Loaded(menuSections))
            } catch (e: Throwable) {
                _state.postValue(State.Error(R.string.startup_error_title))
            }
        }
    }

    fun getEventsUrl(): String {
        val link = keyValueStorage.eventsUrl
        val uri = Uri.parse(link)
        // Builds the events link from the stored URL with the stored visit start and end dates
        // added by appendVisitDates.
        return uri.appendVisitDates(
            keyValueStorage.visitStartDate,
            keyValueStorage.visitEndDate
        )
    }

    fun updateContent(completed: () -> Unit) {
        viewModelScope.launch {
            offlineManager.downloadAndCacheLocalizedData()
            // The callback runs only after the download call returns; if that call throws,
            // completed is never invoked.
            completed()
        }
    }

    fun getRoute(routeId: String, completed: (Route?) -> Unit) {
        viewModelScope.launch {
            val route = appDatabase.routeDao().loadById(routeId)
            // The callback gets whatever the DAO returns, including null for an unknown id.
            completed(route)
        }
    }

    fun getItem(itemId: String, completed: (Item?) -> Unit) {
        viewModelScope.launch {
            val item = appDatabase.itemDaoKt().load(itemId)
            completed(item)
        }
    }

    /**
     * @return Text to display in the countdown banner for the menu
     */
    fun getCountdownText(resources: Resources): String? {
        val startDate = keyValueStorage.visitStartDate
        val endDate = keyValueStorage.visitEndDate
        // Both dates are required; with either one missing, no countdown text is shown.
        if (startDate == null || endDate == null) {
            return null
        }
        val today = LocalDate.now()
        // Dates are cleared only when today is more than one day past the end: with the end on the
        // 10th, they are reset from the 12th and kept on the 11th.
        if (today > endDate.plusDays(1)) {
            keyValueStorage.resetVisitDate()
            return null
        }
        val daysAway = DateUtils.daysUntilDate(startDate)
        return when {
            // && binds tighter than ||, so "now" shows after start up to and including end, or
            // whenever daysAway is zero.
            today > startDate && today <= endDate || daysAway == 0 -> {
                resources.getString(R.string.checklist_menu_now)
            }
            daysAway > 0 -> {
                // A positive count fills the days string, so daysAway 3 formats
                // checklist_menu_days with 3.
                resources.getString(R.string.checklist_menu_days, daysAway)
            }
            else -> {
                // All other cases, such as a negative count outside the visit window, show no
                // text.
                null
            }
        }
    }

    fun restorePurchases() {
        viewModelScope.launch {
            // The caller gets no result or error back from the restore.
            billingManager.restorePurchases()
        }
    }

    /**
     * Loading is the initial state; Loaded holds the built sections and Error holds a string
     * resource id for the message.
     */
    sealed class State {
        data class Loaded(val sections: List<MenuSection>) : State()
        data class Error(@StringRes val message: Int) : State()
        object Loading : State()
    }
}
