/*
 * Describes UI text as a raw string, a string resource with an optional format argument, or a
 * resource named at runtime, and resolves any of them through getString; Parcelable and
 * Serializable let it travel in bundles.
 */
package com.prironor.views

import android.content.res.Resources
import android.os.Parcelable
import androidx.annotation.StringRes
import com.prironor.App
import kotlinx.parcelize.Parcelize
import java.io.Serializable

sealed class Text : Parcelable, Serializable {
	@Parcelize
	data class Resource(@StringRes val resourceId: Int, val substitution: String? = null) : Text()

	@Parcelize
	data class Raw(val string: String) : Text()

	@Parcelize
	data class ResourceName(val resourceName: String) : Text()

	fun getString(resources: Resources): String {
		return when (this) {
			is Raw -> this.string
			is Resource -> if (substitution == null) {
				resources.getString(resourceId)
			} else {
				// The substitution is passed as the single format argument.
				resources.getString(resourceId, substitution) ?: resources.getString(resourceId)
			}
			is ResourceName -> resources.getString(resources.getIdentifier(resourceName, "string", App.application.packageName))
		}
	}
}
