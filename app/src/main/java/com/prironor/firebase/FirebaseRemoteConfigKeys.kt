/*
 * Lists the remote-config key names; toString returns keyName, so an entry can be used wherever
 * its raw key string is expected.
 */
package com.prironor.firebase

enum class FirebaseRemoteConfigKeys(val keyName: String) {
	CANARY_ENABLED("canary_enabled"),
	CLOSEST_METRO_ENABLED("closest_metro_enabled"),
	CANARY_USER_PROPERTY("canary"),
	MENU_FILTER_TERMS("filter_terms"),
	ERICS_DEALS("deals"),
	WALKING_ROUTE_PACKAGES("walking_route_packages"),
	ONLY_THIS_WEEK("only_this_week"),
	SHOW_ROUTE_BUTTON_PRICE("show_route_button_price"),
	WALKING_ROUTES_MENU("walking_routes_menu"),
	CHECKLIST_EXTRAS("checklist_extras");

	override fun toString(): String {
		return keyName
	}
}
