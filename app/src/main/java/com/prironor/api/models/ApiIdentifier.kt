package com.prironor.api.models

import java.io.Serializable

/**
 * A reference to another API object by id, as in "categories": [{"id": "12"}]. Serializable
 * because ApiItem, which holds lists of these, is.
 */
data class ApiIdentifier(
    val id: String
) : Serializable
