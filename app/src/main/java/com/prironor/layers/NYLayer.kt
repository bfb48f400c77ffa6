/*
 * Draws a GeoJSON set of items on a Mapbox map as styled layers, and serves as an abstract base
 * for such layers. It waits until both a MapView and data are set, then calls the subclass hook
 * onMapAndDataReady, which is expected to call addSource and then one or more of the marker-layer
 * builders. addSource replaces the style source and first clears this layer's style layers. The
 * builders add symbol and circle layers that all sit directly below the route-starts layer, which
 * must already be in the style. Marker images are built on a background dispatcher and added to
 * the style on the main dispatcher before their symbol layer. Subclasses supply drawables,
 * identifiers, cluster colors and info windows through open hooks.
 */
package com.prironor.layers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.prironor.layers.models.InfoWindowOptions
import com.prironor.layers.models.MarkerIdentifier
import com.prironor.mapbox.removeLayer
import com.prironor.room.MapCategory
import com.prironor.room.dto.MapItemDto
import com.prironor.utils.ViewUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.expressions.dsl.generated.gte
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * T is the data type a subclass renders, and clusteringEnabled is passed to the GeoJSON source in
 * addSource.
 */
abstract class NYLayer<T>(
    internal val layerId: String,
    protected val context: Context,
    protected val pointAnnotationManager: PointAnnotationManager,
    protected val clusteringEnabled: Boolean = true
) {

    /**
     * Any assignment to either property fires onMapAndDataReady while the other is non-null. The
     * hook therefore runs once both exist and again on every later assignment of either, even when
     * the value is the same or one is set back to null.
     */
    var mapView: MapView? by Delegates.observable(null) { _, _, _ ->
        if (data != null) onMapAndDataReady()
    }

    var data: T? by Delegates.observable(null) { _, _, _ ->
        if (mapView != null) onMapAndDataReady()
    }

    /**
     * This is read from mapView on each access, so it is null whenever mapView is, and every style
     * call below then does nothing.
     */
    protected val mapboxMap: MapboxMap? get() = mapView?.getMapboxMap()

    abstract fun onMapAndDataReady()

    open fun getIdOfMarkerByFeature(queriedFeature: QueriedFeature): String? = null

    fun isCluster(queriedFeatures: List<QueriedFeature>): Boolean {
        // A hit counts as a cluster when any queried feature has the cluster property and a
        // non-null point_count; an empty list gives false.
        return queriedFeatures.any { it.feature.hasProperty(PROPERTY_CLUSTER) && it.feature.getProperty(PROPERTY_POINT_COUNT) != null }
    }

    abstract fun getInfoWindowIfVisible(markerId: String?, point: Point): InfoWindowOptions?

    open fun getLayerFeatureId(): String? { return null }

    /**
     * Starting at 100.0 means the first camera change with any other zoom triggers onZoomChanged.
     */
    protected var cachedZoomLevel = 100.0
    fun onCameraChange(cameraState: CameraState) {
        // The Double comparison is exact, so even a tiny zoom change updates the cache and calls
        // the hook.
        if (cameraState.zoom != cachedZoomLevel) {
            cachedZoomLevel = cameraState.zoom
            onZoomChanged(cachedZoomLevel)
        }
    }

    open fun onZoomChanged(zoomLevel: Double) { }

    /**
     * One SupervisorJob parents both scopes, so a failed launch does not cancel the others.
     */
    private val job = SupervisorJob()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    private val backgroundScope = CoroutineScope(Dispatchers.Default + job)
    private var markerGeneratorJob: Job? = null

    /**
     * Pixel size handed to the generator: ViewUtils.dpToPx of 35, truncated to Int.
     */
    private val markerSize = ViewUtils.dpToPx(35f, context).toInt()

    /**
     * Forwards the generator's callbacks to the open hooks, so subclasses shape marker images
     * without touching the generator.
     */
    private val markerGeneratorListener = object : MarkerBitmapGenerator.Listener {
        override fun getMarkerExtraIdentifier(itemId: String): MarkerIdentifier? =
            this@NYLayer.getMarkerExtraIdentifier(itemId)

        override fun getMarkerDrawable(
            mapCategory: MapCategory,
            markerId: MarkerIdentifier?
        ): Drawable? = this@NYLayer.getMarkerDrawable(mapCategory, markerId)
    }

    /**
     * Because it is lazy, the generator is created on first use, which is inside the background
     * coroutine of addSingleMarkerLayer.
     */
    private val markerGenerator by lazy {
        MarkerBitmapGenerator(
            context,
            markerSize,
            markerGeneratorListener
        )
    }

    open fun getMarkerExtraIdentifier(itemId: String?): MarkerIdentifier? = null

    open fun getMarkerDrawable(
        mapCategory: MapCategory?,
        markerId: MarkerIdentifier?
    ): Drawable? = null

    /**
     * As an ARGB int, the default 0 is fully transparent, so cluster and merged circles stay
     * invisible unless a subclass overrides this.
     */
    open fun getClusterColor(markerTypeId: String? = null) = 0

    /**
     * The layer's style layers are removed before the source, because Mapbox does not remove a
     * source that layers still use. The new source clusters points within 40 pixels up to
     * MAX_ZOOM.
     */
    protected fun addSource(sourceId: String, geoJson: String) {
        mapboxMap?.let { map ->
            removeAllMarkers()
            map.getStyle()?.apply {
                removeStyleSource(sourceId)
                addSource(
                    geoJsonSource(sourceId) {
                        data(geoJson)
                        cluster(clusteringEnabled)
                        clusterMaxZoom(MAX_ZOOM)
                        clusterRadius(40L)
                    })
            }
        }
    }

    // Marker-related functions

    protected fun addSingleMarkerLayer(sourceId: String, markerId: String, pois: List<MapItemDto>) {
        // Cancelling the previous job keeps an older, slower image build from applying its result
        // after a newer call. The UI block is launched in uiScope rather than as a child of this
        // job, so once posted it runs even if the job is later cancelled.
        markerGeneratorJob?.cancel()
        markerGeneratorJob = backgroundScope.launch {
            val images = markerGenerator.generateImages(markerId, pois)

            // Style changes are made on the main dispatcher, after the images are ready.
            uiScope.launch {
                images.forEach {
                    mapboxMap?.getStyle()?.addImage(it.key, it.value)
                }
                // The symbol layer is placed below the route starts layer, which has to exist already
                if (mapboxMap?.getStyle()?.let { it.getLayer(LAYER_ROUTE_STARTS) } == null) {
                    // When route-starts is missing, the context is logged and a non-fatal
                    // exception is recorded, then the layer is skipped. Images already added stay
                    // in the style.
                    FirebaseCrashlytics.getInstance().apply {
                        log("layerId = $layerId")
                        log("sourceId = $sourceId")
                        log("markerId = $markerId")
                        log("POI count = $" + pois.size)
                        log("Images count = $" + images.size)
                        recordException(IllegalStateException("Cannot add symbol layer if layer '$LAYER_ROUTE_STARTS' is not already in the style."))
                    }
                    return@launch
                }

                mapboxMap?.removeLayer(layerId)

                mapboxMap?.getStyle()?.let {
                    it.addLayerBelow(
                        symbolLayer(layerId, sourceId) {
                            // The icon token reads each feature's poi_id, so the image keys
                            // produced by the generator must equal those poi_id values for an icon
                            // to show.
                            iconImage("{$PROPERTY_POI_ID}")
                            iconAllowOverlap(true)
                        },
                        LAYER_ROUTE_STARTS
                    )
                }
            }
        }
    }

    protected fun addMergedMarkerLayer(sourceId: String, markerId: String) {
        // A feature matches only when its category_id equals markerId and its merged property
        // converts to true.
        val isMergedFilter = all {
            eq { get(PROPERTY_CATEGORY_ID); literal(markerId) }
            toBoolean { get(PROPERTY_MERGED) }
        }

        // The black circle, offset 2 down, blurred 0.6, with radius 18, sits under the radius-16
        // colored circle as a drop shadow. Each addLayerBelow inserts directly below route-starts,
        // so shadow, circle and text end up stacked in that order from bottom to top.
        mapboxMap?.removeLayer(layerId, LAYER_MERGED_SHADOW)
        mapboxMap?.getStyle()?.let {
            it.addLayerBelow(
                circleLayer("$layerId$LAYER_MERGED_SHADOW", sourceId) {
                    circleColor(Color.BLACK)
                    circleTranslate(listOf(0.0, 2.0))
                    circleBlur(0.6)
                    circleRadius(18.0)
                    filter(isMergedFilter)
                },
                LAYER_ROUTE_STARTS
            )
        }

        mapboxMap?.removeLayer(layerId, LAYER_MERGED_CIRCLE)
        mapboxMap?.getStyle()?.let {
            it.addLayerBelow(
                circleLayer("$layerId$LAYER_MERGED_CIRCLE", sourceId) {
                    // This calls getClusterColor with no marker id, unlike addClusterMarkerLayer,
                    // which passes markerId.
                    circleColor(getClusterColor())
                    circleRadius(16.0)
                    filter(isMergedFilter)
                },
                LAYER_ROUTE_STARTS
            )
        }

        mapboxMap?.removeLayer(layerId, LAYER_MERGED_TEXT)
        mapboxMap?.getStyle()?.let {
            it.addLayerBelow(
                symbolLayer("$layerId$LAYER_MERGED_TEXT", sourceId) {
                    textField("{$PROPERTY_POINT_COUNT}")
                    textFont(APPEARANCE_FONT_STACK)
                    textColor(APPEARANCE_CLUSTER_TEXT_COLOR)
                    textAllowOverlap(true)
                    filter(isMergedFilter)
                },
                LAYER_ROUTE_STARTS
            )
        }
    }

    protected fun addClusterMarkerLayer(sourceId: String, markerId: String) {
        // Clustered features carry point_count and single points do not, so point_count ≥ 2
        // selects only clusters. The literal is a Long to match the numeric count.
        val isClusterFilter = gte {
            get(PROPERTY_POINT_COUNT)
            literal(2.toLong())
        }

        mapboxMap?.removeLayer(layerId, LAYER_CLUSTER_SHADOW)
        mapboxMap?.getStyle()?.let {
            it.addLayerBelow(
                circleLayer("$layerId$LAYER_CLUSTER_SHADOW", sourceId) {
                    circleColor(Color.BLACK)
                    circleTranslate(listOf(0.0, 2.0))
                    circleBlur(0.6)
                    circleRadius(18.0)
                    filter(isClusterFilter)
                },
                LAYER_ROUTE_STARTS
            )
        }

        mapboxMap?.removeLayer(layerId, LAYER_CLUSTER_CIRCLE)
        mapboxMap?.getStyle()?.let {
            it.addLayerBelow(
                circleLayer("$layerId$LAYER_CLUSTER_CIRCLE", sourceId) {
                    circleColor(getClusterColor(markerId))
                    circleRadius(16.0)
                    filter(isClusterFilter)
                },
                LAYER_ROUTE_STARTS
            )
        }

        mapboxMap?.removeLayer(layerId, LAYER_CLUSTER_TEXT)
        mapboxMap?.getStyle()?.let {
            it.addLayerBelow(
                symbolLayer("$layerId$LAYER_CLUSTER_TEXT", sourceId) {
                    textColor(APPEARANCE_CLUSTER_TEXT_COLOR)
                    textFont(APPEARANCE_FONT_STACK)
                    textField("{$PROPERTY_POINT_COUNT}")
                    textAllowOverlap(true)
                    filter(isClusterFilter)
                },
                LAYER_ROUTE_STARTS
            )
        }
    }

    private fun removeAllMarkers() {
        // Layer ids are layerId plus a suffix; for example, a layerId of "pois" gives
        // "pois-cluster-text". The base symbol layer and all six suffixed layers are cleared.
        mapboxMap?.let { map ->
            map.removeLayer(layerId)

            map.removeLayer(layerId, LAYER_CLUSTER_SHADOW)
            map.removeLayer(layerId, LAYER_CLUSTER_CIRCLE)
            map.removeLayer(layerId, LAYER_CLUSTER_TEXT)

            map.removeLayer(layerId, LAYER_MERGED_SHADOW)
            map.removeLayer(layerId, LAYER_MERGED_CIRCLE)
            map.removeLayer(layerId, LAYER_MERGED_TEXT)
        }
    }

    companion object {
        const val LAYER_ROUTE_STARTS = "route-starts"

        private const val LAYER_CLUSTER_SHADOW = "-cluster-shadow"
        private const val LAYER_CLUSTER_CIRCLE = "-cluster-circle"
        private const val LAYER_CLUSTER_TEXT = "-cluster-text"

        private const val LAYER_MERGED_SHADOW = "-merged-shadow"
        private const val LAYER_MERGED_CIRCLE = "-merged-circle"
        private const val LAYER_MERGED_TEXT = "-merged-text"

        private const val PROPERTY_CLUSTER = "cluster"
        private const val PROPERTY_POI_ID = "poi_id"
        private const val PROPERTY_CATEGORY_ID = "category_id"
        private const val PROPERTY_POINT_COUNT = "point_count"
        private const val PROPERTY_MERGED = "merged"

        private val APPEARANCE_FONT_STACK = listOf("DIN Offc Pro Bold", "Arial Unicode MS Bold")
        private const val APPEARANCE_CLUSTER_TEXT_COLOR = Color.WHITE

        /**
         * Above zoom 14 every point is drawn on its own, through the single-marker symbol layer.
         */
        private const val MAX_ZOOM = 14L // Highest zoom level at which points are still clustered
    }
}
