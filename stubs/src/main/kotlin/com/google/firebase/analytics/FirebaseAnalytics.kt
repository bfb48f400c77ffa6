// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase:firebase-analytics).
// No network: the last MAX_RECORDS logged events and all user properties are kept in memory and
// logged with android.util.Log under the tag "FirebaseAnalytics".
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.Collections

class FirebaseAnalytics private constructor() {

    data class LoggedEvent(val name: String, val params: Bundle?)

    val loggedEvents: MutableList<LoggedEvent> = Collections.synchronizedList(mutableListOf())
    val userProperties: MutableMap<String, String?> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * Every event is kept whatever its name or params, whereas the real SDK drops events whose
     * names break its naming rules.
     */
    fun logEvent(name: String, params: Bundle?) {
        synchronized(loggedEvents) {
            loggedEvents.add(LoggedEvent(name, params?.let { Bundle(it) }))
            if (loggedEvents.size > MAX_RECORDS) loggedEvents.removeAt(0)
        }
        Log.i(TAG, "logEvent $name $params")
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
        Log.i(TAG, "setUserProperty $name=$value")
    }

    object Event {
        const val ADD_TO_CART = "add_to_cart"
        const val APP_OPEN = "app_open"
        const val SEARCH = "search"
        const val SELECT_CONTENT = "select_content"
        const val VIEW_ITEM = "view_item"
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
        const val ITEM_CATEGORY = "item_category"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val PRICE = "price"
        const val QUANTITY = "quantity"
        const val SCREEN_CLASS = "screen_class"
        const val SCREEN_NAME = "screen_name"
        const val SEARCH_TERM = "search_term"
    }

    companion object {
        const val MAX_RECORDS = 200
        private const val TAG = "FirebaseAnalytics"
        private val shared by lazy { FirebaseAnalytics() }

        /**
         * The context is ignored: every call returns the same instance, made on first use.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
