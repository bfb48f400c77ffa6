package com.prironor.menu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prironor.databinding.ItemMenuFilterBinding
import com.prironor.menu.filters.Filter

/**
 * Row of filter chips. A chip's checked look follows Filter.isChecked through the binding, so
 * checking a filter in place needs no new setFilters call.
 */
class FiltersAdapter(
    private val onClick: (Filter) -> Unit
) : RecyclerView.Adapter<FiltersAdapter.FilterViewHolder>() {

    private var filters: List<Filter> = listOf()

    /**
     * One listener for every row; the binding passes it the row's Filter on a click.
     */
    private val listener = object : Listener {
        override fun onClick(filter: Filter) {
            onClick.invoke(filter)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFilters(filters: List<Filter>) {
        this.filters = filters
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = ItemMenuFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        with(holder.binding) {
            data = filters[position]
            listener = this@FiltersAdapter.listener
        }
    }

    override fun getItemCount() = filters.size

    class FilterViewHolder(val binding: ItemMenuFilterBinding) : RecyclerView.ViewHolder(binding.root)

    interface Listener {
        fun onClick(filter: Filter)
    }
}
