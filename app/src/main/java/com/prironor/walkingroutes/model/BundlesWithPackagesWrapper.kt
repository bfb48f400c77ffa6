/*
 * Reads the packages, bundles and archived packages lists from a single JSON object, matching each
 * field to its key and defaulting each list to empty.
 */
package com.prironor.walkingroutes.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class BundlesWithPackagesWrapper(
	@SerializedName(value = "packages") val packages: List<Bundle> = listOf(),
	@SerializedName(value = "bundles") val bundles: List<Bundle> = listOf(),
	@SerializedName(value = "archivedPackages") val archivedPackages: List<Bundle> = listOf(),
) {
	companion object {
		// Falls back to an empty wrapper when parsing fails or yields null
		fun fromJson(json: String): BundlesWithPackagesWrapper {
			// runCatching catches any exception Gson throws, so malformed JSON reaches callers as
			// an empty wrapper rather than an error.
			return runCatching {
				Gson().fromJson(json, BundlesWithPackagesWrapper::class.java)
			}.getOrElse {
				BundlesWithPackagesWrapper()
			} ?: BundlesWithPackagesWrapper()
		}
	}
}
