package com.prironor.deals

/**
 * One deal from the "deals" remote config JSON, e.g. {"title": "...", "link": "https://..."}.
 * Gson fills it without Kotlin null checks, so a missing key leaves null.
 */
data class Deal(
    val title: String,
    val link: String
)
