/*
 * Reads typed values from a Bundle on any Android version. On API 33 (TIRAMISU) and newer it uses
 * the getters that take the expected class, and on older versions it uses the deprecated untyped
 * getters. The OrString variants fall back to the string stored under the same key when no typed
 * value comes back.
 */
package com.prironor.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import java.io.Serializable

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String?, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getParcelable(key, clazz)
    else
        @Suppress("DEPRECATION") getParcelable(key)

inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String?, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getSerializable(key, clazz)
    else
        @Suppress("DEPRECATION") getSerializable(key) as T?

inline fun <reified T : Serializable> Bundle.getSerializableCompatOrString(key: String?, clazz: Class<T>): Any? {
    val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getSerializable(key, clazz)
    else
        @Suppress("DEPRECATION") getSerializable(key) as T?

    return serializable ?: getString(key)
}

fun <T : Serializable> Bundle.getParcelableOrString(key: String?, clazz: Class<T>): Any? {
    val parcelable = BundleCompat.getParcelable(this, key, clazz)
    // If no parcelable of clazz is found under key, the string under that key is returned, or
    // null.
    return parcelable ?: getString(key)
}
