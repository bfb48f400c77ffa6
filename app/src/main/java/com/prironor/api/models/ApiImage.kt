/*
 * Holds one image's URLs in four sizes keyed by numeric JSON names, plus an optional file name,
 * and is Serializable so it can travel inside ApiItem.
 */
package com.prironor.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApiImage(
    @SerializedName("480")  val h480: String,
    @SerializedName("720")  val h720: String,
    @SerializedName("1080") val h1080: String,
    @SerializedName("1440") val h1440: String,
    @SerializedName("name") val fileName: String?
) : Serializable
