/*
 * Shows titled groups of Transport items in a sectioned RecyclerView through the
 * SectionedRecyclerViewAdapter base. The base asks for section and per-section item counts, then
 * creates and binds header and item holders. Each header gets its section's string resource, and
 * each row gets its Transport through data binding plus a listener that sends taps to the
 * constructor's function.
 */
package com.prironor.transport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.prironor.databinding.ItemChecklistHeaderBinding
import com.prironor.databinding.ItemTransportBinding
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter
import kotlin.properties.Delegates

/**
 * onItemClick receives the Transport bound to the tapped row. The adapter keeps no other click
 * state.
 */
class TransportAdapter(
    private val onItemClick: (item: Transport) -> Unit
) : SectionedRecyclerViewAdapter<
        TransportAdapter.HeaderItem,
        TransportAdapter.TransportItem,
        RecyclerView.ViewHolder
        >() {

    // Matches the row binding's listener variable. onBindItemViewHolder wraps the constructor
    // function in it.
    interface Listener {
        fun onItemClick(item: Transport)
    }

    data class Section(
        @StringRes val headerRes: Int,
        val items: List<Transport>
    )

    // Only reassigning the list refreshes the view, and it rebinds every row. Changing a section's
    // items in place does not notify.
    var sections: List<Section> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getSectionCount(): Int = sections.size

    // section must be below sections.size, or the list lookup throws.
    override fun getItemCountForSection(section: Int): Int = sections[section].items.size

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderItem {
        val binding = ItemChecklistHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderItem(binding)
    }

    // No section has a footer, so the adapter should never ask for one. If it does, this throws.
    override fun onCreateSectionFooterViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        error("No footers in this context!")
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): TransportItem {
        val binding = ItemTransportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransportItem(binding)
    }

    override fun onBindSectionHeaderViewHolder(item: HeaderItem?, section: Int) {
        // A null holder is skipped, leaving that header unbound.
        if (item != null) {
            item.binding.sectionHeader.setText(sections[section].headerRes)
        }
    }

    override fun onBindSectionFooterViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Like the factory above, this throws IllegalStateException through error.
        error("No footers in this context!")
    }

    override fun onBindItemViewHolder(item: TransportItem, section: Int, position: Int) {
        // position counts within the section, not across the adapter, so it indexes that section's
        // items directly.
        item.binding.data = sections[section].items[position]
        // A new forwarder is made on every bind, and it sends clicks to the constructor's
        // onItemClick.
        item.binding.listener = object : Listener {
            override fun onItemClick(item: Transport) {
                this@TransportAdapter.onItemClick(item)
            }
        }
    }

    // False for every section keeps the footer methods above from being reached.
    override fun hasFooterInSection(section: Int) = false

    inner class TransportItem(val binding: ItemTransportBinding) : RecyclerView.ViewHolder(binding.root)

    inner class HeaderItem(val binding: ItemChecklistHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
