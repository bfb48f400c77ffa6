/*
 * Handles geofence transition intents on the IntentService worker thread. An enter event posts a
 * welcome notification for each triggering geofence whose request id is "NY". Tapping that
 * notification opens MainActivity with EXTRA_FROM_GEOFENCE set, and each notification shown is
 * reported to analytics. Once a non-error event has been handled, geofence monitoring is stopped
 * through GeofenceManagerImpl.
 */
package com.prironor.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.prironor.R;
import com.prironor.activities.MainActivity;
import com.prironor.managers.AnalyticsManagerImpl;
import com.prironor.managers.GeofenceManagerImpl;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

public class GeofenceTransitionsIntentService extends IntentService {

  /**
   * Boolean extra, set to true on the notification's launch intent, so MainActivity can tell that
   * it was opened from this notification.
   */
  public static final String EXTRA_FROM_GEOFENCE = "from_geofence_notification";
  /**
   * Fixed id, so posting again replaces the visible notification instead of adding a second one.
   */
  private static final int NOTIFICATION_ID = 1337;

  public GeofenceTransitionsIntentService() {
    super("GEO TRANSITION INTENT");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent == null) {
      return;
    }

    GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

    // Error events return here, so stop() is not called for them.
    if (geofencingEvent.hasError()) {
      return;
    }

    int geofenceTransition = geofencingEvent.getGeofenceTransition();

    if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
      List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
      for (Geofence geofence : triggeringGeofences) {
        showNotification(geofence.getRequestId());
      }
    }

    // Reached for every transition type, not only enter.
    GeofenceManagerImpl geofenceManager = new GeofenceManagerImpl(getBaseContext());
    geofenceManager.stop();
  }

  private void showNotification(String identifier) {
    // Any other geofence id produces no notification and no analytics event.
    if (!identifier.equals("NY")) {
      return;
    }

    Intent startIntent = new Intent(this, MainActivity.class);
    // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and delivers this intent to it
    // rather than stacking a new copy.
    startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .putExtra(EXTRA_FROM_GEOFENCE, true);
    // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and refresh
    // its extras.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    NotificationCompat.Builder builder;
    String channelId = getString(R.string.default_notification_channel_id);

    builder = new NotificationCompat.Builder(this, channelId)
        .setSmallIcon(R.drawable.icon_notification)
        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon_notification_large))
        .setPriority(Notification.PRIORITY_HIGH)
        .setDefaults(Notification.DEFAULT_ALL)
        .setContentIntent(pendingIntent)
        .setContentTitle(getResources().getString(R.string.welcome_to_ny_notif_title))
        .setContentText(getResources().getString(R.string.welcome_to_ny_notif_body));

    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
    notificationManager.notify(NOTIFICATION_ID, builder.build());

    // Reported only after notify() has been called, so the event counts notifications that were
    // actually posted.
    new AnalyticsManagerImpl(getApplicationContext()).sendWelcomeNotificationDisplayed();
  }
}
