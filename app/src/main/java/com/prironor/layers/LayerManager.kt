/*
 * Connects a Mapbox MapView to four layers (hotels, routes, POIs, metro) and keeps at most one
 * info window on the map as a view annotation. onMapReady must run first, because the lazy layers
 * build their annotation managers from mapView and throw while it is null. A map tap queries the
 * rendered features and asks each layer in turn whether a feature belongs to it. If a layer claims
 * it, that layer's info window is shown; otherwise a cluster tap zooms the camera and any other
 * tap closes the window. Point-annotation clicks and selections reach the same showInfoWindow path
 * by marker id, and layer callbacks are forwarded to MapFragment.
 */
package com.prironor.layers

import android.content.Context
import android.view.View
import com.prironor.fragments.MapFragment
import com.prironor.layers.models.InfoWindowOptions
import com.prironor.mapbox.zoomCamera
import com.prironor.models.MetroStop
import com.prironor.room.Item
import com.prironor.room.Location
import com.prironor.room.Route
import com.prironor.utils.ViewUtils
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationInteractionListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class LayerManager(private val mapFragment: MapFragment, private val context: Context) {

  private val job = SupervisorJob()

  private val uiScope = CoroutineScope(Dispatchers.Main + job)

  private var mapboxMap: MapboxMap? = null

  /**
   * One instance is shared by every layer, and each callback is passed straight to the matching
   * MapFragment method.
   */
  private val listener = object:Listener{
    override fun onItemClick(item: Item) {
      mapFragment.itemSelected(item)
    }

    override fun onInfoWindowClick(item: InfoWindowItem, location: Location?) {
      mapFragment.showDetails(item, location)
    }

    override fun onMetroStopClick(stop: MetroStop) {
      mapFragment.metroStopSelected(stop)
    }

    override fun onRouteClick(route: Route) {
      mapFragment.routeSelected(route)
    }
  }

  /**
   * Layers are created on first read. The annotation manager factories throw IllegalStateException
   * while mapView is null, so no layer may be read before onMapReady sets it.
   */
  val poisLayer by lazy { PoisLayer("pois", context = context, pointAnnotationManager = generatePointAnnotationManager(), listener = listener) }

  val metroLayer by lazy {
    // The metro manager gets the layer id "metro_stops" and is placed below the "pois" layer.
    MetroLayer(context = context, listener = listener, pointAnnotationManager = generatePointAnnotationManager("metro_stops", "pois"))
  }

  val hotelLayer by lazy { HotelLayer(context = context, listener = listener, pointAnnotationManager = generatePointAnnotationManager()) }
  /**
   * The route polylines are drawn below "routes-cluster-circle", and the route start markers get
   * their own named point layer.
   */
  val routesLayer by lazy {
    RoutesLayer(
      context = context,
      polylineAnnotationManager = generatePolylineAnnotationManager(belowLayer = "routes-cluster-circle"),
      pointAnnotationManager = generatePointAnnotationManager(NYLayer.LAYER_ROUTE_STARTS),
      listener = listener
    )
  }

  private var mapView: MapView? = null
  private var infoWindow: View? = null
  private fun getViewAnnotationManager(): ViewAnnotationManager {
    return mapView?.viewAnnotationManager ?: throw IllegalStateException("MapView needs to be available.")
  }

  /**
   * Held weakly, so this selection does not keep an annotation alive after it is removed.
   */
  private var selectedAnnotation: WeakReference<PointAnnotation>? = null

  /**
   * The marker id is the annotation's data element read as a string, or null when there is no
   * data.
   */
  private val onPointAnnotationClickListener = OnPointAnnotationClickListener {
    val markerId = it.getData()?.asString
    showInfoWindow(point = it.point, markerId = markerId)
  }

  /**
   * Order matters: the info-window lookups stop at the first layer that answers, so earlier layers
   * take precedence.
   */
  private fun getLayers(): List<NYLayer<*>> {
    return listOf(
      hotelLayer,
      routesLayer,
      poisLayer,
      metroLayer
    )
  }

  fun onMapReady(mapView: MapView) {
    this@LayerManager.mapView = mapView
    this@LayerManager.mapboxMap = mapView.getMapboxMap()

    // This is the first read of the lazy layers, so it must come after mapView is assigned above.
    getLayers().forEach {
      it.mapView = mapView
    }

    mapView.gestures.addOnMapClickListener { point ->
      showInfoWindowByFeature(point = point)
      // Returning true marks the tap as handled.
      return@addOnMapClickListener true
    }

    mapView.gestures.addOnMoveListener(object : OnMoveListener {
      override fun onMoveBegin(detector: MoveGestureDetector) {
        // Any drag closes the info window and clears the current selection.
        hideInfoWindow()
        deselectAnnotation()
      }

      override fun onMove(detector: MoveGestureDetector): Boolean {
        // Returning false leaves the map's normal panning in place.
        return false
      }

      override fun onMoveEnd(detector: MoveGestureDetector) {
      }
    }
    )

    // Every camera change sends the current camera state to every layer.
    mapboxMap?.addOnCameraChangeListener{
      getLayers().forEach {
        mapboxMap?.let { map ->
          it.onCameraChange(map.cameraState)
        }
      }
    }
  }

  private fun showInfoWindowByFeature(point: Point) {
    // Returns early if the map is not ready yet; the query options have no layer ids and no
    // filter.
    val screenPoint = mapboxMap?.pixelForCoordinate(point) ?: return
    val screenBox = RenderedQueryGeometry.valueOf(screenPoint)
    val options = RenderedQueryOptions(null, null)

    mapboxMap?.queryRenderedFeatures(screenBox, options) { features ->
      features.value?.let { value ->
        var infoShown = false
        // Once a window is shown, the remaining features are skipped.
        value.forEach { feature ->
          if (infoShown) return@forEach
          for (layer in getLayers()) {
            // The first layer whose feature-id property is present claims the feature. The break
            // stops the layer search even when the geometry is not a Point, and the next feature
            // is then tried.
            if (feature.feature.hasProperty(layer.getLayerFeatureId())) {
              val markerId = layer.getIdOfMarkerByFeature(feature)
              val markerPoint = feature.feature.geometry() as Point?
              if (markerPoint != null) {
                showInfoWindow(point = Point.fromLngLat(markerPoint.longitude(), markerPoint.latitude()), markerId = markerId)
                infoShown = true
              }
              break
            }
            if (infoShown) {
              break
            }
          }
        }
        // No marker hit: zoom into a tapped cluster, otherwise close the info window
        if (!infoShown && !checkAndZoomCluster(point, value)) {
          hideInfoWindow()
        }
      }
    }
  }

  /**
   * Returns true, and zooms toward the tapped point, when any layer reports the queried features
   * as a cluster.
   */
  private fun checkAndZoomCluster(point: Point, features: List<QueriedFeature>): Boolean {
    if (getLayers().any { it.isCluster(features) }) {
      mapboxMap?.zoomCamera(point = point)
      return true
    }

    return false
  }

  /**
   * Asks the layers in order, and the first non-null options win. Returns false when no layer has
   * a visible window for this id.
   */
  private fun showInfoWindow(point: Point, markerId: String?): Boolean {
    var options:InfoWindowOptions? = null

    for (layer in getLayers()) {
      options = layer.getInfoWindowIfVisible(markerId = markerId, point = point)
      if (options != null) {
        break
      }
    }

    if (options != null) {
      showInfoWindow(point = point, infoWindowOptions = options)
      return true
    }

    return false
  }

  private fun showInfoWindow(point: Point, infoWindowOptions: InfoWindowOptions) {
    // The old window is removed first so that only one exists. It is kept in infoWindow so
    // hideInfoWindow can remove it later.
    hideInfoWindow()
    infoWindow = infoWindowOptions.view
    val viewAnnotationManager = getViewAnnotationManager()
    viewAnnotationManager.addViewAnnotation(
      infoWindowOptions.view, viewAnnotationOptions {
        geometry(point)
        visible(true)
        allowOverlap(true)
        anchor(infoWindowOptions.anchor)
        // The offset is in dp and is converted to pixels with the view's own context.
        offsetY(ViewUtils.dpToPx(infoWindowOptions.offset, infoWindowOptions.view.context).toInt())
      }
    )
  }

  fun hideInfoWindow() {
    // Before onMapReady there is nothing to remove, and getViewAnnotationManager would throw.
    if (mapView == null) {
      return
    }
    infoWindow?.let {
      getViewAnnotationManager().removeViewAnnotation(it)
    }
    infoWindow = null
  }

  /**
   * Only shows the info window; selectedAnnotation is left unchanged.
   */
  fun selectAnnotation(id: String, point: Point) {
    showInfoWindow(point, id)
  }

  fun deselectAnnotation() {
    // Clears the selected flag only if the annotation is still reachable.
    selectedAnnotation?.get()?.setSelected(false)
    selectedAnnotation = null
  }

  private fun generatePolylineAnnotationManager(layerId: String? = null, belowLayer: String? = null): PolylineAnnotationManager {
    return mapView?.annotations?.createPolylineAnnotationManager(annotationConfig = AnnotationConfig(belowLayer, layerId))
      ?: throw IllegalStateException("MapView needs to be available.")
  }

  /**
   * Every point manager gets the same click and interaction listeners, so a marker in any layer
   * leads into showInfoWindow.
   */
  private fun generatePointAnnotationManager(layerId: String? = null, belowLayer: String? = null): PointAnnotationManager {
    return mapView?.annotations?.createPointAnnotationManager(annotationConfig = AnnotationConfig(belowLayer, layerId))?.apply {
      this.addClickListener(onPointAnnotationClickListener)
      this.addInteractionListener(onPointAnnotationInteractionListener)
    } ?: throw IllegalStateException("MapView needs to be available.")
  }

  /**
   * This is declared after generatePointAnnotationManager uses it. That works because layers are
   * built lazily after construction, when this property is already initialized.
   */
  private val onPointAnnotationInteractionListener = object : OnPointAnnotationInteractionListener {
    override fun onDeselectAnnotation(annotation: PointAnnotation) {
      hideInfoWindow()
    }

    override fun onSelectAnnotation(annotation: PointAnnotation) {
      // Remembered so that a later drag can deselect this annotation.
      selectedAnnotation = WeakReference(annotation)
      val markerId = annotation.getData()?.asString
      showInfoWindow(point = annotation.point, markerId = markerId)
    }
  }

  /**
   * Callbacks the layers receive for reporting clicks back to this manager.
   */
  interface Listener {
    fun onMetroStopClick(stop: MetroStop)
    fun onItemClick(item: Item)
    fun onInfoWindowClick(item: InfoWindowItem, location: Location?)
    fun onRouteClick(route: Route)
  }
}
