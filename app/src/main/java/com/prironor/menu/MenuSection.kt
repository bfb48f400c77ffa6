/*
 * Marks each menu section as coming from the API or from a remote-config banner, so a `when` over
 * them can cover both cases.
 */
package com.prironor.menu

import com.prironor.api.models.ApiMenuSection
import com.prironor.menu.banner.BannerSection

sealed class MenuSection {

    data class Api(val section: ApiMenuSection) : MenuSection()

    data class RemoteConfig(val banner: BannerSection) : MenuSection()
}
