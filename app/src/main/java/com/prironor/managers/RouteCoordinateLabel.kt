/*
 * Formats longitude then latitude in the default locale, e.g. 1.5 and 2.0 give
 * "1.500000/2.000000".
 */
package com.prironor.managers

import com.prironor.api.models.ApiCoordinate

internal object RouteCoordinateLabel : (ApiCoordinate) -> CharSequence {
    override fun invoke(it: ApiCoordinate): CharSequence = "%f/%f".format(it.longitude, it.latitude)
}
