/*
 * Receives location engine results, keeps the last location from each successful result, and
 * forwards success or failure to a listener held only weakly, so a collected listener simply stops
 * receiving callbacks.
 */
package com.prironor.managers;

import android.app.Activity;
import android.location.Location;

import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineResult;

import java.lang.ref.WeakReference;

public class LocationManagerCallback implements LocationEngineCallback<LocationEngineResult> {

  // region [DATA MEMBERS]
  private Location location;
  /**
   * Weak so this callback does not keep the listener alive; each callback re-reads it and skips
   * notifying once it is gone.
   */
  private final WeakReference<Listener> listenerWeakRef;
  // endregion [DATA MEMBERS]

  // region [LIFECYCLE]
  public LocationManagerCallback(Activity activity, WeakReference<Listener> listenerWeakRef) {
    this.listenerWeakRef = listenerWeakRef;
  }
  // endregion [LIFECYCLE]

  // region [HELPERS]
  public Location getLocation() {
    // Null until the first successful result; each later success replaces it.
    return location;
  }
  // endregion [HELPERS]

  @Override
  public void onSuccess(LocationEngineResult result) {
    Location lastLocation = result.getLastLocation();
    // Stored before notifying, so getLocation already returns the new value while the listener
    // runs.
    this.location = lastLocation;
    Listener listener = listenerWeakRef.get();
    if (listener != null) {
      listener.locationRetrievedSuccessfully(location);
    }
  }

  @Override
  public void onFailure(Exception exception) {
    Listener listener = listenerWeakRef.get();
    if (listener != null) {
      listener.locationRetrievalFailure(exception);
    }
  }

  public interface Listener {
    void locationRetrievalFailure(Exception exception);
    void locationRetrievedSuccessfully(Location location);
  }
}
