/*
 * Registers one circular geofence with Google Play services and removes it again. start does
 * nothing without fine location permission; otherwise it adds a request built from the geofence
 * below. stop removes whatever is registered under the PendingIntent made in the constructor.
 */
package com.prironor.managers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.prironor.services.GeofenceTransitionsIntentService;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

public class GeofenceManagerImpl implements GeofenceManager {
    /**
     * Request id reported back for this geofence when a transition fires.
     */
    public static final String NEW_YORK_REQUEST_ID = "NY";

    private final Context context;
    private final PendingIntent geofencePendingIntent;

    public GeofenceManagerImpl(Context context) {
        this.context = context;

        // The same PendingIntent is used by start() and stop(), so removeGeofences matches what
        // addGeofences registered. Mutable, so Play services can fill in the transition, the
        // triggering geofences and the location.
        geofencePendingIntent = PendingIntent.getService(
                context,
                0,
                new Intent(context, GeofenceTransitionsIntentService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
        );
    }

    @Override
    public void stop() {
        // Runs whether or not start registered anything, since removal is keyed by the
        // PendingIntent rather than by request id.
        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);

        geofencingClient.removeGeofences(geofencePendingIntent);
    }

    /**
     * The annotation only silences lint; the explicit permission check is what guards the call,
     * and without permission start returns and nothing is monitored.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void start() {
        int permissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);

        // Adding a geofence whose request id is already registered replaces the old one, so
        // repeated start calls keep a single fence.
        geofencingClient.addGeofences(getGeofencingRequest(), geofencePendingIntent);
    }

    private GeofencingRequest getGeofencingRequest() {
        // INITIAL_TRIGGER_ENTER fires an enter event at once if the device is already inside the
        // circle when registration happens.
        return new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(createGeofence())
                .build();
    }

    private Geofence createGeofence() {
        // A circle with a 35000-metre radius (35 km) around the given latitude and longitude,
        // never expiring and reporting only entries, not exits or dwells.
        return new Geofence.Builder()
                .setRequestId(NEW_YORK_REQUEST_ID)
                .setCircularRegion(40.71280, -74.00600, 35000)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .build();
    }
}
