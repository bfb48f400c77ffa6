/*
 * Manages the user's location on a Mapbox map view: it asks for coarse and fine location
 * permission, shows or hides the location puck, and switches the camera between following the puck
 * and staying idle. Each toggle call moves the state from Disabled towards Enabled, then between
 * tracking and not tracking, and a tracking toggle turns location off again. Dragging the map
 * stops tracking. Once the puck is on, position updates are debounced in a coroutine and checked
 * against the given bounds: a point inside reports once and starts following, while a point
 * outside reports an error and turns location off.
 */
package com.prironor.mapbox

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.prironor.R
import com.prironor.managers.AnalyticsManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateBearing
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.viewport
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationManager(
    private val activity: ComponentActivity,
    private val mapView: MapView,
    private val bounds: CoordinateBounds,
    private val listener: Listener,
    private val analyticsManager: AnalyticsManager
) {
    interface Listener {
        fun onDetectedInNewYork()
        fun onLocationError(error: Error)
    }

    sealed class State {
        data object Disabled : State()
        data class Enabled(val tracking: Boolean) : State()
    }

    sealed class Error {
        data object NoPermissions : Error()
        data object NotInNewYork : Error()
    }

    /**
     * Updated only with postValue, so the new value reaches observers later on the main thread,
     * and reading state.value straight after a post may still return the old state.
     */
    private val _state = MutableLiveData<State>(State.Disabled)
    val state: LiveData<State> = _state

    /**
     * Limits onDetectedInNewYork and the automatic follow to the first in-bounds fix of each
     * session; disableUserLocation clears it.
     */
    private var hasNotifiedInNewYork = false

    /**
     * While this job is active, further position updates are dropped, so the check uses the point
     * that started the 500 ms wait, not the latest one.
     */
    private var indicatorPositionJob: Job? = null

    // Checks the position at most once per pending job, after a short delay
    private val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener { point ->
        if (indicatorPositionJob?.isActive == true) {
            return@OnIndicatorPositionChangedListener
        }

        indicatorPositionJob = activity.lifecycleScope.launch {
            delay(500)
            checkIfInNewYork(point)
        }
    }

    /**
     * A drag on the map drops tracking. onMove returns false, so this listener does not consume
     * the gesture and the map still pans.
     */
    private val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            unfollowUserLocation()
        }

        override fun onMove(detector: MoveGestureDetector): Boolean = false
        override fun onMoveEnd(detector: MoveGestureDetector) {}
    }

    private var onLocationPermissionGranted: (() -> Unit)? = null
    private var onLocationPermissionDenied: (() -> Unit)? = null
    /**
     * Registered during construction because AndroidX requires registerForActivityResult before
     * the activity is STARTED. The result counts as granted only if every returned value is true,
     * and an empty map also counts as granted.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val allGranted = permissions.values.all {
                it
            }

            if (allGranted) {
                onLocationPermissionGranted?.invoke()
            } else {
                onLocationPermissionDenied?.invoke()
            }
        }

    init {
        mapView.gestures.addOnMoveListener(onMoveListener)
    }

    /**
     * Passes no-op callbacks, so this only shows the prompt; if permission is already held,
     * nothing happens.
     */
    fun requestLocationPermissions() {
        checkPermissions(
            onGranted = {},
            onDenied = {}
        )
    }

    /**
     * For example, Enabled(tracking = false) resumes following, Enabled(tracking = true) turns
     * location off, and Disabled starts the permission and enable path.
     */
    fun toggleUserLocation(onLocationEnabled: () -> Unit) {
        when (val state = state.value) {
            is State.Enabled -> {
                if (state.tracking) {
                    disableUserLocation()
                } else {
                    followUserLocation()
                }
            }
            State.Disabled -> {
                enableUserLocation(onLocationEnabled)
            }
            null -> {}
        }
    }

    fun hasLocationPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The state stays Disabled here. It becomes Enabled only when the first in-bounds check calls
     * followUserLocation.
     */
    private fun enableUserLocation(onLocationEnabled: () -> Unit) {
        checkPermissions(
            onGranted = {
                enableLocationComponent()
                onLocationEnabled()
            },
            onDenied = {
                listener.onLocationError(Error.NoPermissions)
            }
        )
    }

    private fun disableUserLocation() {
        indicatorPositionJob?.cancel()
        disableLocationComponent()
        unfollowUserLocation()
        // This post comes after the one in unfollowUserLocation. If both are still pending,
        // LiveData delivers only this later value, so observers end on Disabled.
        _state.postValue(State.Disabled)
        analyticsManager.send("map_gps_off")
        hasNotifiedInNewYork = false
    }

    /**
     * The bearing is fixed to the camera's current bearing, so following does not rotate the map.
     */
    private fun followUserLocation() {
        _state.postValue(State.Enabled(tracking = true))
        mapView.viewport.transitionTo(
            mapView.viewport.makeFollowPuckViewportState(
                options = FollowPuckViewportStateOptions.Builder()
                    .bearing(
                        FollowPuckViewportStateBearing.Constant(
                            mapView.getMapboxMap().cameraState.bearing
                        )
                    )
                    .pitch(null)
                    .zoom(null)
                    .build()
            )
        )

        analyticsManager.send("map_gps_on")
    }

    private fun unfollowUserLocation() {
        (state.value as? State.Enabled)?.let {
            // Does nothing while Disabled, so a drag never turns Disabled into an Enabled state.
            _state.postValue(it.copy(tracking = false))
        }
        mapView.viewport.idle()
    }

    /**
     * Adding the position listener here starts the bounds checks; disableLocationComponent removes
     * the same instance.
     */
    private fun enableLocationComponent() {
        mapView.location.updateSettings {
            enabled = true
            pulsingEnabled = true
            locationPuck = LocationPuck2D(
                topImage = ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.mapbox_user_icon,
                    null
                ),
                shadowImage = ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.mapbox_user_icon_shadow,
                    null
                )
            )
        }
        mapView.location.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
    }

    private fun disableLocationComponent() {
        mapView.location.updateSettings {
            enabled = false
        }
        mapView.location.removeOnIndicatorPositionChangedListener(
            onIndicatorPositionChangedListener
        )
    }

    /**
     * Example: a first fix inside notifies the listener, follows the puck and sets the flag. Later
     * fixes inside do nothing. Any fix outside reports NotInNewYork and turns location off, which
     * resets the flag.
     */
    private fun checkIfInNewYork(point: Point) {
        if (bounds.contains(point, false)) {
            if (!hasNotifiedInNewYork) {
                listener.onDetectedInNewYork()
                followUserLocation()
            }
            hasNotifiedInNewYork = true
        } else {
            listener.onLocationError(Error.NotInNewYork)
            disableUserLocation()
        }
    }

    /**
     * Stores the callbacks only when a prompt is needed. A second call before the result arrives
     * overwrites them, so only the latest pair runs.
     */
    private fun checkPermissions(
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        if (!hasLocationPermissions()) {
            onLocationPermissionGranted = onGranted
            onLocationPermissionDenied = onDenied
            requestPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        } else {
            onGranted()
        }
    }
}
