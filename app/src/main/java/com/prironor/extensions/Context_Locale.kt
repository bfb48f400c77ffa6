/*
 * Builds Resources for the given language code by copying the current configuration, setting the
 * new locale on the copy and creating a configuration context, so this context's own resources
 * stay unchanged.
 */
package com.prironor.extensions

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

fun Context.getLocalizedResources(desiredLanguageCode: String): Resources {
    val desiredLocale = Locale(desiredLanguageCode)

    val conf = Configuration(resources.configuration)
    conf.setLocale(desiredLocale)
    val localizedContext = createConfigurationContext(conf)
    return localizedContext.resources
}
