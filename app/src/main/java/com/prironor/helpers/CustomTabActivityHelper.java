/*
 * Opens a web address in a Custom Tab tinted with a chosen color, stepping down to other openers
 * when that fails. The String-based openCustomTab overloads feed setupAndOpenTab, which builds the
 * color scheme and an extras bundle holding the address under "url", then calls the five-argument
 * overload. That overload picks a browser package through CustomTabsHelper. With no package it
 * hands the bundle to the fallback; if the launch throws, it tries a plain ACTION_VIEW intent and
 * finally records the failure in Crashlytics.
 */
package com.prironor.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.prironor.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CustomTabActivityHelper {
    /**
     * Receives the extras bundle rather than the Uri, so implementations read the address from it;
     * WebViewFallback uses the "url" key.
     */
    @FunctionalInterface
    public interface CustomTabFallback {
        void openUri(Context context, Bundle bundle);
    }

    /**
     * Opens the URL on a Custom Tab if possible. Otherwise falls back to {@link WebViewFallback}.
     *
     * @param context The source context.
     * @param url     The URL to be loaded.
     */
    public static void openCustomTab(@Nullable Context context, @Nullable String url) {
        // Uses the app's primary color for both toolbars.
        setupAndOpenTab(context, url, R.color.colorPrimary);
    }

    public static void openCustomTab(@Nullable Context context, @Nullable String url, @ColorRes int colorId) {
        setupAndOpenTab(context, url, colorId);
    }

    /**
     * With a null fallback, nothing opens when no Custom Tab package is found.
     */
    public static void openCustomTab(Context context, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback, Bundle extrasBundle) {
        String packageName = CustomTabsHelper.getPackageNameToUse(context);

        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(context, extrasBundle);
            }
        } else {
            try {
                // Pinning the package limits resolution to the chosen browser. If that package
                // cannot take the intent, the launch throws ActivityNotFoundException, and the
                // package-free ACTION_VIEW intent below is tried.
                customTabsIntent.intent.setPackage(packageName);
                customTabsIntent.launchUrl(context, uri);
            } catch (ActivityNotFoundException e) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(uri);

                try {
                    context.startActivity(webIntent);
                } catch (ActivityNotFoundException ex) {
                    // Nothing is shown to the user here; the failure reaches Crashlytics only as a
                    // log line plus the exception.
                    String message = "No activity found to open URL: " + uri.toString();

                    FirebaseCrashlytics.getInstance().log(message);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
    }

    private static void setupAndOpenTab(@Nullable Context context, @Nullable String url, @ColorRes int colorId) {
        // A null context or url returns silently.
        if (context == null || url == null) {
            return;
        }

        Bundle extras = new Bundle();
        // The fallback reads the address back from this key.
        extras.putString("url", url);
        CustomTabColorSchemeParams params;

        // The resource lookup is tried first, so a real color resource id wins; only a lookup
        // failure sends control to the catch branch.
        try {
            params = new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(context.getColor(colorId))
                    .setSecondaryToolbarColor(context.getColor(colorId))
                    .build();
        } catch (Resources.NotFoundException ignore) {
            // Not a color resource: use the value as a color int
            params = new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(colorId)
                    .setSecondaryToolbarColor(colorId)
                    .build();
        }

        // setShowTitle puts the page title in the toolbar; on this path WebViewFallback is the
        // fallback.
        CustomTabActivityHelper.openCustomTab(
                context,
                new CustomTabsIntent.Builder()
                        .setDefaultColorSchemeParams(params)
                        .setShowTitle(true)
                        .build(),
                Uri.parse(url),
                new WebViewFallback(),
                extras
        );
    }
}
