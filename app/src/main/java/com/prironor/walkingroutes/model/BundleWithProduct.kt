/*
 * Pairs a bundle with its billing product, which is null when none is supplied.
 */
package com.prironor.walkingroutes.model

import com.prironor.billing.BillingManager

data class BundleWithProduct(
	val bundle: Bundle,
	val product: BillingManager.Product? = null,
)
