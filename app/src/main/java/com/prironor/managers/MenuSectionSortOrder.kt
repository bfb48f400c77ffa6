/*
 * Orders ApiMenuSection values by ascending sortOrder, so lower numbers come first.
 */
package com.prironor.managers

import com.prironor.api.models.ApiMenuSection

object MenuSectionSortOrder : Comparator<ApiMenuSection> {
    override fun compare(a: ApiMenuSection, b: ApiMenuSection) = compareValues(a.sortOrder, b.sortOrder)
}
