package com.prironor.managers

interface DynamicLinksManager {

    /**
     * Checks the intent's data for a Dynamic Link, opening the matching screen if one is found.
     *
     * @return Whether a Dynamic Link was found and handled.
     */
    suspend fun processDynamicLinks(): Boolean

    /**
     * Paths are compared exactly, so a trailing slash or a different case gives no match.
     */
    companion object {
        const val HOST = "app-links.example"
        const val WALKING_ROUTES = "/walking-routes"
        const val MY_TRIP = "/my-trip"
    }
}
