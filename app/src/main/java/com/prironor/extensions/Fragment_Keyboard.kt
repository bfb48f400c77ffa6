/*
 * Hides or shows the soft keyboard for a view through the InputMethodManager taken from the
 * fragment's context. The manager calls are skipped when the fragment has no context, although
 * showKeyboard still requests focus.
 */
package com.prironor.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Fragment.hideKeyboard(view: View) {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.showKeyboard(lifecycleCoroutineScope: LifecycleCoroutineScope?, view: View) {
    view.requestFocus()
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    // With a scope the keyboard is shown after a delay, otherwise right away
    val launchResult =
            lifecycleCoroutineScope?.launch {
                // The two-second wait runs inside the lifecycle scope, so the show call never
                // happens if that scope is cancelled first.
                delay(2000)
                imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
    if (launchResult == null) {
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
