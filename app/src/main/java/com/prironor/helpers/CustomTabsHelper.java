package com.prironor.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;

public class CustomTabsHelper {
    private static final String ACTION_CUSTOM_TABS_CONNECTION =
            "android.support.customtabs.action.CustomTabsService";

    /**
     * Picks the browser that will host a Custom Tab: the default browser when it offers the
     * Custom Tabs service, otherwise the first package that does, or null when none does.
     * Looked up on every call, so installs and removals are seen at once.
     */
    @Nullable
    public static String getPackageNameToUse(Context context) {
        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> services = pm.queryIntentServices(new Intent(ACTION_CUSTOM_TABS_CONNECTION), 0);
        if (services == null || services.isEmpty()) {
            return null;
        }

        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultViewHandler = pm.resolveActivity(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);
        String defaultPackage = defaultViewHandler != null && defaultViewHandler.activityInfo != null
                ? defaultViewHandler.activityInfo.packageName
                : null;

        for (ResolveInfo service : services) {
            if (service.serviceInfo != null && service.serviceInfo.packageName.equals(defaultPackage)) {
                return defaultPackage;
            }
        }

        return services.get(0).serviceInfo != null ? services.get(0).serviceInfo.packageName : null;
    }
}
