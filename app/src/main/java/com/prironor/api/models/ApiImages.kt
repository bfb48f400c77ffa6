/*
 * Holds four URL strings, one per size, whose property names match the JSON keys directly.
 */
package com.prironor.api.models

data class ApiImages(
    val url_480: String,
    val url_720: String,
    val url_1080: String,
    val url_1440: String
)
