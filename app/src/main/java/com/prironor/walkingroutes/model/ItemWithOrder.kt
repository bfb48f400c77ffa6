/*
 * Pairs a room Item with an integer order value.
 */
package com.prironor.walkingroutes.model

import com.prironor.room.Item

data class ItemWithOrder(
	val item: Item,
	val order: Int,
)
