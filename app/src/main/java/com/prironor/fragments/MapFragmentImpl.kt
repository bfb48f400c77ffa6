/*
 * Runs the map screen: it hosts a Mapbox map, fills its layers through LayerManager from
 * MainViewModel data, and turns taps, searches and button presses into analytics events, popups
 * and activity launches. onCreate injects dependencies. onViewCreated wires the buttons, sets the
 * camera, tile source and style, and forces LocationManager into being. Only when the style
 * callback fires is the map handed to layerManager and are viewModel.state and viewModel.routes
 * observed, so handleState and handleRoutes always find the layers ready. Most helpers are lazy
 * and read `binding` or injected fields, so none may be touched before onCreateView and onCreate
 * have run. The routes toggle menu shares the routes layer state with a cancellable collapse
 * timer.
 */
package com.prironor.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.prironor.R
import com.prironor.activities.ContentActivity
import com.prironor.activities.DeepLink
import com.prironor.activities.FragmentHostActivity
import com.prironor.activities.MainActivity
import com.prironor.activities.MainViewModel
import com.prironor.databinding.FragmentMapBinding
import com.prironor.di.DIHelper
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.helpers.CustomTabActivityHelper
import com.prironor.layers.InfoWindowItem
import com.prironor.layers.LayerManager
import com.prironor.layers.RoutesLayerStateMachine
import com.prironor.layers.models.ItemsData
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.AppReviewManager
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.OfflineManager
import com.prironor.mapbox.LocationManager
import com.prironor.mapbox.MBTilesSource
import com.prironor.mapbox.NavigationManager
import com.prironor.mapbox.moveCamera
import com.prironor.mapbox.setDefaultBounds
import com.prironor.models.ContentMenuInitialType
import com.prironor.models.Metro
import com.prironor.models.MetroAnnotation
import com.prironor.models.MetroStop
import com.prironor.models.WalkingRouteType
import com.prironor.room.Item
import com.prironor.room.Location
import com.prironor.room.MapCategory
import com.prironor.room.Route
import com.prironor.room.dto.MapItemDto
import com.prironor.room.dto.RouteItemDto
import com.prironor.tour.TourController
import com.prironor.utils.RouteUtils
import com.prironor.utils.ViewUtils
import com.prironor.utils.setTint
import com.prironor.views.BubbleDownload
import com.prironor.views.MessagesManager
import com.prironor.views.category.CategoryPicker
import com.prironor.views.category.CategoryPickerListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the MapFragment contract: the show, set and select methods below are called from
 * outside, mainly once viewModel.onViewCreated has received this fragment, and the results leave
 * through `listener`, the view model or new activities.
 */
class MapFragmentImpl : Fragment(), MapFragment {

    companion object {
        /**
         * MIN_ZOOM and MAX_ZOOM are the bounds passed to setDefaultBounds normally. While routes
         * are active handleRoutes raises the upper bound to MAX_ZOOM_ROUTES, 2.5 levels deeper.
         */
        private const val MIN_ZOOM = 10.5
        private const val MAX_ZOOM = 15.0
        private const val MAX_ZOOM_ROUTES = 17.5
        /**
         * Float, converted in animateInitZoom. setupMap starts the camera at 12.0, so
         * animateInitZoom moves it one level closer, to 13.0.
         */
        private const val INIT_ZOOM = 13.0f
        /**
         * Milliseconds an active routes menu stays expanded before restartToggleHidingTimer
         * collapses it, so 3 seconds.
         */
        private const val TOGGLE_COLLAPSE_DELAY = 3000L
    }

    /**
     * Set only in onCreateView. Any read before that, including through the lazy helpers below,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMapBinding

    /**
     * Receives onMapReady and onAppReady. While it is null those calls are skipped without error.
     */
    var listener: MapFragment.Listener? = null

    /**
     * Injected fields are filled by DIHelper in onCreate and must not be read earlier.
     */
    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var offlineManager: OfflineManager

    @Inject
    lateinit var appReviewManager: AppReviewManager

    /**
     * Scoped to the host activity, so the activity and its other fragments see the same
     * MainViewModel instance as this fragment.
     */
    internal val viewModel by activityViewModels<MainViewModel>()

    // Tour
    private val tourController by lazy {
        // Built on first use, which is showSuccessDownloadOffline on a first run. It receives both
        // overlays, the category spinner, the metro and location buttons and the speech bubble.
        // tourListener is declared below but is assigned at construction, so it is already set
        // when this lazy block runs.
        val tc = TourController(
            resources, binding.viewOverlay, binding.viewOverlayTransparent,
            binding.categoriesSpinner, binding.metroButton, binding.locationButton, binding.ericsSpeechBubble
        )
        tc.listener = tourListener
        return@lazy tc
    }
    /**
     * Turns tour requests into permission prompts. onAppReady either opens the calendar screen
     * when dates are to be added or tells `listener` the app is ready, along with the current
     * location permission state.
     */
    private val tourListener = object : TourController.Listener {
        override fun onShouldAskNotificationPermissions() {
            (activity as? MainActivity)?.askNotificationPermissions()
        }

        override fun onShouldAskLocationPermissions() = locationManager.requestLocationPermissions()

        override fun onAppReady(addDates: Boolean) {
            if (addDates) {
                startActivity(FragmentHostActivity.newCalendarActivity(requireContext()))
            } else {
                listener?.onAppReady(locationManager.hasLocationPermissions())
            }
        }
    }

