/*
 * Binding adapter for "action" that shows a row's SwitchCompat only for Switch items, and its
 * other views only for Shortcut items, hiding the rest with GONE.
 */
package com.prironor.settings

import android.view.View

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("action")
fun setAction(view: View, action: Item.Action) {
    view.visibility = when (action) {
        Item.Action.Shortcut -> if (view is SwitchCompat) View.GONE else View.VISIBLE
        Item.Action.Switch -> if (view is SwitchCompat) View.VISIBLE else View.GONE
    }
}
