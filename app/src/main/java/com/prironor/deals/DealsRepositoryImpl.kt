/*
 * Reads the deals JSON from Firebase Remote Config on each call and parses it. Returns the list
 * for the language code given at construction.
 */
package com.prironor.deals

import com.prironor.firebase.FirebaseRemoteConfigKeys
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class DealsRepositoryImpl(private val language: String, private val firebaseRemoteConfig: FirebaseRemoteConfig) : DealsRepository {

    override suspend fun getDeals(): List<Deal>? {
        val dealsJson = firebaseRemoteConfig.getString(FirebaseRemoteConfigKeys.ERICS_DEALS.toString())
        val dealsResponse = DealsResponse.fromJson(dealsJson)
        // Each code maps to the field of the same name except "ja", which reads jp. Any unlisted
        // code, such as "pl", falls back to the en list.
        return when (language) {
            "da" -> dealsResponse.deals.da
            "de" -> dealsResponse.deals.de
            "en" -> dealsResponse.deals.en
            "es" -> dealsResponse.deals.es
            "fi" -> dealsResponse.deals.fi
            "fr" -> dealsResponse.deals.fr
            "it" -> dealsResponse.deals.it
            "ja" -> dealsResponse.deals.jp
            "ko" -> dealsResponse.deals.ko
            "nb" -> dealsResponse.deals.nb
            "nl" -> dealsResponse.deals.nl
            "pt" -> dealsResponse.deals.pt
            "ru" -> dealsResponse.deals.ru
            "sv" -> dealsResponse.deals.sv
            "zh" -> dealsResponse.deals.zh
            else -> dealsResponse.deals.en
        }
    }

}
