/*
 * Function object that yields a RouteItem's id as a CharSequence.
 */
package com.prironor.managers

import com.prironor.api.models.ApiRoute

internal object RouteItemId : (ApiRoute.RouteItem) -> CharSequence {
    override fun invoke(it: ApiRoute.RouteItem): CharSequence = it.id
}
