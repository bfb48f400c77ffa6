/*
 * Contract for asynchronously fetching a banner section, or null when none is available.
 */
package com.prironor.menu.banner

interface BannerRepository {
    suspend fun getBannerSection(): BannerSection?
}
