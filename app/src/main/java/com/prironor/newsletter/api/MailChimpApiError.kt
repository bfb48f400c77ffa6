/*
 * Error body that Gson parses from a failed reply; the view model reads only title.
 */
package com.prironor.newsletter.api

data class MailChimpApiError(
    val title: String,
    val status: String,
    val detail: String
)
