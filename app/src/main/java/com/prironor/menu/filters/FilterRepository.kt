/*
 * Contract for loading menu filters, or null when none exist.
 */
package com.prironor.menu.filters

interface FilterRepository {
    fun getFilters(): List<Filter>?
}
