/*
 * Checkable state, with a preferences key and an optional user property key.
 */
package com.prironor.checklist

interface Checkable {
    val userPropertyKey: String?
    val preferencesKey: String
    var isChecked: Boolean
}
