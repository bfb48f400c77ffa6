/*
 * Drives the main map screen: it decides whether offline content must be downloaded, loads map
 * categories and their items into the state LiveData, and runs the walking-routes layer through
 * the routes LiveData. It subscribes to app-wide NotificationCenter broadcasts when it is built
 * and reacts by calling back into the attached MapFragment. A session starts with onViewCreated,
 * which stores the fragment and runs downloadData; once content is ready, onOfflineContentReady
 * finds the special categories and selects the tip category. Separate jobs for search, category
 * loading and routes are each cancelled before being replaced, so only the latest request of each
 * kind updates the screen.
 */
package com.prironor.activities

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prironor.App
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.fragments.MapFragment
import com.prironor.fragments.SpinnerShowType
import com.prironor.layers.RoutesLayerStateMachine
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.MetroManager
import com.prironor.managers.OfflineManager
import com.prironor.managers.WifiManager
import com.prironor.models.MetroStop
import com.prironor.models.WalkingRouteType
import com.prironor.room.Item
import com.prironor.room.MapCategory
import com.prironor.room.MapCategoryUtils
import com.prironor.room.Route
import com.prironor.room.dto.MapItemDto
import com.prironor.tiperic.TipProducts
import com.prironor.utils.Utils
import com.prironor.walkingroutes.repository.RouteRepository
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainViewModel(
    application: Application,
    internal val offlineManager: OfflineManager,
    internal val routesLayerStateMachine: RoutesLayerStateMachine,
    private val metroManager: MetroManager,
    private val wifiManager: WifiManager,
    private val keyValueStorage: KeyValueStorage,
    internal val routeRepository: RouteRepository,
) : AndroidViewModel(application) {

    /**
     * What the screen shows: a content download in progress, a category whose items are being
     * fetched, or a finished category. A null item list in LoadedCategory marks the end of a
     * search rather than a category load.
     */
    sealed class State {
        data object DownloadingContent : State()
        data class LoadingCategory(val category: MapCategory) : State()
        data class LoadedCategory(val category: MapCategory, val items: List<MapItemDto>? = null) : State()
    }

    val state = MutableLiveData<State>()
    /**
     * Starts from the state machine's initial state, so observers get a value before any route
     * action runs.
     */
    val routes = MutableLiveData<RoutesLayerStateMachine.State>(routesLayerStateMachine.initialState())
    /**
     * Every UI call goes through a null-safe call on this field, so before onViewCreated those
     * calls are skipped without error.
     */
    var view: MapFragment? = null

    /**
     * Turns on the routes layer for the route carried in the extras; an intent with no extras or
     * no Route is ignored.
     */
    private val startRouteReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            i.extras?.let {
                // From API 33 the typed getSerializable overload is used; older versions use the
                // deprecated overload with a safe cast, which yields null for a value of another
                // type.
                val route = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(EXTRA_SOURCE, Route::class.java)
                } else {
                    @Suppress("DEPRECATION") it.getSerializable(EXTRA_SOURCE) as? Route
                }
                if (route != null) {
                    loadAllRoutes(route)
                }
            }
        }
    }

    /**
     * Switches to the hotel category if it is not already selected, and then centres the map on
     * the item carried in the intent, if there is one.
     */
    private val showHotelReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            if (currentCategory != myHotelCategory) {
                view?.selectCategory(myHotelCategory)
                onCategorySelected(myHotelCategory)
            }
            i.extras?.let {
                val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(EXTRA_SOURCE, Item::class.java)
                } else {
                    @Suppress("DEPRECATION") it.getSerializable(EXTRA_SOURCE) as? Item
                }
                item?.let {
                    // The map item is looked up in a coroutine, so the move happens after the
                    // category switch above has been requested.
                    viewModelScope.launch {
                        view?.moveToMapItem(offlineManager.getMapItem(item))
                    }
                }
            }
        }
    }

    /**
     * Redraws the hotel markers, and re-centres on the hotel only while the hotel category is the
     * one shown.
     */
    private val hotelChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            loadHotel()
            if (currentCategory == myHotelCategory) {
                selectHotel()
            }
        }
    }

    /**
     * Works like the hotel receiver, but for the my-trip category.
     */
    private val showPlaceReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            if (currentCategory != myTripCategory) {
                view?.selectCategory(myTripCategory)
                onCategorySelected(myTripCategory)
            }
            i.extras?.let {
                val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(EXTRA_SOURCE, Item::class.java)
                } else {
                    @Suppress("DEPRECATION") it.getSerializable(EXTRA_SOURCE) as? Item
                }
                item?.let {
                    viewModelScope.launch {
                        view?.moveToMapItem(offlineManager.getMapItem(item))
                    }
                }
            }
        }
    }

    private val showMetroStopReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            // Only the metro stop is required. A missing category or source item is passed on as
            // null, and with no metro stop the broadcast is ignored.
            i.extras?.let { extras ->
                val category = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getSerializable(EXTRA_CATEGORY, MapCategory::class.java)
                } else {
                    @Suppress("DEPRECATION") extras.getSerializable(EXTRA_CATEGORY) as? MapCategory
                }
                val metroStop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getSerializable(EXTRA_METRO, MetroStop::class.java)
                } else {
                    @Suppress("DEPRECATION") extras.getSerializable(EXTRA_METRO) as? MetroStop
                }
                metroStop?.let {
                    val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getSerializable(EXTRA_SOURCE, Item::class.java)
                    } else {
                        @Suppress("DEPRECATION") extras.getSerializable(EXTRA_SOURCE) as? Item
                    }
                    viewModelScope.launch {
                        view?.showMetroStop(metroStop, category, item?.let { offlineManager.getMapItem(it) })
                    }
                }
            }
        }
    }

    /**
     * Reloads the my-trip items so an added or removed favourite appears at once, but only when
     * that category is on screen.
     */
    private val favoritesChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            if (currentCategory == myTripCategory) {
                onCategorySelected(myTripCategory)
            }
        }
    }

    private var searchJob: Job? = null
    private val searchChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            // A blank or missing query clears the results. A query of at least two characters
            // starts a search. A single non-blank character, such as "a", does neither.
            val search = i.getStringExtra(EXTRA_SEARCH)
            if (search.isNullOrBlank()) {
                view?.searchResultsEmpty()
            }
            search?.let {
                if (it.length >= 2) {
                    // Each new query cancels the pending one. During the 500 ms delay only the
                    // newest keystroke survives, so typing "abc" quickly runs one search for
                    // "abc".
                    searchJob?.cancel()
                    searchJob = viewModelScope.launch {
                        state.value = State.LoadingCategory(currentCategory)
                        delay(500) // debounce characters
                        val results = offlineManager.getItems(search)
                        view?.searchResults(results)
                        // The category stays as it was; the null item list tells observers that
                        // only the search finished.
                        state.value = State.LoadedCategory(currentCategory, null)
                    }
                }
            }
        }
    }

    private var mapProgress = 0f
    private val mapDownloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            // A broadcast without extras stores -1, the "nothing reported" marker that
            // updateProgress checks.
            mapProgress = i.extras?.getFloat(EXTRA_PROGRESS, -1f) ?: -1f
            updateProgress()
        }
    }

    private var imagesProgress = 0f
    private val imagesDownloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            imagesProgress = i.extras?.getFloat(EXTRA_PROGRESS, -1f) ?: -1f
            updateProgress()
        }
    }

    private var metroProgress = 0f
    private val metroDownloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            metroProgress = i.extras?.getFloat(EXTRA_PROGRESS, -1f) ?: -1f
            updateProgress()
        }
    }

    private val showItemReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            i.extras?.let {
                val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(EXTRA_SOURCE, Item::class.java)
                } else {
                    @Suppress("DEPRECATION") it.getSerializable(EXTRA_SOURCE) as? Item
                }
                item?.let {
                    viewModelScope.launch {
                        // If route item while the routes layer is inactive, start all the routes
                        if (item.isRouteItem && !routesLayerStateMachine.currentState.routeLayerActive) {
                            kotlin.runCatching {
                                routeRepository.routeWithProduct(item.routeIds ?: "").routeWithProduct.route
                            }.getOrNull().let {
                                // join waits for the routes layer to be set up before showItem
                                // below runs.
                                loadAllRoutes(it).join()
                            }
                        }
                        // Route items are shown without the category spinner; other items show it.
                        view?.showItem(offlineManager.getMapItem(item), if (item.isRouteItem) SpinnerShowType.NONE else SpinnerShowType.CATEGORY)
                    }
                }
            }
        }
    }

    private val tipEricReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            view?.showTipThanksPopup()
        }
    }

    /**
     * Returns the offline manager's answer for whether menu data is available.
     */
    fun isMenuContentAvailable() = offlineManager.isMenuDataAvailable()

    /**
     * Schedules the New York tip prompt for noon three days from now, such as 12:00 in three days
     * when called at 18:00. This only happens if no date is set yet and the user was never asked.
     */
    fun acknowledgeUserInNewYork() {
        if (keyValueStorage.tipEricInNYDate == null && !keyValueStorage.askedTipEric) {
            keyValueStorage.tipEricInNYDate = LocalDate.now().plusDays(3L).atTime(12, 0)
        }
    }

    /**
     * True when at least one purchased SKU appears in TipProducts.allTips.
     */
    fun isEricTipped() = keyValueStorage.purchasedSkus.intersect(TipProducts.allTips.toSet()).isEmpty().not()

    /**
     * The tip prompt needs a scheduled date that has passed, no earlier prompt, a map POI opened
     * at least once and a working network. Without a date it is never shown.
     */
    fun shouldAskTipEric(): Boolean {
        val date = keyValueStorage.tipEricDate
        return if (date == null) {
            false
        } else {
            keyValueStorage.askedTipEric.not() &&
                    date.isBefore(LocalDateTime.now()) &&
                    keyValueStorage.hasMapPoiOpened() &&
                    offlineManager.isNetworkAvailable()
        }
    }

    /**
     * An empty MailChimp key turns the newsletter prompt off. Otherwise the prompt waits three
     * days after the first open and has the same POI and network conditions as the tip prompt.
     */
    fun shouldAskNewsletter(): Boolean {
        val mcApiKey = keyValueStorage.mailChimpApiKey
        if (mcApiKey.isEmpty()) {
            return false
        } else {
            return keyValueStorage.askedForNewsletter.not() &&
                    keyValueStorage.firstOpenDate.plusDays(3L).isBefore(LocalDateTime.now()) &&
                    keyValueStorage.hasMapPoiOpened() &&
                    offlineManager.isNetworkAvailable()
        }
    }

    fun retryDownload() {
        downloadData()
    }

    /**
     * Stays empty until a category is selected. The receivers compare it with the special
     * categories found by onOfflineContentReady.
     */
    var currentCategory: MapCategory = MapCategory.Identifiers.empty()
        private set
    private var myTripCategory: MapCategory = MapCategory.Identifiers.empty()
    private var myHotelCategory: MapCategory = MapCategory.Identifiers.empty()
    private var ericsTipCategory: MapCategory = MapCategory.Identifiers.empty()
    private var noneCategory: MapCategory = MapCategory.Identifiers.empty()

    fun onSearchResultSelected(result: MapItemDto) {
        view?.showItem(result, SpinnerShowType.ITEM)
    }

    fun onCategorySelected(category: MapCategory) {
        currentCategory = category
        loadCategory(category)
    }

    /**
     * A background download skips the downloading state, the progress reset and the failure popup.
     * Failures are still logged, and onOfflineContentReady is told not to show the success popup.
     */
    fun downloadNewContent(background: Boolean) {
        if (background.not()) {
            state.value = State.DownloadingContent
            resetProgress()
        }
        viewModelScope.launch {
            kotlin.runCatching {
                offlineManager.downloadAndCacheNewData()
                onOfflineContentReady(background)
            }.onFailure { e ->
                if (background.not()) {
                    view?.showFailDownloadOffline()
                }
                Utils.Log(e.message)
            }
        }
    }

    /**
     * Sets lastUpdated to next midnight minus two weeks. Called at 15:00, it is then 13 days and 9
     * hours old, so the two-week check in checkForUpdatesAndLoadMapData only fires again after
     * that midnight.
     */
    fun postponeNewContent() {
        keyValueStorage.lastUpdated = LocalDateTime.now()
            .plusDays(1L)
            .truncatedTo(ChronoUnit.DAYS)
            .minusWeeks(2L)
    }

    private var routesJob: Job? = null
    /**
     * Shares routesJob with loadAllRoutes, so any route action cancels one still running. When the
     * user owns no routes, the routes screen opens instead.
     */
    fun toggleRoutes(walkingRouteType: WalkingRouteType) {
        routesJob?.cancel()
        routesJob = viewModelScope.launch {
            try {
                routes.value = routesLayerStateMachine.toggleRoute(walkingRouteType)
            } catch (e: RoutesLayerStateMachine.NoPurchasedRoutesException) {
                view?.openRoutes()
            }
        }
    }

    /**
     * Chooses a startup path. If both data sets are cached, it checks for updates. If the shared
     * data is cached or there is disk space, it downloads what is missing when online, or else
     * reports no network. If neither holds, it asks for storage space.
     */
    private fun downloadData() {
        viewModelScope.launch {
            // Runs first, so the cached checks below see the state after any invalidation.
            offlineManager.invalidateCachesIfNeeded()
            when {
                offlineManager.isLocalizedDataCached() && offlineManager.isNonLocalizedDataCached() -> {
                    checkForUpdatesAndLoadMapData()
                }
                offlineManager.isNonLocalizedDataCached()
                        || offlineManager.isDiskSpaceAvailable() -> {
                    when {
                        offlineManager.isNetworkAvailable() -> {
                            state.value = State.DownloadingContent
                            resetProgress()
                            kotlin.runCatching {
                                // The shared non-localized data is fetched only when missing, but
                                // localized data is always fetched on this path.
                                if (offlineManager.isNonLocalizedDataCached().not()) {
                                    offlineManager.downloadAndCacheNonLocalizedData()
                                }
                                offlineManager.downloadAndCacheLocalizedData()
                                onOfflineContentReady()
                            }.onFailure {
                                view?.showFailDownloadOffline()
                            }
                        }
                        else -> {
                            view?.showNoNetworkAvailable()
                        }
                    }
                }
                else -> {
                    view?.showNeedMoreSpaceStorage()
                }
            }
        }
    }

    /**
     * On Wi-Fi the update runs silently in the background. Otherwise the user is asked once the
     * data is at least two full weeks old. Either way cached content is loaded at once, so the map
     * never waits for the update.
     */
    private fun checkForUpdatesAndLoadMapData() {
        if (wifiManager.isConnectedToWifi()) {
            downloadNewContent(true)
        } else {
            val weeksSinceUpdate = keyValueStorage.lastUpdated
                .until(LocalDateTime.now(), ChronoUnit.WEEKS)
            if (weeksSinceUpdate >= 2L) {
                view?.showUpdateContentPopup()
            }
        }
        // Runs without waiting for a background download. When that download finishes, it calls
        // onOfflineContentReady again and the categories are reloaded.
        onOfflineContentReady()
    }

    /**
     * Marks every source as unreported, so old values from an earlier download cannot enter the
     * average.
     */
    private fun resetProgress() {
        mapProgress = -1f
        imagesProgress = -1f
        metroProgress = -1f
    }

    /**
     * -1 is the "nothing reported yet" marker. With only the map reporting, its value is shown as
     * is, and likewise for images alone. Otherwise the reported values are averaged, so map 0.6,
     * images 0.3 and metro 0.9 give 0.6. Metro alone never gets its own branch.
     */
    private fun updateProgress() {
        if (mapProgress == -1f && imagesProgress == -1f && metroProgress == -1f) {
            view?.updateDownloadProgress(0f)
        } else if (mapProgress > 0f && imagesProgress == -1f) {
            view?.updateDownloadProgress(mapProgress)
        } else if (imagesProgress > 0f && mapProgress == -1f) {
            view?.updateDownloadProgress(imagesProgress)
        } else {
            val reported = listOf(imagesProgress, mapProgress, metroProgress).filter { it >= 0f }
            view?.updateDownloadProgress(reported.average().toFloat())
        }
    }

    /**
     * Loads the hotel markers, the metro and the category list, and then selects the tip category
     * as the default.
     */
    private fun onOfflineContentReady(background: Boolean = false) {
        loadHotel()
        if (background.not()) {
            view?.showSuccessDownloadOffline()
        }
        viewModelScope.launch {
            metroManager.metro?.let { view?.setMetro(it) }
            val categories = offlineManager.getMapCategories()
            view?.setCategories(categories)
            // Each category sets at most one special slot, using the first flag that matches in
            // this order. A later category with the same flag replaces an earlier one. A slot with
            // no match stays empty.
            categories.forEach { category ->
                when {
                    category.isMyTrip -> {
                        myTripCategory = category
                    }
                    category.isMyHotel -> {
                        myHotelCategory = category
                    }
                    category.isEricsTip -> {
                        ericsTipCategory = category
                    }
                    category.isNone -> {
                        noneCategory = category
                    }
                }
            }
            onCategorySelected(ericsTipCategory)
            view?.onOfflineContentReady()
        }
    }

    private var selectCategoryJob: Job? = null
    /**
     * The previous load is cancelled, so a slow earlier category cannot overwrite the state of a
     * later selection.
     */
    private fun loadCategory(category: MapCategory) {
        state.value = State.LoadingCategory(category)
        selectCategoryJob?.cancel()
        selectCategoryJob = viewModelScope.launch {
            val items = offlineManager.getMapItems(category)
            state.value = State.LoadedCategory(category, items)
        }
    }

    /**
     * Shows all routes, or just those of the focused route's walking type. It then moves the map
     * to the focused route's item if that item is present. The returned job lets callers wait for
     * the layer.
     */
    internal fun loadAllRoutes(focusedRoute: Route? = null): Job {
        routesJob?.cancel()
        routesJob = viewModelScope.launch {
            if (focusedRoute != null) {
                val newState = routesLayerStateMachine.showAll(focusedRoute.walkingRouteType)
                routes.value = newState
                val routeItems = (newState as RoutesLayerStateMachine.State.Active).data.routes
                view?.moveToRouteItem(routeItems.firstOrNull { it.route.routeId == focusedRoute.routeId })
            } else {
                routes.value = routesLayerStateMachine.showAll()
            }
        }
        // routesJob was assigned on the line above, so it is not null here.
        return routesJob!!
    }

    /**
     * With several hotels, the map centres on the first one and closes any open popups. With none,
     * it asks the user to set one.
     */
    private fun selectHotel() {
        viewModelScope.launch {
            val hotels = offlineManager.getMyHotelItems()
            if (hotels.isEmpty()) {
                view?.showNoHotelPopup()
            } else {
                view?.moveToMapItem(hotels[0])
                view?.hideAllPopups()
            }
        }
    }

    /**
     * Always redraws the hotel layer, even with an empty list, so removing the hotel clears its
     * marker.
     */
    private fun loadHotel() {
        viewModelScope.launch {
            val hotels = offlineManager.getMyHotelItems()
            view?.showHotels(hotels,
                MapCategoryUtils.getMyHotelMapCategory(getApplication<App>().resources))
        }
    }

    /**
     * Runs only when the network is up. The result is only logged, so a failure leaves the screen
     * unchanged.
     */
    private fun refreshContactInformation() {
        if (offlineManager.isNetworkAvailable()) {
            viewModelScope.launch {
                kotlin.runCatching {
                    offlineManager.downloadAndCacheContactInformation()
                }.onSuccess {
                    Utils.Log("Contact Info refreshed")
                }.onFailure {
                    Utils.Log(it.message)
                }
            }
        }
    }

    /**
     * Has to run before any UI callback can take effect. Each time a new fragment is attached, the
     * startup download check runs again.
     */
    fun onViewCreated(view: MapFragment) {
        this.view = view
        refreshContactInformation()
        downloadData()
    }

    init {
        // The receivers are registered against the application context, so they are tied to it and
        // not to the fragment, until onCleared removes them.
        with(application) {
            NotificationCenter.addObserver(this, NotificationType.SHOW_MY_HOTEL, showHotelReceiver)
            NotificationCenter.addObserver(this, NotificationType.HOTEL_CHANGED, hotelChangedReceiver)
            NotificationCenter.addObserver(this, NotificationType.SHOW_MY_PLACE, showPlaceReceiver)
            NotificationCenter.addObserver(this, NotificationType.MY_TRIP_CHANGED, favoritesChangedReceiver)
            NotificationCenter.addObserver(this, NotificationType.SEARCH_CHANGED, searchChangedReceiver)
            NotificationCenter.addObserver(this, NotificationType.SHOW_METRO_STOP, showMetroStopReceiver)
            NotificationCenter.addObserver(this, NotificationType.MAP_DOWNLOAD, mapDownloadReceiver)
            NotificationCenter.addObserver(this, NotificationType.IMAGES_DOWNLOAD, imagesDownloadReceiver)
            NotificationCenter.addObserver(this, NotificationType.METRO_DOWNLOAD, metroDownloadReceiver)
            NotificationCenter.addObserver(this, NotificationType.SHOW_ITEMS, showItemReceiver)
            NotificationCenter.addObserver(this, NotificationType.START_ROUTE, startRouteReceiver)
            NotificationCenter.addObserver(this, NotificationType.ERIC_TIPPED, tipEricReceiver)
        }
    }

    override fun onCleared() {
        // Every receiver that init added is removed, so a cleared view model no longer reacts.
        with(getApplication<Application>()) {
            NotificationCenter.removeObserver(this, showHotelReceiver)
            NotificationCenter.removeObserver(this, hotelChangedReceiver)
            NotificationCenter.removeObserver(this, showPlaceReceiver)
            NotificationCenter.removeObserver(this, favoritesChangedReceiver)
            NotificationCenter.removeObserver(this, searchChangedReceiver)
            NotificationCenter.removeObserver(this, showMetroStopReceiver)
            NotificationCenter.removeObserver(this, mapDownloadReceiver)
            NotificationCenter.removeObserver(this, imagesDownloadReceiver)
            NotificationCenter.removeObserver(this, metroDownloadReceiver)
            NotificationCenter.removeObserver(this, showItemReceiver)
            NotificationCenter.removeObserver(this, startRouteReceiver)
            NotificationCenter.removeObserver(this, tipEricReceiver)
        }
        super.onCleared()
    }

    /**
     * Extra keys shared by the broadcasts handled above: each receiver reads its values under
     * these names.
     */
    companion object {
        const val EXTRA_CATEGORY = "category"
        const val EXTRA_SEARCH = "search"
        const val EXTRA_PROGRESS = "progress"
        const val EXTRA_METRO = "metroStop"
        const val EXTRA_SOURCE = "source"
    }
}
