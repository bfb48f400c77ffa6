/*
 * Draws walking routes on a Mapbox map, layered on top of the inherited POI rendering. Assigning
 * `state` drives everything. An Active state gives the base layer the purchased routes'
 * intermediate items and adds start markers, end markers and polylines through the two annotation
 * managers. Inactive removes all of them again. The created annotations are kept in maps keyed by
 * marker id, and the tap handler uses those maps together with the current state to work out which
 * route a tapped marker belongs to.
 */
package com.prironor.layers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.prironor.R
import com.prironor.layers.models.InfoWindowOptions
import com.prironor.layers.models.ItemsData
import com.prironor.layers.models.MarkerIdentifier
import com.prironor.layers.models.RouteMarkerIdentifier
import com.prironor.room.MapCategory
import com.prironor.room.MapCategoryUtils
import com.prironor.room.Route
import com.prironor.room.dto.RouteItemDto
import com.prironor.views.MapMarkerDrawable
import com.prironor.views.MapRouteMarkerDrawable
import com.prironor.views.PoiInfoWindow
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Point
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import java.util.WeakHashMap
import kotlin.properties.Delegates

class RoutesLayer(
    context: Context,
    private val polylineAnnotationManager: PolylineAnnotationManager,
    pointAnnotationManager: PointAnnotationManager,
    listener: LayerManager.Listener,
) : PoisLayer("routes", context, pointAnnotationManager, false, listener) {

    /**
     * Redraws only when the new state is not equal to the old one, so assigning an equal state
     * does nothing. The initial Inactive value never triggers clearLayer.
     */
    var state: RoutesLayerStateMachine.State by Delegates.observable<RoutesLayerStateMachine.State>(RoutesLayerStateMachine.State.Inactive) { property, oldValue, newValue ->
        if (newValue != oldValue) {
            setupWithState(newValue)
        }
    }

    /**
     * Default color for the numbered markers, endpoint icons and info window whenever a route type
     * gives no override.
     */
    internal val routeItemCategory: MapCategory by lazy {
        MapCategoryUtils.getRoutesTicketCategory(context.resources)
    }

    /**
     * A single info window is reused for every tap, so each branch that shows it sets its color
     * again.
     */
    private val infoWindow: PoiInfoWindow by lazy {
        PoiInfoWindow(context, listener).also { it.setColor(routeItemCategory.parsedColor) }
    }

    /**
     * Used for purchased route start markers and for the info window opened from them.
     */
    private val routeStartDirectionColor by lazy {
        Color.parseColor("#4A90E2")
    }

    /**
     * Keyed by the start map item's id. The same id is stored as the annotation data, so a tap
     * reports it back as markerId.
     */
    private val purchasedRouteStartMarkers = WeakHashMap<String, PointAnnotation>()
    /**
     * Keyed by the end map item's id.
     */
    private val purchasedRouteEndMarkers = WeakHashMap<String, PointAnnotation>()
    /**
     * Maps a purchased route's start item id to its route. It is filled and cleared together with
     * the start markers.
     */
    private val purchasedRoutes = WeakHashMap<String, Route>()
    /**
     * Keyed by "route_<routeId>" rather than an item id, because these markers stand for the whole
     * route.
     */
    private val nonPurchasedRouteStartMarkers = WeakHashMap<String, PointAnnotation>()
    /**
     * Replaced as a whole list by addPaths and emptied by removePaths.
     */
    private var polylines: List<PolylineAnnotation> = listOf()

    // Overrides

    override fun getInfoWindowIfVisible(markerId: String?, point: Point): InfoWindowOptions? {
        // Non-purchased start markers carry "route_<routeId>" as data, so an id in that form
        // matches one route. The listener is told about the click before the window is returned.
        state.routesData?.routes?.firstOrNull { markerId == "route_${it.route.routeId}" }?.let { routeItem ->
            listener.onRouteClick(routeItem.route)

            infoWindow.setItem(routeItem, null)
            infoWindow.setColor(routeItemCategory.parsedColor)

            return InfoWindowOptions(infoWindow, -8f, ViewAnnotationAnchor.TOP)
        }

        // The base layer is asked first. Purchased start and end markers are only checked when it
        // returns null.
        return super.getInfoWindowIfVisible(markerId, point)
            ?: if (purchasedRouteStartMarkers.containsKey(markerId)) {
                // A purchased start marker matches the route whose start or end item has that id,
                // and the window takes the start direction color.
                state.routesData?.routes?.firstOrNull { routeItemDto ->
                    routeItemDto.getStartAndEndMapItems().any { it?.item?.itemId == markerId }
                }?.let { routeItem ->
                    infoWindow.setItem(routeItem, null)
                    infoWindow.setColor(routeStartDirectionColor)

                    InfoWindowOptions(infoWindow, -8f, ViewAnnotationAnchor.TOP)
                }
            } else {
                // Any other id is matched against the end items of all routes. The color comes
                // from the route type, falling back to the category color.
                state.routesData?.routes?.mapNotNull { it.getEndMapItem() }?.firstOrNull { it.item.itemId == markerId }?.let { routeEndItem ->
                    infoWindow.setItem(routeEndItem, null)
                    infoWindow.setColor(colorOverride(markerId) ?: routeItemCategory.parsedColor)

                    InfoWindowOptions(infoWindow, -8f, ViewAnnotationAnchor.TOP)
                }
            }
    }

    /**
     * The endpoint check runs first, so a route's end item gets "endpoint" even if it also has an
     * order. An item with order 3 becomes RouteMarkerIdentifier("3"), carrying its route's color
     * when it belongs to a route.
     */
    override fun getMarkerExtraIdentifier(itemId: String?): MarkerIdentifier? = when {
        state.routesData?.routes?.any { it.route.endItemId == itemId } == true -> RouteMarkerIdentifier("endpoint")
        state.routesData?.itemsOrderMap?.get(itemId) != null -> state.routesData?.itemsOrderMap?.get(itemId)?.let {
            colorOverride(itemId)?.let { colorOverride ->
                RouteMarkerIdentifier(it.toString(), colorOverride)
            } ?: RouteMarkerIdentifier(it.toString())
        }
        else -> super.getMarkerExtraIdentifier(itemId)
    }

    /**
     * The "endpoint" string is tested before the type check, so an endpoint RouteMarkerIdentifier
     * draws the end icon instead of a numbered marker.
     */
    override fun getMarkerDrawable(mapCategory: MapCategory?, markerId: MarkerIdentifier?): Drawable? = if (markerId?.markerId == "endpoint") {
        MapMarkerDrawable(R.drawable.icon_route_end, routeItemCategory.parsedColor, context)
    } else if (markerId is RouteMarkerIdentifier) {
        MapRouteMarkerDrawable(markerId.routeMarkerId, context, markerId.colorOverride ?: routeItemCategory.parsedColor)
    } else {
        super.getMarkerDrawable(mapCategory, markerId)
    }

    // Actual logic

    internal fun setupWithState(state: RoutesLayerStateMachine.State) {
        // Any state other than Inactive or Active leaves the map unchanged.
        if (state is RoutesLayerStateMachine.State.Inactive) {
            clearLayer()
        } else if (state is RoutesLayerStateMachine.State.Active) {
            showPois(state.data.routes)
            showRoutes(state.data.routes)
        }
    }

    private fun showRoutes(routes: List<RouteItemDto>) {
        // Purchased routes get start markers, end markers and polylines. Non-purchased routes get
        // only a start marker.
        val purchasedRoutes = routes.filter { it.isPurchased }
        val nonPurchasedRoutes = routes.filter { !it.isPurchased }

        // Old markers are removed first, so moving between two Active states does not stack
        // duplicate annotations.
        removeRouteMarkers()
        addPurchasedRouteStarts(purchasedRoutes)
        addPurchasedRouteEnds(purchasedRoutes)
        addNonPurchasedRouteStarts(nonPurchasedRoutes)

        addPaths(purchasedRoutes.map { it.route })
    }

    private fun showPois(routes: List<RouteItemDto>) {
        // Start and end points are left out because this layer draws them itself as separate
        // markers.
        val purchasedRouteMapItems = routes.filter { it.isPurchased }.flatMap { it.getMapItemsWithoutStartEndPoints() }

        data = ItemsData(purchasedRouteMapItems, routeItemCategory)
    }

    private fun addPurchasedRouteStarts(routeItems: List<RouteItemDto>) {
        routeItems.forEach { routeItem ->
            routeItem.getStartMapItem()?.let { startMapItem ->
                val itemId = startMapItem.item.itemId
                purchasedRoutes[itemId] = routeItem.route

                // The start item must have a location, because `!!` throws otherwise. A later
                // route with the same start item id overwrites the map entry without deleting the
                // earlier annotation.
                purchasedRouteStartMarkers[itemId] = pointAnnotationManager.create(
                    PointAnnotationOptions()
                        .withPoint(startMapItem.getFirstLocation()!!.point)
                        .withIconAnchor(IconAnchor.CENTER)
                        .withIconImage(MapMarkerDrawable(R.drawable.icon_start, routeStartDirectionColor, context).toBitmap())
                        .withData(JsonPrimitive(itemId)),
                )
            }
        }
    }

    private fun addPurchasedRouteEnds(routeItems: List<RouteItemDto>) {
        routeItems.forEach { routeItem ->
            routeItem.getEndMapItem()?.let { endMapItem ->
                val itemId = endMapItem.item.itemId

                // The end icon is tinted with the route type's color resource, resolved through
                // context.getColor.
                purchasedRouteEndMarkers[itemId] = pointAnnotationManager.create(
                    PointAnnotationOptions()
                        .withPoint(endMapItem.getFirstLocation()!!.point)
                        .withIconAnchor(IconAnchor.CENTER)
                        .withIconImage(MapMarkerDrawable(R.drawable.icon_route_end, context.getColor(routeItem.route.walkingRouteType.routeColorOverride), context).toBitmap())
                        .withData(JsonPrimitive(itemId)),
                )
            }
        }
    }

    private fun addNonPurchasedRouteStarts(routeItems: List<RouteItemDto>) {
        routeItems.forEach { routeItem ->
            routeItem.getStartMapItem()?.let { startMapItem ->
                val itemId = "route_${routeItem.route.routeId}"

                // No icon anchor is set here, unlike the purchased markers, which are centered.
                // The "route_<routeId>" data is what getInfoWindowIfVisible matches on.
                nonPurchasedRouteStartMarkers[itemId] = pointAnnotationManager.create(
                    PointAnnotationOptions()
                        .withPoint(startMapItem.getFirstLocation()!!.point)
                        .withIconImage(MapMarkerDrawable(R.drawable.icon_route_start, context.getColor(routeItem.route.walkingRouteType.routeColorOverride), context).toBitmap())
                        .withData(JsonPrimitive(itemId)),
                )
            }
        }
    }

    private fun clearLayer() {
        removeRouteMarkers()
        removePaths()

        // The base layer's data is reset only once a map is attached.
        if (mapboxMap != null) {
            data = ItemsData(listOf(), routeItemCategory)
        }
    }

    /**
     * Each annotation is deleted from the manager before its map is cleared, so no marker stays
     * drawn after its entry is gone.
     */
    private fun removeRouteMarkers() {
        purchasedRouteStartMarkers.values.forEach { pointAnnotationManager.delete(it) }
        purchasedRouteStartMarkers.clear()
        purchasedRoutes.clear()
        purchasedRouteEndMarkers.values.forEach { pointAnnotationManager.delete(it) }
        purchasedRouteEndMarkers.clear()
        nonPurchasedRouteStartMarkers.values.forEach { pointAnnotationManager.delete(it) }
        nonPurchasedRouteStartMarkers.clear()
    }

    private fun addPaths(routes: List<Route>) {
        removePaths()
        // routeColorOverride is a color resource id. One polyline per purchased route is created
        // in a single batch call, 5.0 wide.
        polylines = polylineAnnotationManager.create(routes.map { it.points to it.walkingRouteType.routeColorOverride }.map {
            PolylineAnnotationOptions()
                .withPoints(it.first)
                .withLineColor(context.getColor(it.second))
                .withLineWidth(5.0)
        })
    }

    private fun removePaths() {
        polylines.forEach { polylineAnnotationManager.delete(it) }
        polylines = listOf()
    }

    /**
     * The first route whose map items contain the id decides the color, so an item shared by two
     * routes takes the earlier route's color. The result is null when there is no route data or no
     * route contains the item.
     */
    private fun colorOverride(itemId: String?): Int? = state.routesData?.routes?.firstOrNull { route -> route.mapItems.any { it.item.itemId == itemId } }?.route?.walkingRouteType?.let { type ->
        context.getColor(type.routeColorOverride)
    }
}
