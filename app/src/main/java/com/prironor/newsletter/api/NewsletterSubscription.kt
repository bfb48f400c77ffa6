/*
 * Request body; SerializedName maps email and fields to the JSON keys email_address and
 * merge_fields.
 */
package com.prironor.newsletter.api

import com.google.gson.annotations.SerializedName

data class NewsletterSubscription(
    val status: String,
    @SerializedName("email_address")
    val email: String,
    @SerializedName("merge_fields")
    val fields: Map<String, String>,
    val tags: List<String>
)
