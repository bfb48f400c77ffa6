/*
 * Forwards each location manager state to the map fragment's handler.
 */
package com.prironor.fragments

import com.prironor.mapbox.LocationManager

private class LocationStateHandler(fragment: MapFragmentImpl) :
    (LocationManager.State) -> Unit by fragment::handleLocationManagerState
