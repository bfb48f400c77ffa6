/*
 * Three tabs, each paired with a fixed integer position index.
 */
package com.prironor.gettingaround.utils

enum class GettingAroundTab(val index: Int) {

    Transfer(0),
    Metro(1),
    Maps(2)
}
