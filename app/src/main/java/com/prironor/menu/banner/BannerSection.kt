/*
 * Banner content: a title, an image reference and a link.
 */
package com.prironor.menu.banner

data class BannerSection(
    val title: String,
    val image: String,
    val link: String
)
