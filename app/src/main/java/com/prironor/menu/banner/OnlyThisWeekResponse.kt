/*
 * Gson model for the only-this-week Remote Config JSON, whose banner sits under the
 * "only_this_week" key.
 */
package com.prironor.menu.banner

import com.prironor.firebase.LocalizedObject
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class OnlyThisWeekResponse(
    @SerializedName("only_this_week")
    override val banner: LocalizedObject<BannerSection>
): BannerSectionResponse {

    companion object {
        /**
         * A new Gson instance is created on each call and fills the fields reflectively.
         */
        fun fromJson(json: String): OnlyThisWeekResponse {
            val gson = Gson()
            return gson.fromJson(json, OnlyThisWeekResponse::class.java)
        }
    }
}
