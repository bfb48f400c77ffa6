/*
 * Turns URIs and in-app messaging action URLs into a fixed set of navigation targets; fromAction
 * parses the URL and delegates to fromUri, which branches on scheme, then on host.
 */
package com.prironor.activities

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.prironor.App
import com.prironor.R
import com.google.firebase.inappmessaging.model.Action
import java.io.Serializable
import kotlinx.parcelize.Parcelize

sealed interface DeepLink : Serializable, Parcelable {
	@Parcelize
	data class WebUrl(val url: String) : DeepLink

	@Parcelize
	data class Section(val sectionId: String) : DeepLink

	@Parcelize
	data object Routes : DeepLink

	@Parcelize
	data object Sports : DeepLink

	@Parcelize
	data object Planner : DeepLink

	@Parcelize
	data class Item(val itemId: String) : DeepLink

	@Parcelize
	data class Route(val routeId: String) : DeepLink

	companion object {
		fun fromUri(uri: Uri): DeepLink? {
			return when (uri.scheme) {
				"https" -> WebUrl(uri.toString())
				// The custom scheme comes from resources on each call, so App.application must
				// already be set.
				App.application.getString(R.string.url_scheme) -> {
					when (uri.host) {
						"section" -> Section(uri.lastPathSegment!!)
						"routes" -> Routes
						"sports" -> Sports
						"planner" -> Planner
						"item" -> Item(uri.lastPathSegment!!)
						"route" -> Route(uri.lastPathSegment!!)
						else -> null
					}
				}
				else -> null
			}
		}

		fun fromAction(action: Action): DeepLink? {
			return action.actionUrl?.let {
				Uri.parse(it)!!.let {
					DeepLink.fromUri(it)
				}
			}
		}
	}
}
