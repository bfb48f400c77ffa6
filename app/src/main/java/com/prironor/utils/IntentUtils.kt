/*
 * Stores an enum in an Intent as its ordinal, under the enum class's name as key, and reads it
 * back by type.
 */
package com.prironor.utils

import android.content.Intent

inline fun <reified T: Enum<T>> Intent.putExtra(enum: T): Intent {
    // Only one value per enum type fits in an Intent; for enum Color { RED, GREEN }, GREEN is
    // stored as 1.
    return this.putExtra(T::class.java.name, enum.ordinal)
}

inline fun <reified T: Enum<T>> Intent.getEnumExtra(): T? {
    val ordinal = getIntExtra(T::class.java.name, -1)
    // -1 means no value was stored for this enum type.
    if (ordinal == -1) return null
    return T::class.java.enumConstants?.get(ordinal)
}

inline fun <reified T : Enum<T>> Intent.getEnumExtra(defaultValue: T): T {
    val ordinal: Int = this.getIntExtra(T::class.java.name, -1)
    if (ordinal == -1) {
        return defaultValue
    } else {
        val enumArray: Array<T> = T::class.java.enumConstants ?: return defaultValue

        return enumArray[ordinal]
    }
}
