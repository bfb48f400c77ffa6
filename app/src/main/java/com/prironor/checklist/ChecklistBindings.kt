/*
 * Binding adapters for selection state and for text views that hide themselves when the resolved
 * text is null or blank.
 */
package com.prironor.checklist

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.prironor.views.Text

@BindingAdapter("selected")
fun setSelected(view: View, selected: Boolean) {
    view.isSelected = selected
    // Skips drawable state animations, so recycled views show the new selection at once.
    view.jumpDrawablesToCurrentState()
}

@BindingAdapter("textOrGone")
fun setText(textView: TextView, text: Text?) {
    val string = text?.getString(textView.resources)
    textView.text = string
    textView.isVisible = !string.isNullOrBlank()
}