    // Managers
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    /**
     * Reads keyValueStorage, so it needs the injection from onCreate as well as the binding.
     */
    private val messagesManager by lazy {
        MessagesManager(resources, binding.ericsSpeechBubble, binding.viewOverlayTransparent, keyValueStorage)
    }
    /**
     * Taken from the MapView once. Its first use is in setupMap.
     */
    private val mapboxMap by lazy { binding.mapView.getMapboxMap() }
    /**
     * Gets this fragment and a context now. It is attached to the map only later, in the style
     * callback through onMapReady.
     */
    internal val layerManager by lazy { LayerManager(this, requireContext()) }
    /**
     * Throws IllegalStateException when the fragment has no activity. It registers its state
     * observer with viewLifecycleOwner, so it must first be created while a view exists, which is
     * why onViewCreated forces it. The map bounds are read from storage only once, here.
     */
    private val locationManager by lazy {
        val hostActivity = activity ?: throw IllegalStateException("Activity content required for LocationManager")
        val mapView = binding.mapView
        val locationBounds = keyValueStorage.mapBounds
        val lm = LocationManager(hostActivity, mapView, locationBounds, locationManagerListener, analyticsManager)
        lm.state.observe(viewLifecycleOwner) { handleLocationManagerState(it) }
        return@lazy lm
    }
    /**
     * NoPermissions shows a message whose action opens the system settings page for this app.
     * NotInNewYork shows a message and calls setVisitUsMessage while isFirstTimeNotAtCity is still
     * false.
     */
    private val locationManagerListener = object : LocationManager.Listener {
        override fun onLocationError(error: LocationManager.Error) {
            when (error) {
                LocationManager.Error.NoPermissions -> messagesManager.showNoLocationPermissionsMessage {
                    openAppSettings()
                }
                LocationManager.Error.NotInNewYork -> {
                    messagesManager.showNotInNewYorkYetMessage()
                    if (!keyValueStorage.isFirstTimeNotAtCity) {
                        keyValueStorage.setVisitUsMessage()
                    }
                }
            }
        }

        // Lets the shared view model record that the user is in the city.
        override fun onDetectedInNewYork() = viewModel.acknowledgeUserInNewYork()
    }
    /**
     * Needs a loaded map style and throws IllegalStateException if mapboxMap.style is still null.
     * Any use before loadStyleUri has completed, whether showing or stopping walking navigation,
     * fails this way.
     */
    private val navigationManager by lazy {
        val applicationContext = requireContext().applicationContext
        val style = mapboxMap.style ?: throw IllegalStateException("Cannot use Navigation without map style.")
        val mapApiKey = keyValueStorage.mapApiKey
        NavigationManager(applicationContext, style, mapApiKey)
    }

