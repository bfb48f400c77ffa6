/*
 * FrameLayout that inflates the airport row layout into itself and passes the model and listener
 * to its binding.
 */
package com.prironor.checklist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.prironor.databinding.ViewAirportItemBinding

class AirportItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewAirportItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setItem(item: AirportItem, listener: Listener) {
        binding.data = item
        binding.listener = listener
    }

    fun setCheckedItem(item: AirportItem) {
        // Checks this row only when its airport name matches the given item and unchecks it
        // otherwise. Before setItem has run, data is null and nothing happens.
        binding.data?.isChecked = binding.data?.airportName == item.airportName
    }

    interface Listener {
        fun onItemCheck(item: AirportItem)
        fun onItemBook(item: AirportItem)
    }
}
