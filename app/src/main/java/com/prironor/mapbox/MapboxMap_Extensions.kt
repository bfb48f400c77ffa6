/*
 * Extension functions on MapboxMap that limit the camera to stored bounds, animate it to a point
 * or to a view that fits several points, zoom in around a point, and remove a style layer by a
 * composed id. The two moveCamera overloads animate with easeTo and a listener that runs the
 * caller's callback at most once.
 */
package com.prironor.mapbox

import android.animation.Animator
import android.content.Context
import com.prironor.managers.KeyValueStorage
import com.prironor.utils.ViewUtils
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo

/**
 * The bounds come from keyValueStorage.mapBounds, and the zoom limits are passed through
 * unchanged.
 */
fun MapboxMap.setDefaultBounds(
    keyValueStorage: KeyValueStorage,
    minZoom: Double,
    maxZoom: Double,
) {
    setBounds(
        CameraBoundsOptions.Builder()
            .bounds(keyValueStorage.mapBounds)
            .minZoom(minZoom)
            .maxZoom(maxZoom)
            .build()
    )
}

/**
 * The zoom default reads cameraState.zoom at each call, so the camera keeps its current zoom
 * unless a value is given.
 */
fun MapboxMap.moveCamera(
    point: Point,
    zoom: Double = cameraState.zoom,
    duration: Long = 1000,
    onComplete: (() -> Unit)? = null,
) {
    easeTo(
        cameraOptions = CameraOptions.Builder()
            .zoom(zoom)
            .center(point)
            .build(),
        animationOptions = MapAnimationOptions.Builder()
            .duration(duration)
            .animatorListener(object : Animator.AnimatorListener {
                private var completed = false
                override fun onAnimationRepeat(animation: Animator) {}
                // onComplete fires once, on end or cancel, so callers are notified even when
                // another camera move interrupts this one.
                override fun onAnimationEnd(animation: Animator) {
                    if (!completed) { completed = true; onComplete?.invoke() }
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (!completed) { completed = true; onComplete?.invoke() }
                }

                override fun onAnimationStart(animation: Animator) {}
            })
            .build(),
    )
}

/**
 * Fits the camera to all the points. A single point is handed to the point overload, which keeps
 * the current zoom.
 */
fun MapboxMap.moveCamera(
    context: Context,
    coordinates: List<Point>,
    duration: Long = 1000,
    onComplete: (() -> Unit)? = null,
) {
    // An empty list reaches the else branch, where first() throws NoSuchElementException, so
    // callers must pass at least one point.
    when (coordinates.size) {
        1 -> moveCamera(coordinates.first(), onComplete = onComplete)
        else -> {
            // Starts from a zero-size box at the first point and grows it with each point. For
            // example, points (0,0) and (10,5) give southwest (0,0) and northeast (10,5).
            val bounds = coordinates.fold(CoordinateBounds.singleton(coordinates.first())) { result, point -> result.extend(point) }
            val padding = ViewUtils.dpToPx(30f, context).toDouble()
            // EdgeInsets takes top, left, bottom and right, so a 90 px padding leaves 360 px at
            // the top, 270 px at the bottom and 90 px on each side.
            easeTo(
                cameraOptions = cameraForCoordinateBounds(
                    bounds,
                    EdgeInsets(padding * 4, padding, padding * 3, padding),
                ),
                animationOptions = MapAnimationOptions.Builder()
                    .duration(duration)
                    .animatorListener(object : Animator.AnimatorListener {
                        // This is the same once-only guard as in the point overload, one flag per
                        // move.
                        private var completed = false
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            if (!completed) { completed = true; onComplete?.invoke() }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            if (!completed) { completed = true; onComplete?.invoke() }
                        }

                        override fun onAnimationStart(animation: Animator) {}
                    })
                    .build()
            )
        }
    }
}

/**
 * Adds to the current zoom, so 12 plus the default 2 gives 14. It has no completion callback.
 */
fun MapboxMap.zoomCamera(
    point: Point,
    additionalZoom: Int = 2,
) {
    easeTo(
        cameraOptions = CameraOptions.Builder()
            .zoom(cameraState.zoom + additionalZoom)
            .center(point)
            .build(),
        animationOptions = MapAnimationOptions.Builder()
            .duration(1000)
            .build(),
    )
}

/**
 * The ids are joined directly, so "route" and "-line" give "route-line", and the default child
 * uses the parent id alone. It does nothing when no style is loaded or the layer is absent.
 */
fun MapboxMap.removeLayer(parentLayerId: String, childLayerId: String = "") {
    // The local copy lets the null check smart-cast the property.
    val style = style
    if (style != null) {
        val layer: Layer? = style.getLayer("$parentLayerId$childLayerId")
        if (layer != null) {
            style.removeStyleLayer("$parentLayerId$childLayerId")
        }
    }
}