    //region Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before anything touches the injected fields or the lazy helpers that read
        // them.
        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // From here on `binding` exists. The lazy helpers that read it become usable.
        binding = FragmentMapBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView hides the popups and wires the listeners before setupMap starts loading the
        // style whose callback subscribes to state. Forcing locationManager right after ties its
        // state observer to this view so the location button is tinted from the start.
        setupView()
        setupMap()
        // Forces the lazy location manager to be created
        locationManager
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the rating prompt is checked each time the user comes back to
        // the map.
        evaluateRatingRequest()
    }

    fun animateInitZoom() {
        // Delayed by 200 ms after the call, then moves to the stored initial location at zoom
        // 13.0.
        binding.root.postDelayed({
            mapboxMap.moveCamera(keyValueStorage.initLocation, INIT_ZOOM.toDouble())
        }, 200)
    }

    /**
     * Moves the top and bottom guidelines to the system insets and caps the category list height.
     * Example: 2400 px screen, 100 px top and 50 px bottom insets leave 2250; if ViewUtils.dpToPx
     * returns 330 for 120, the cap is 1920 px.
     */
    override fun setSafeAreaInsets(insets: Insets) {
        binding.guidelineTop.updateLayoutParams<ConstraintLayout.LayoutParams> { guideBegin = insets.top }
        binding.guidelineBottom.updateLayoutParams<ConstraintLayout.LayoutParams> { guideEnd = insets.bottom }
        val fullHeightWithInsets = resources.displayMetrics.heightPixels - (insets.top + insets.bottom)
        val categoryOffset = ViewUtils.dpToPx(120f, requireContext())
        val categoryMaxHeight = fullHeightWithInsets - categoryOffset
        binding.categoriesSpinner.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintMaxHeight = categoryMaxHeight.toInt()
        }
    }

    override fun showNoNetworkAvailable() {
        // The analytics event is sent before the popup switches to its no-network state.
        analyticsManager.send("NoNetworkConnection")
        binding.ericsDownloadPopup.showNoNetworkAvailable()
    }

    override fun onOfflineContentReady() {
        // Shows again the controls that handleState hides during DownloadingContent, and also the
        // tab bar.
        binding.locationButton.visibility = VISIBLE
        binding.metroButton.visibility = VISIBLE
        binding.menuButton.visibility = VISIBLE
        binding.categoriesSpinner.visibility = VISIBLE
        binding.toggleMenu.visibility = VISIBLE
        binding.tabbar.visibility = VISIBLE
    }

    override fun showSuccessDownloadOffline() {
        // On a first run the tour starts and the onboarding flag is set when the tour starts, not
        // when it ends. Later runs skip the tour, report app readiness and ask for notification
        // permissions.
        binding.viewOverlay.visibility = GONE
        binding.ericsDownloadPopup.hide()
        if (!keyValueStorage.isOnboardingPassed) {
            tourController.startTour()
            keyValueStorage.setOnboardingPassed()
        } else {
            listener?.onAppReady(locationManager.hasLocationPermissions())
            (activity as? MainActivity)?.askNotificationPermissions()
        }
    }

    override fun showFailDownloadOffline() {
        // Puts the download popup into its retry state.
        binding.ericsDownloadPopup.setRetry()
    }

    override fun showNeedMoreSpaceStorage() {
        // The opaque overlay stays up and the transparent one is hidden while the storage message
        // shows.
        binding.viewOverlay.visibility = VISIBLE
        binding.viewOverlayTransparent.visibility = GONE
        binding.ericsDownloadPopup.showNeedMoreSpaceStorage()
    }

    override fun updateDownloadProgress(progress: Float) {
        // Forwards the progress value to the popup as received.
        binding.ericsDownloadPopup.updateProgress(progress)
    }

    override fun setCategories(categories: List<MapCategory>) {
        // Each category pick sends two events. The slug has every dash turned into an underscore,
        // so "food-drink" becomes "map_filter_food_drink". The add place entry opens My Trip
        // instead of filtering.
        binding.categoriesSpinner.apply {
            visibility = VISIBLE
            setOverlayView(binding.viewOverlayCategories)
            onCategorySelected(object : CategoryPicker.AdapterItemSelected {
                override fun onAddPlaceSelected() = openMyTrip()
                override fun onCategorySelected(category: MapCategory) {
                    viewModel.onCategorySelected(category)
                    analyticsManager.send("map_filter_select")
                    analyticsManager.send("map_filter_" + category.slug.replace("-", "_"))
                }

                override fun onSearchResultSelected(result: MapItemDto, query: String) {
                    analyticsManager.sendSearchResultSelected(query, result)
                    viewModel.onSearchResultSelected(result)
                }
            })

            setData(categories)
        }
    }

    /**
     * Passes null straight to the spinner.
     */
    override fun selectCategory(category: MapCategory?) = binding.categoriesSpinner.selectCategory(category)

    override fun showHotels(hotels: List<MapItemDto>, category: MapCategory) {
        // Replaces the whole hotel layer data and closes any open info window.
        layerManager.hotelLayer.data = ItemsData(hotels, category)
        layerManager.hideInfoWindow()
    }

    override fun showItems(items: List<MapItemDto>, category: MapCategory?) {
        // A null category, or one flagged isMyHotel, leaves the POI layer as it was. A result of
        // exactly one item also moves the camera to it and selects it.
        if (category != null && !category.isMyHotel) {
            layerManager.poisLayer.data = ItemsData(items, category)
        }
        layerManager.hideInfoWindow()
        if (items.size == 1) {
            moveToMapItem(items[0])
        }
    }

    override fun showItem(mapItem: MapItemDto, showType: SpinnerShowType) {
        // ITEM shows the item as a search result and CATEGORY shows its priority category. Any
        // other value leaves the spinner as it is.
        when (showType) {
            SpinnerShowType.ITEM -> binding.categoriesSpinner.setSearchResult(mapItem)
            SpinnerShowType.CATEGORY -> binding.categoriesSpinner.setCategory(mapItem.getPriorityCategory())
            else -> {
            }
        }
        // An item with locations becomes the only POI on the layer and the camera flies to it. An
        // item without locations opens its details at once, with no location.
        if (!mapItem.locations.isNullOrEmpty()) {
            layerManager.poisLayer.data = ItemsData(mutableListOf(mapItem), mapItem.getPriorityCategory())
            layerManager.hideInfoWindow()
            moveToMapItem(mapItem)
        } else {
            layerManager.hideInfoWindow()
            showItemDetails(mapItem, null)
        }
    }

    override fun showDetails(infoWindowItem: InfoWindowItem, location: Location?) {
        // Chooses the screen by info window type. A purchased route opens the details of its start
        // item. An unpurchased route opens the route detail screen. A metro annotation opens an
        // item detail deep link built from its id.
        when (infoWindowItem) {
            is MapItemDto -> showItemDetails(infoWindowItem, location)
            is MetroAnnotation -> {
                startActivity(
                    FragmentHostActivity.newItemDetailActivity(
                        requireContext(), DeepLink.Item(infoWindowItem.id)
                    )
                )
            }
            is RouteItemDto -> {
                if (infoWindowItem.isPurchased) {
                    showItemDetails(infoWindowItem.getStartMapItem(), location)
                } else {
                    showRouteDetails(infoWindowItem)
                }
            }
        }
    }

    override fun showRouteDetails(routeItem: RouteItemDto) {
        // Returns when detached, because requireContext would throw.
        if (activity == null) return
        analyticsManager.sendRouteDetail(routeItem.route)
        analyticsManager.viewRouteDetailOnMap(routeItem)
        val intent = FragmentHostActivity.newRouteDetailActivity(requireContext(), routeItem.route)
        startActivity(intent)
    }

    override fun moveToRouteItem(routeItem: RouteItemDto?) {
        // A null route is ignored. The camera fits all points of the route, and
        // RouteItemSelectAction runs only in the callback passed to moveCamera.
        routeItem ?: return
        mapboxMap.moveCamera(requireContext(), routeItem.route.points) {
            RouteItemSelectAction(routeItem, this@MapFragmentImpl).invoke()
        }
    }

    override fun showItemDetails(mapItem: MapItemDto?, location: Location?) {
        // Needs both an attached activity and an item. Otherwise it returns before sending any
        // analytics.
        activity ?: return
        mapItem ?: return
        analyticsManager.sendItemDetail(mapItem.item)
        analyticsManager.viewItemDetailOnMap(mapItem)
        if (mapItem.item.isMyHotelItem()) {
            analyticsManager.send("map_hotel_open")
        } else {
            analyticsManager.send("map_poi_open")
        }
        // The category event uses the first category in the list, while the activity receives
        // getPriorityCategory; the two may differ.
        mapItem.categories?.getOrNull(0)?.let {
            analyticsManager.send("map_poi_${it.slug}")
        }
        (activity as? MainActivity)?.showItemDetail(mapItem.item, location, mapItem.getPriorityCategory())
        // Set only after the detail request has been handed to MainActivity.
        keyValueStorage.setMapPoiOpened()
    }

    override fun moveToMapItem(mapItem: MapItemDto) {
        // Null or empty locations return without moving or selecting. Otherwise the camera fits
        // every location point and MapItemSelectAction runs in the moveCamera callback.
        val locations = mapItem.locations
        if (locations.isNullOrEmpty()) return
        mapboxMap.moveCamera(requireContext(), locations.map { it.point }) {
            MapItemSelectAction(mapItem, this@MapFragmentImpl).invoke()
        }
    }

    override fun showMetroStop(metroStop: MetroStop, category: MapCategory?, mapItem: MapItemDto?) {
        // Moves to the stop at zoom 15.0. In the callback it shows the metro layer, selects the
        // stop and tints the metro button the same way toggleMetroVisibility does for on. If the
        // item has a location, walking navigation is drawn from its first location to the stop.
        mapboxMap.moveCamera(metroStop.point, 15.0) {
            layerManager.metroLayer.isVisible = true
            layerManager.metroLayer.selectStop(metroStop)
            binding.metroButton.setTint(R.color.white, R.color.red)
            val mapItemLocation = mapItem?.locations?.firstOrNull()?.point
            if (mapItemLocation != null) {
                showWalkingNavigation(mapItemLocation, metroStop.point)
            }
        }
    }

    /**
     * Both search methods hand the outcome straight to the category spinner; a null list is passed
     * as it is.
     */
    override fun searchResultsEmpty() = binding.categoriesSpinner.searchResultsEmpty()

    override fun searchResults(results: List<MapItemDto>?) = binding.categoriesSpinner.setSearchResults(results)

    /**
     * Replacing the data does not change whether the metro layer is visible.
     */
    override fun setMetro(metro: Metro) { layerManager.metroLayer.data = metro }
    //endregion

    override fun itemSelected(item: Item) {
        // One generic selection event, then a hotel or POI click event chosen by isMyHotelItem.
        analyticsManager.sendItemSelected(item)
        if (item.isMyHotelItem()) {
            analyticsManager.send("map_hotel_click")
        } else {
            analyticsManager.send("map_poi_click")
        }
    }

    /**
     * Only records the selection; it adds no map change.
     */
    override fun routeSelected(route: Route) = analyticsManager.sendRouteSelected(route)

    override fun metroStopSelected(stop: MetroStop) {
        // Sends both the detailed stop event and the plain station event.
        analyticsManager.sendMetroStopSelected(stop)
        analyticsManager.send("map_metro_station")
    }

    override fun openRoutes() {
        // Uses a scene transition built from the host activity, so it needs an attached activity.
        startActivity(
            FragmentHostActivity.newRoutesActivity(requireContext()), ActivityOptionsCompat
                .makeSceneTransitionAnimation(requireActivity()).toBundle()
        )
        analyticsManager.send("map_routes_open")
    }

    /**
     * The popup action posts SHOW_TIPS through NotificationCenter, passing the current context,
     * which may be null.
     */
    override fun showNoFavoritesPopup() = messagesManager.showEmptyFavoritesMessage {
        NotificationCenter.postNotification(context, NotificationType.SHOW_TIPS)
    }

    /**
     * The popup action opens the My Hotel screen and records the add.
     */
    override fun showNoHotelPopup() = messagesManager.showNoHotelsMessage {
        startActivity(FragmentHostActivity.newMyHotelActivity(requireContext()))
        analyticsManager.send("map_hotel_add")
    }

    /**
     * The popup action opens My Trip.
     */
    override fun showNoMyTripPlacesPopup() = messagesManager.showNoMyPlacesMessage { openMyTrip() }

    override fun showTipThanksPopup() {
        messagesManager.showTipThanksPopup()
        // Shows the thanks popup and refreshes the face image to its tipped state.
        setupEricTippedByUser()
    }

    /**
     * The first action downloads new content with false and the second postpones it.
     */
    override fun showUpdateContentPopup() = messagesManager.showUpdateContentMessage(
        { viewModel.downloadNewContent(false) }, { viewModel.postponeNewContent() }
    )

    /**
     * Closes every message handled by messagesManager.
     */
    override fun hideAllPopups() = messagesManager.hideAllMessages()

    //region Internals
    internal fun handleLocationManagerState(state: LocationManager.State) {
        // Disabled and Enabled use the same two colors in swapped roles.
        when (state) {
            is LocationManager.State.Disabled -> binding.locationButton.setTint(R.color.blue, R.color.white)
            is LocationManager.State.Enabled -> binding.locationButton.setTint(R.color.white, R.color.blue)
        }
    }

    /**
     * Both wrappers go through the lazy navigationManager, so they need a loaded style.
     */
    private fun showWalkingNavigation(start: Point, end: Point) = navigationManager.showWalkingNavigation(start, end)

    private fun hideWalkingNavigation() = navigationManager.stopNavigation()
    //endregion

    //region Setup
    private fun setupMap() {
        // Normal zoom bounds. handleRoutes swaps the upper bound when routes switch on or off.
        mapboxMap.setDefaultBounds(keyValueStorage, MIN_ZOOM, MAX_ZOOM)

        // The compass sits at the bottom end, with margins from dimens. The scalebar and the logo
        // are turned off.
        binding.mapView.apply {
            // Map settings
            compass.apply {
                visibility = true
                position = Gravity.BOTTOM or Gravity.END
                marginRight = resources.getDimension(R.dimen.base_activity_padding)
                marginBottom = resources.getDimension(R.dimen.compass_bottom_padding)
            }
            scalebar.enabled = false
            logo.enabled = false
        }

        // Sets the camera at zoom 12.0 on the stored location before the style loads.
        // animateInitZoom later moves in to 13.0.
        mapboxMap.setCamera(
            CameraOptions.Builder()
                .zoom(12.0)
                .center(keyValueStorage.initLocation)
                .build()
        )

        val context = requireContext()
        // The MBTiles asset is read and its source is activated before loadStyleUri is called, so
        // it is active by the time the style is requested.
        val mbtilesUrl = MBTilesSource.readAsset(context, "newyork_vector.mbtiles")
        MBTilesSource(mbtilesUrl, "readAsset").activate()

        mapboxMap.loadStyleUri(keyValueStorage.mapStyle()) {
            // The style callback can arrive after the user has left the screen. Layers and
            // observers are set up only if the fragment is still at least STARTED; otherwise the
            // host activity is finished. Because the state and routes observers are registered
            // only here, handleState and handleRoutes never run before layerManager.onMapReady.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                layerManager.onMapReady(binding.mapView)
                listener?.onMapReady()

                // Gives the view model this fragment as its MapFragment only after the layers
                // exist.
                viewModel.onViewCreated(this)

                // Both observers use viewLifecycleOwner, so they stop when the view is destroyed.
                viewModel.state.observe(viewLifecycleOwner) { handleState(it) }
                viewModel.routes.observe(viewLifecycleOwner) { handleRoutes(it) }
            } else {
                activity?.finish()
            }
        }
    }

    private fun setupView() {
        binding.apply {
            //*** FAB BUTTONS ***//
            ericsDownloadPopup.downloadListener = MapDownloadListener(binding, this@MapFragmentImpl)

            // Each tap toggles user location with an empty callback. The button tint follows
            // LocationManager state through its observer, not this click.
            locationButton.setOnClickListener {
                analyticsManager.send("GPSButton")
                locationManager.toggleUserLocation {}
            }
            // Tapping the category overlay closes the open list.
            viewOverlayCategories.setOnClickListener { binding.categoriesSpinner.hideCategoriesList() }
            metroButton.setOnClickListener { toggleMetroVisibility() }
            // Sends two menu events, then opens the menu, or starts a download if menu content is
            // missing.
            menuButton.setOnClickListener {
                analyticsManager.send("map_open_hamburger")
                analyticsManager.send("map_hamburger_open")
                openMenu()
            }
            // Each routes button asks the view model to toggle its route type. The menu is
            // restyled later by handleRoutes, not here.
            dayRoutesButton.setOnClickListener {
                analyticsManager.send("WalkingRoutesToggleOff")
                viewModel.toggleRoutes(WalkingRouteType.DAY_WALKING_ROUTE)
            }
            nightRoutesButton.setOnClickListener {
                viewModel.toggleRoutes(WalkingRouteType.NIGHT_WALKING_ROUTE)
            }
            christimasRoutesButton.setOnClickListener {
                viewModel.toggleRoutes(WalkingRouteType.CHRISTMAS_WALKING_ROUTE)
            }
            // Each tab opens ContentActivity on a different initial section, through the same
            // openMenu check.
            tabbarItemTickets.setOnClickListener {
                analyticsManager.send("map_tabbar_tickets")
                openMenu(ContentMenuInitialType.Menu)
            }
            tabbarItemSports.setOnClickListener {
                analyticsManager.send("map_tabbar_sports")
                openMenu(ContentMenuInitialType.Sports)
            }
            tabbarItemRoutes.setOnClickListener {
                analyticsManager.send("map_tabbar_routes")
                openMenu(ContentMenuInitialType.Routes)
            }
            tabbarItemPlanner.setOnClickListener {
                analyticsManager.send("map_tabbar_planner")
                openMenu(ContentMenuInitialType.Planner)
            }

            // Opening the category dropdown closes any item detail shown by MainActivity.
            binding.categoriesSpinner.setListener(object : CategoryPickerListener {
                override fun onDropdownOpened() {
                    (activity as? MainActivity)?.hideItemDetail()
                }
            })

            // The transparent overlay, download popup and speech bubble start hidden. The state
            // and message calls above show them.
            viewOverlayTransparent.visibility = GONE
            ericsDownloadPopup.visibility = GONE
            ericsSpeechBubble.visibility = GONE
            // Shows the environment label only when storage has an override. Otherwise it is
            // hidden.
            keyValueStorage.getEnvironmentOverride()?.let { env ->
                textOverride.text = String.format("Environment: %s", env.name)
                textOverride.visibility = VISIBLE
            } ?: run { textOverride.visibility = GONE }
        }
    }

    internal fun handleState(state: MainViewModel.State) {
        // DownloadingContent disables the ericsFace listeners and hides the controls until
        // onOfflineContentReady. The loading states toggle only the spinner's loading indicator.
        when (state) {
            MainViewModel.State.DownloadingContent -> {
                setEricsFaceEnabled(false)
                binding.categoriesSpinner.visibility = GONE
                binding.locationButton.visibility = GONE
                binding.metroButton.visibility = GONE
                binding.menuButton.visibility = GONE
                binding.toggleMenu.visibility = GONE
                binding.viewOverlay.visibility = VISIBLE
                binding.viewOverlayTransparent.visibility = GONE
                binding.ericsDownloadPopup.showDownloadProgress()
            }
            is MainViewModel.State.LoadingCategory -> {
                setEricsFaceEnabled(true)
                binding.categoriesSpinner.setLoading(true)
            }
            is MainViewModel.State.LoadedCategory -> {
                setEricsFaceEnabled(true)
                setupEricTippedByUser()
                binding.categoriesSpinner.setLoading(false)
                // Null items return here, after loading has stopped but before any layer change.
                // An empty list shows a popup only for the My Hotel or My Trip category. A
                // non-empty list hides the no-places message.
                val items = state.items ?: return
                showItems(items, state.category)
                if (items.isEmpty()) {
                    when {
                        state.category.isMyHotel -> showNoHotelPopup()
                        state.category.isMyTrip -> showNoMyTripPlacesPopup()
                    }
                } else {
                    messagesManager.hideNoPlacesMessage()
                }
            }
        }
    }

    internal fun handleRoutes(state: RoutesLayerStateMachine.State) {
        // The layer state is set first, because the collapse timer reads it back after its delay.
        layerManager.routesLayer.state = state
        when (state) {
            is RoutesLayerStateMachine.State.Active -> {
                // While active the upper zoom bound becomes 17.5. The menu is restyled and the
                // timer restarted only when routeType is not null.
                mapboxMap.setDefaultBounds(keyValueStorage, MIN_ZOOM, MAX_ZOOM_ROUTES)
                state.routeType?.let {
                    styleToggleMenuForActive(it)
                    restartToggleHidingTimer()
                }
            }
            is RoutesLayerStateMachine.State.Inactive -> {
                // Going inactive closes the info window, restores the 15.0 bound and restyles the
                // menu.
                layerManager.hideInfoWindow()
                mapboxMap.setDefaultBounds(keyValueStorage, MIN_ZOOM, MAX_ZOOM)
                styleToggleMenuForInactive()
            }
        }
    }

    /**
     * Context of the pending collapse: a child Job of the view's lifecycle scope plus Main.
     * Cancelling it cancels that Job, and destroying the view cancels it too.
     */
    private var toggleCollapseJob: CoroutineContext? = null
    private fun restartToggleHidingTimer() {
        // Cancels the previous timer, so only the latest activation collapses the menu. After 3000
        // ms the menu collapses to the active type only if the layer is still Active with a route
        // type. Otherwise nothing happens.
        toggleCollapseJob?.cancel()
        toggleCollapseJob = Job(viewLifecycleOwner.lifecycleScope.coroutineContext[Job]) + Dispatchers.Main
        viewLifecycleOwner.lifecycleScope.launch(
            context = toggleCollapseJob!!
        ) {
            delay(TOGGLE_COLLAPSE_DELAY)
            val routesLayerState = layerManager.routesLayer.state
            if (routesLayerState is RoutesLayerStateMachine.State.Active) {
                routesLayerState.routeType?.let {
                    styleToggleMenuForActive(it, false)
                }
            }
        }
    }

    private fun styleToggleMenuForInactive() {
        // All three buttons are set to inactive and the menu collapses to the day button. The day
        // button then gets ic_routes_on and fixed colors, replacing the icon styleToggle gave it.
        styleToggleMenuButtonsForInactive()
        collapseToggleMenu()
        binding.dayRoutesButton.apply {
            setImageResource(R.drawable.ic_routes_on)
            setTint(R.color.dark_mint, R.color.white)
        }
    }

    private fun styleToggleMenuButtonsForInactive() {
        // Gives every routes button its inactive icon and colors.
        binding.dayRoutesButton.styleToggle(WalkingRouteType.DAY_WALKING_ROUTE, false)
        binding.nightRoutesButton.styleToggle(WalkingRouteType.NIGHT_WALKING_ROUTE, false)
        binding.christimasRoutesButton.styleToggle(WalkingRouteType.CHRISTMAS_WALKING_ROUTE, false)
    }

    /**
     * Only the night and christmas buttons change, each shown when RouteUtils reports its type
     * active in remote config. The day button keeps whatever visibility it had.
     */
    private fun expandToggleMenu() = FirebaseRemoteConfig.getInstance().let { firebaseRemoteConfig ->
        binding.nightRoutesButton.visibility =
            if (RouteUtils.isRouteTypeActive(WalkingRouteType.NIGHT_WALKING_ROUTE, firebaseRemoteConfig)) {
                VISIBLE
            } else {
                GONE
            }

        binding.christimasRoutesButton.visibility =
            if (RouteUtils.isRouteTypeActive(WalkingRouteType.CHRISTMAS_WALKING_ROUTE, firebaseRemoteConfig)) {
                VISIBLE
            } else {
                GONE
            }
    }

    private fun collapseToggleMenu(
        activeWalkingRouteType: WalkingRouteType = WalkingRouteType.DAY_WALKING_ROUTE
    ) {
        // Leaves exactly one routes button visible, the one matching the type. The default is the
        // day button.
        when (activeWalkingRouteType) {
            WalkingRouteType.DAY_WALKING_ROUTE -> {
                binding.dayRoutesButton.visibility = VISIBLE
                binding.nightRoutesButton.visibility = GONE
                binding.christimasRoutesButton.visibility = GONE
            }
            WalkingRouteType.NIGHT_WALKING_ROUTE -> {
                binding.dayRoutesButton.visibility = GONE
                binding.nightRoutesButton.visibility = VISIBLE
                binding.christimasRoutesButton.visibility = GONE
            }
            WalkingRouteType.CHRISTMAS_WALKING_ROUTE -> {
                binding.dayRoutesButton.visibility = GONE
                binding.nightRoutesButton.visibility = GONE
                binding.christimasRoutesButton.visibility = VISIBLE
            }
        }
    }

    private fun styleToggleMenuForActive(
        routeType: WalkingRouteType? = null,
        isExpanded: Boolean = true
    ) {
        (routeType ?: WalkingRouteType.DAY_WALKING_ROUTE).let { activeWalkingRouteType ->
            if (isExpanded) {
                expandToggleMenu()
            } else {
                collapseToggleMenu(activeWalkingRouteType)
            }

            styleToggleMenuButtonsForInactive()
            when (activeWalkingRouteType) {
                WalkingRouteType.DAY_WALKING_ROUTE -> {
                    binding.dayRoutesButton.styleToggle(
                        WalkingRouteType.DAY_WALKING_ROUTE,
                        true
                    )
                }
                WalkingRouteType.NIGHT_WALKING_ROUTE -> {
                    binding.nightRoutesButton.styleToggle(
                        WalkingRouteType.NIGHT_WALKING_ROUTE,
                        true
                    )
                }
                WalkingRouteType.CHRISTMAS_WALKING_ROUTE -> {
                    binding.christimasRoutesButton.styleToggle(
                        WalkingRouteType.CHRISTMAS_WALKING_ROUTE,
                        true
                    )
                }
            }
        }
    }

    /**
     * Sets the route type's icon, then tints it with that type's active or inactive foreground and
     * background colors.
     */
    private fun FloatingActionButton.styleToggle(
        walkingRouteType: WalkingRouteType,
        isActive: Boolean
    ) = setImageResource(walkingRouteType.icon)
        .also {
            setTint(
                if (isActive) walkingRouteType.activeForegroundColor
                else walkingRouteType.inactiveForegroundColor,
                if (isActive) walkingRouteType.activeBackgroundColor
                else walkingRouteType.inactiveBackgroundColor
            )
        }

    private fun toggleMetroVisibility() {
        // Flips the metro layer's visibility. Turning it off also stops walking navigation, which
        // goes through the lazy navigationManager and so needs a loaded style.
        val isVisible = !layerManager.metroLayer.isVisible
        layerManager.metroLayer.isVisible = isVisible

        if (!isVisible) {
            hideWalkingNavigation()
            binding.metroButton.setTint(R.color.red, R.color.white)
            analyticsManager.send("map_metro_off")
        }
        if (isVisible) {
            analyticsManager.send("MetroMapButton")
            binding.metroButton.setTint(R.color.white, R.color.red)
            analyticsManager.send("map_metro_on")
        }
    }
    //endregion

    //region Callbacks
    private fun openMenu(initType: ContentMenuInitialType = ContentMenuInitialType.Menu) {
        // Without menu content it starts a content download with true and opens nothing. The extra
        // carries the enum ordinal under the enum's class name, so reordering
        // ContentMenuInitialType changes which section opens.
        if (viewModel.isMenuContentAvailable()) {
            keyValueStorage.setEricsHeadHasBeenPressed()
            val intent = Intent(activity, ContentActivity::class.java)
            intent.putExtra(ContentMenuInitialType::class.java.name, initType.ordinal)
            startActivity(intent)
            analyticsManager.send("map_menu_open")
        } else {
            viewModel.downloadNewContent(true)
        }
    }

    internal fun openAppSettings() {
        // Returns when detached. Otherwise it opens the system details page for this package, with
        // FLAG_ACTIVITY_NEW_TASK added.
        activity ?: return
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", requireActivity().packageName, null)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun evaluateRatingRequest() {
        // Asks only when the network is available, the newsletter prompt is not due, and
        // appReviewManager allows it.
        if (offlineManager.isNetworkAvailable() && !viewModel.shouldAskNewsletter() && appReviewManager.shouldAskForReview()) {
            messagesManager.showRateAppMessage(
                {
                    // If no activity handles the store intent, the store web URL opens in a custom
                    // tab instead. Both the accept and the decline action acknowledge the request.
                    try {
                        startActivity(appReviewManager.playStoreAppIntent)
                    } catch (activityNotFoundException: ActivityNotFoundException) {
                        CustomTabActivityHelper.openCustomTab(context, keyValueStorage.playStoreWebUrl)
                    }
                    appReviewManager.acknowledgeReviewAsked()
                },
                { appReviewManager.acknowledgeReviewAsked() }
            )
        }
    }

    /**
     * Opens the My Trip screen with no extras.
     */
    private fun openMyTrip() = startActivity(FragmentHostActivity.newMyTripActivity(requireContext()))
    //endregion

    //region Utils
    private fun setupEricTippedByUser() {
        // Chooses the face image by whether the view model reports a tip.
        if (viewModel.isEricTipped()) {
            binding.ericsFace.setImageResource(R.drawable.img_eric_tipped)
        } else {
            binding.ericsFace.setImageResource(R.drawable.img_eric)
        }
    }

    private fun setEricsFaceEnabled(enabled: Boolean) {
        // When enabled, a tap opens the menu and a long press shows the app version; the long
        // press returns true so it is consumed. When disabled, both listeners are cleared, so taps
        // do nothing while content downloads.
        binding.ericsFace.apply {
            if (enabled) {
                setOnClickListener {
                    openMenu()
                    analyticsManager.send("EricsHeadButton")
                    analyticsManager.send("map_ericshead_open")
                }
                setOnLongClickListener {
                    messagesManager.showAppVersionMessage()
                    true
                }
            } else {
                setOnClickListener(null)
                setOnLongClickListener(null)
            }
        }
    }
    //endregion
}
