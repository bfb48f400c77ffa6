/*
 * Holds item previews with a clickable flag; EMPTY has no items and is not clickable.
 */
package com.prironor.walkingroutes.model

data class RouteItemPreviews(
	val items: List<ItemWithOrder>,
	val clickable: Boolean,
) {
	companion object {
		val EMPTY = RouteItemPreviews(listOf(), false)
	}
}
