/*
 * Walks an ordered list of item ids. currentItemId marks the position, and nextItem or
 * previousItem move it one step, leaving it unchanged at either end.
 */
package com.prironor.fragments

import java.io.Serializable

data class ItemDetailNavigator(
    val itemIds: List<String>,
    var currentItemId: String
) : Serializable {

    data class State(
        val previousItemId: String?,
        val currentItemId: String,
        val nextItemId: String?,
        val currentItemIndex: Int
    )

    /**
     * Uses the first match of currentItemId: for [a, b, c] with current c it returns (b, c, null,
     * 2), and it throws if the id is absent.
     */
    fun currentState(): State {
        val index = itemIds.indexOf(currentItemId)
        return State(
            itemIds.getOrNull(index - 1),
            itemIds[index],
            itemIds.getOrNull(index + 1),
            index
        )
    }

    fun nextItem() {
        val index = itemIds.indexOf(currentItemId)
        itemIds.getOrNull(index + 1)?.let {
            currentItemId = it
        }
    }

    fun previousItem() {
        val index = itemIds.indexOf(currentItemId)
        itemIds.getOrNull(index - 1)?.let {
            currentItemId = it
        }
    }
}
