/*
 * Parses a JSON string with Gson into a response whose deals list is wrapped in a LocalizedObject.
 */
package com.prironor.deals

import com.prironor.firebase.LocalizedObject
import com.google.gson.Gson

data class DealsResponse(
    val deals: LocalizedObject<List<Deal>>,
) {
    companion object {
        fun fromJson(json: String): DealsResponse {
            return Gson().fromJson(json, DealsResponse::class.java)
        }
    }
}
