/*
 * Holds one transport option's title string resource, asset name and analytics key.
 */
package com.prironor.transport

import androidx.annotation.StringRes

data class Transport (
    @StringRes val titleRes: Int,
    val assetName: String,
    val analyticsKey: String
)
