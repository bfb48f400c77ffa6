// Stand-in for Mapbox Search's country code type (the place-search service is not available here).
package com.mapbox.search.common

/** An ISO 3166-1 alpha-2 country code, e.g. "US". */
data class IsoCountryCode(val code: String) {
    companion object {
        @JvmField
        val UNITED_STATES = IsoCountryCode("US")
    }
}
