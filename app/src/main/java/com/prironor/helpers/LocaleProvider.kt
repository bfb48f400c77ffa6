/*
 * Reads the first locale of the application's current resource configuration.
 */
package com.prironor.helpers

import com.prironor.App
import java.util.Locale

object LocaleProvider {

    val applicationLocale: Locale
        get() = App.application.resources.configuration.locales[0]
}
