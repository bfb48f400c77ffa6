/*
 * Contract to start and stop the app's geofence monitoring.
 */
package com.prironor.managers;

public interface GeofenceManager {
    void stop();

    void start();
}
