/*
 * Holds one value of any type per supported language and picks the one matching the application
 * locale's language code, falling back to English.
 */
package com.prironor.firebase

import com.prironor.helpers.LocaleProvider

data class LocalizedObject<T>(
    val en: T,
    val es: T,
    val nl: T,
    val fi: T,
    val fr: T,
    val de: T,
    val it: T,
    val jp: T,
    val ko: T,
    val sv: T,
    val nb: T,
    val pt: T,
    val da: T,
    val ru: T,
    val zh: T
) {
    /**
     * Recomputed on every read, so it follows the current locale; the code "ja" selects the jp
     * field, and any unlisted language, such as "pl", returns en.
     */
    val localized: T
        get() =
            when (LocaleProvider.applicationLocale.language) {
                "en" -> en
                "es" -> es
                "nl" -> nl
                "fi" -> fi
                "fr" -> fr
                "de" -> de
                "it" -> it
                "ja" -> jp
                "ko" -> ko
                "sv" -> sv
                "nb" -> nb
                "pt" -> pt
                "da" -> da
                "ru" -> ru
                "zh" -> zh
                else -> en
            }
}
