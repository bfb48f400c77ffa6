package com.prironor.api.models

/**
 * Answer of the metro endpoint: where to download the metro archive from.
 */
data class ApiMetroResponse(
    val url: String
)
