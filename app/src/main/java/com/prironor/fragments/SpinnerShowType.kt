/*
 * Choice passed to MapFragment.showItem, where NONE is the default.
 */
package com.prironor.fragments

enum class SpinnerShowType {
    ITEM,
    CATEGORY,
    NONE,
}
