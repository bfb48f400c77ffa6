/*
 * Labels a RouteItem as id colon order, e.g. id "a" with order 3 gives "a:3".
 */
package com.prironor.managers

import com.prironor.api.models.ApiRoute

internal object RouteItemLabel : (ApiRoute.RouteItem) -> CharSequence {
    override fun invoke(it: ApiRoute.RouteItem): CharSequence = "%s:%d".format(it.id, it.order)
}
