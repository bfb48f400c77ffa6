/*
 * Holds contact and link settings that Gson reads from the information response, with
 * SerializedName mapping the snake_case JSON keys to these properties.
 */
package com.prironor.api.models

import com.google.gson.annotations.SerializedName

data class ApiContactInfo (
    val mail: String,
    val phone: String,
    @SerializedName("mc_list_id") val mailChimpListID: String,
    @SerializedName("mc_api_key") val mailChimpApiKey: String,
    @SerializedName("events_url") val eventsUrl: String,
    @SerializedName("transfers_url") val transfersUrl: String,
    @SerializedName("whats_app") val whatsApp: String
)
