/*
 * Holds one ticket decoded by Gson, mapping two snake_case notification keys; Serializable allows
 * Java object serialization.
 */
package com.prironor.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * BigDecimal keeps the price's exact decimal digits, avoiding binary floating-point rounding.
 */
data class ApiTicket(
    val id: String,
    val name: String?,
    val url: String,
    val price: BigDecimal?,
    val available: Boolean?,
    @SerializedName("notification_subject")
    val notificationSubject: String?,
    @SerializedName("notification_body")
    val notificationBody: String?
) : Serializable
