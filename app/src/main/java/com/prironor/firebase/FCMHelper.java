/*
 * Sets up the default high-importance notification channel and keeps the messaging registration
 * token in a private preferences file named "FCMHelper". The static createNotificationChannels
 * needs only an Activity: it checks Google Play services first, then the Android version, then
 * builds the channel. An instance can be built only from inside this package and wraps a Context.
 * Its preferences hold the token together with the version code that was current when the token
 * was saved, and retrieveToken reads the token back.
 */
package com.prironor.firebase;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;

import com.prironor.BuildConfig;
import com.prironor.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

// Manages Firebase messaging - notification channels and the stored token
public class FCMHelper {
    private static final String TAG = "FCMHELPER";

    private Context context;

    private static final String PREF_FCM_TOKEN = "registration_token";
    private static final String PREF_APP_VERSION = "app_version";

    FCMHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns without creating anything if Play services are unavailable, if the device is below
     * Android O, or if there is no NotificationManager. Calling it again with the same channel id
     * does not add a second channel.
     */
    public static void createNotificationChannels(Activity activity) {
        if (!checkPlayServices(activity)) {
            return;
        }

        // Notification channels exist only from Android 8
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        String id = activity.getString(R.string.default_notification_channel_id);
        CharSequence name = activity.getString(R.string.default_notification_channel_name);

        NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
        if (notificationManager == null) {
            return;
        }

        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.setLightColor(activity.getColor(R.color.colorPrimary));
        channel.enableVibration(true);
        channel.enableLights(true);

        notificationManager.createNotificationChannel(channel);
    }

    private static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Anything other than SUCCESS counts as unavailable, including services that are present
        // but outdated.
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            // Asks the user to install or update Play services but still returns false at once, so
            // no channel is created on this call.
            apiAvailability.makeGooglePlayServicesAvailable(activity);
            return false;
        }
        return true;
    }

    @NonNull
    public String retrieveToken() {
        // Gives an empty string when no token has been stored, so callers never receive null.
        return getFCMPreferences().getString(PREF_FCM_TOKEN, "");
    }

    public void storeToken(String token) {
        SharedPreferences.Editor editor = getFCMPreferences().edit();
        editor.putString(PREF_FCM_TOKEN, token);
        // The version code is saved beside the token; nothing in this class reads it back.
        editor.putInt(PREF_APP_VERSION, BuildConfig.VERSION_CODE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate retrieveToken already sees the new token.
        editor.apply();
    }

    private SharedPreferences getFCMPreferences() {
        return context.getSharedPreferences("FCMHelper", Context.MODE_PRIVATE);
    }
}
