/*
 * Supplies the deal list, or null, from a suspending source.
 */
package com.prironor.deals

interface DealsRepository {

    suspend fun getDeals(): List<Deal>?

}
