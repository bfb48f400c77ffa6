/*
 * Holds one language choice: its code, two display titles and whether it is selected.
 */
package com.prironor.settings

data class Language(
    val selected: Boolean = false,
    val code: String,
    val localizedTitle: String,
    val languageTitle: String
)
