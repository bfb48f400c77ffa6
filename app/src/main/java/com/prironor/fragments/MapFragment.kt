/*
 * Contract between the map screen and its callers, with commands that move to map or route items,
 * select categories and show items, hotels, metro stops, routes and search results. It also
 * carries the offline-content flow: download progress, then success, failure, storage, network or
 * update popups. A nested Listener reports when the map and the app become ready.
 */
package com.prironor.fragments

import androidx.core.graphics.Insets
import com.prironor.layers.InfoWindowItem
import com.prironor.models.Metro
import com.prironor.models.MetroStop
import com.prironor.room.Item
import com.prironor.room.Location
import com.prironor.room.MapCategory
import com.prironor.room.Route
import com.prironor.room.dto.MapItemDto
import com.prironor.room.dto.RouteItemDto

interface MapFragment {
    interface Listener {
        fun onMapReady()
        /**
         * hasLocationPermission tells the listener whether location access was granted when the
         * app became ready.
         */
        fun onAppReady(hasLocationPermission: Boolean)
    }

    fun onOfflineContentReady()

    fun moveToMapItem(mapItem: MapItemDto)
    /**
     * routeItem is nullable, so implementations must handle a call with no route.
     */
    fun moveToRouteItem(routeItem: RouteItemDto?)
    fun selectCategory(category: MapCategory?)
    fun hideAllPopups()

    fun showDetails(infoWindowItem: InfoWindowItem, location: Location?)

    fun setMetro(metro: Metro)
    fun setCategories(categories: List<MapCategory>)
    fun setSafeAreaInsets(padding: Insets)

    fun showHotels(hotels: List<MapItemDto>, category: MapCategory)
    fun showItems(items: List<MapItemDto>, category: MapCategory?)
    /**
     * showType defaults to NONE, so callers that omit it request no spinner mode.
     */
    fun showItem(mapItem: MapItemDto, showType: SpinnerShowType = SpinnerShowType.NONE)
    fun showItemDetails(mapItem: MapItemDto?, center: Location?)
    fun showMetroStop(metroStop: MetroStop, selectedMapCategory: MapCategory?, selectedMapItem: MapItemDto?)
    fun showRouteDetails(routeItem: RouteItemDto)
    fun routeSelected(route: Route)
    fun itemSelected(item: Item)
    fun metroStopSelected(metroStop: MetroStop)
    fun searchResults(results: List<MapItemDto>?)
    fun searchResultsEmpty()
    fun openRoutes()

    fun updateDownloadProgress(progress: Float)
    fun showSuccessDownloadOffline()
    fun showUpdateContentPopup()
    fun showFailDownloadOffline()
    fun showNeedMoreSpaceStorage()
    fun showNoNetworkAvailable()
    fun showNoHotelPopup()
    fun showNoFavoritesPopup()
    fun showNoMyTripPlacesPopup()
    fun showTipThanksPopup()
}
