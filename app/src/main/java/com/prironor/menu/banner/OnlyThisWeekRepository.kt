/*
 * Supplies the only-this-week banner from Firebase Remote Config. It reads the JSON string stored
 * under the ONLY_THIS_WEEK key, parses it with OnlyThisWeekResponse, and returns the localized
 * banner.
 */
package com.prironor.menu.banner

import com.prironor.firebase.FirebaseRemoteConfigKeys
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class OnlyThisWeekRepository(
    private val language: String,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : BannerRepository {
    override suspend fun getBannerSection(): BannerSection? {
        return try {
            val json = firebaseRemoteConfig.getString(FirebaseRemoteConfigKeys.ONLY_THIS_WEEK.toString())
            val response = OnlyThisWeekResponse.fromJson(json)
            response.banner.localized
        } catch (e: Throwable) {
            // Any Throwable from the read, the parse or the localized lookup becomes null, so
            // callers never see an exception.
            null
        }
    }
}
