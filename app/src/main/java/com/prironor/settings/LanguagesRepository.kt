/*
 * Builds the language list from a string array of codes. Each entry is named in the current locale
 * and in its own language, and the one matching the current language is marked as selected.
 */
package com.prironor.settings

import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import com.prironor.R
import java.util.Locale

class LanguagesRepository(private val resources: Resources) {

    val languages: List<Language>
        get() = resources.getStringArray(R.array.application_languages).toList().map {
            // Falls back to the default locale when no application locale is set. Under English,
            // code "fr" gives the titles "French" and "français".
            val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()
            val languageLocale = Locale(it)
            val selected = locale.language == languageLocale.language

            Language(
                selected = selected,
                code = it,
                languageTitle = languageLocale.getDisplayLanguage(locale),
                localizedTitle = languageLocale.getDisplayLanguage(languageLocale)
            )
        }
}
