/*
 * Holds an address with an id and a latitude/longitude pair; Gson reads the zip code from the JSON
 * key "zip_code".
 */
package com.prironor.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ApiLocation and its nested Coordinate are both Serializable.
 */
data class ApiLocation(
    val id: String,
    val address: String,
    val apartment: String,
    val city: String,
    val state: String,
    @SerializedName("zip_code") val zipCode: String,
    val country: String,
    val coordinate: Coordinate
) : Serializable {
    /**
     * Must be Serializable too, because serializing ApiLocation also writes this coordinate field.
     */
    data class Coordinate (
        val latitude: Double,
        val longitude: Double
    ) : Serializable
}
