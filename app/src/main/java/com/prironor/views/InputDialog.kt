/*
 * Shows a Material alert dialog around an inflated single-field text view, which may be
 * pre-filled. The entered text goes to the caller only when the positive button is pressed, and
 * cancel just dismisses.
 */
package com.prironor.views

import android.view.LayoutInflater
import androidx.annotation.StringRes
import com.prironor.databinding.ViewEditTextBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun showInputDialog(
    inflater: LayoutInflater,
    @StringRes title: Int,
    input: String?,
    @StringRes actionButtonTitle: Int,
    onActionClick: (input: String) -> Unit,
) {
    val binding = ViewEditTextBinding.inflate(inflater)

    // When pre-filled, the cursor moves to the end of the text so that typing adds to it.
    input?.let {
        binding.nameInput.setText(it)
        binding.nameInput.setSelection(it.length)
    }

    MaterialAlertDialogBuilder(inflater.context)
        .setTitle(title)
        .setView(binding.root)
        .setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        .setPositiveButton(actionButtonTitle) { _, _ ->
            onActionClick(binding.nameInput.text.toString())
        }
        .show()
}
