/*
 * Response shape exposing a banner that is stored per language through LocalizedObject.
 */
package com.prironor.menu.banner

import com.prironor.firebase.LocalizedObject

interface BannerSectionResponse {
    val banner: LocalizedObject<BannerSection>
}
