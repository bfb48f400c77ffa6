/*
 * Wraps each NavController navigate overload in a try block. When navigation throws
 * IllegalArgumentException, for example because the destination or action is unknown to the
 * current graph, the exception is caught and the call does nothing.
 */
package com.prironor.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator

fun NavController.safeNavigate(destination: Int) {
    try {
        navigate(destination)
    } catch (_: IllegalArgumentException) {
    }
}

fun NavController.safeNavigate(directions: NavDirections) {
    try {
        navigate(directions)
    } catch (_: IllegalArgumentException) {
    }
}

fun NavController.safeNavigate(directions: NavDirections, navigatorExtras: Navigator.Extras) {
    try {
        navigate(directions, navigatorExtras)
    } catch (_: IllegalArgumentException) {
    }
}
