/*
 * Holds the three tip product IDs, grouped in allTips for the billing lookup.
 */
package com.prironor.tiperic

object TipProducts {
	const val SKU_ERIC_TIP_0 = "tip_sam_0"
	const val SKU_ERIC_TIP_1 = "tip_sam_1"
	const val SKU_ERIC_TIP_2 = "tip_sam_2"

	val allTips = listOf(
		SKU_ERIC_TIP_0,
		SKU_ERIC_TIP_1,
		SKU_ERIC_TIP_2,
	)
}
