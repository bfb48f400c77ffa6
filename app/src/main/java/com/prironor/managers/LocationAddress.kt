/*
 * Function object that turns an ApiLocation into its address text.
 */
package com.prironor.managers

import com.prironor.api.models.ApiLocation

internal object LocationAddress : (ApiLocation) -> CharSequence {
    override fun invoke(location: ApiLocation): CharSequence = location.address
}
