/*
 * Describes a purchasable route bundle with optional image, gradient colours, discount and
 * per-language title and body, and parses a JSON array of them with Gson.
 */
package com.prironor.walkingroutes.model

import com.prironor.firebase.LocalizedObject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class Bundle(
	val id: String,
	val imageLink: String?,
	val colorStart: String?,
	val colorEnd: String?,
	val discount: Int?,
	val routeIds: List<String>,
	val languages: LocalizedObject<Content>?,
) {
	data class Content(
		val title: String,
		val body: String,
	)

	companion object {
		fun fromJson(json: String): List<Bundle> {
			// The anonymous TypeToken subclass keeps the List<Bundle> element type that erasure
			// would otherwise drop.
			val listType = object : TypeToken<List<Bundle>>() {}.type
			return Gson().fromJson(json, listType)
		}
	}
}
