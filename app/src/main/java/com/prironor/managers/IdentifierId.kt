/*
 * Function object that turns an ApiIdentifier into its id as a CharSequence.
 */
package com.prironor.managers

import com.prironor.api.models.ApiIdentifier

internal object IdentifierId : (ApiIdentifier) -> CharSequence {
    override fun invoke(route: ApiIdentifier): CharSequence = route.id
}
