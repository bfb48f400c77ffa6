// Stand-in for Mapbox's Expected result type (shared by the Maps and Search stand-ins; the real
// SDK is not available here): holds either a value or an error.
package com.mapbox.bindgen

class Expected<E, V> private constructor(val error: E?, val value: V?) {
    val isValue: Boolean get() = value != null
    val isError: Boolean get() = error != null

    fun onValue(action: (V) -> Unit): Expected<E, V> {
        value?.let(action)
        return this
    }

    fun onError(action: (E) -> Unit): Expected<E, V> {
        error?.let(action)
        return this
    }

    companion object {
        @JvmStatic
        fun <E, V> success(value: V): Expected<E, V> = Expected(null, value)

        @JvmStatic
        fun <E, V> failure(error: E): Expected<E, V> = Expected(error, null)
    }
}
