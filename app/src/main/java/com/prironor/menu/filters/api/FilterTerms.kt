/*
 * Holds the filter terms for each language code, such as en or de, in its own list; any list, and
 * any entry inside it, may be null.
 */
package com.prironor.menu.filters.api

data class FilterTerms (
    val en: List<String?>?,
    val da: List<String?>?,
    val de: List<String?>?,
    val es: List<String?>?,
    val fi: List<String?>?,
    val fr: List<String?>?,
    val it: List<String?>?,
    val ja: List<String?>?,
    val ko: List<String?>?,
    val nb: List<String?>?,
    val nl: List<String?>?,
    val pt: List<String?>?,
    val ru: List<String?>?,
    val sv: List<String?>?,
    val zh: List<String?>?
)
