/*
 * Shows place suggestions in a RecyclerView, grouped under section headers. The sectioned adapter
 * base turns flat positions into a section index and an item index. Callers replace the whole
 * sections list, and the observable delegate then rebinds everything from the new list. Headers
 * show a string resource in the checklist header layout. Each row binds an AddPlaceItem and sends
 * taps on the row and on its favorite button to the two constructor callbacks. No section has a
 * footer, so the footer methods throw if they are ever reached.
 */
package com.prironor.planner

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prironor.databinding.ItemAddPlaceBinding
import com.prironor.databinding.ItemChecklistHeaderBinding
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter

import kotlin.properties.Delegates

class AddPlaceAdapter (
    private val onItemClick: (AddPlaceItem) -> Unit,
    private val onAddClick: (AddPlaceItem) -> Unit
): SectionedRecyclerViewAdapter<AddPlaceAdapter.HeaderItem, AddPlaceAdapter.PlaceItem, RecyclerView.ViewHolder>() {

    data class Section(val headerRes: Int, val items: List<AddPlaceItem>)

    /**
     * Every assignment calls notifyDataSetChanged, even one with an equal list, because the
     * delegate only watches the reference being replaced.
     */
    var sections: List<Section> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getSectionCount(): Int {
        return sections.size
    }

    override fun getItemCountForSection(section: Int): Int {
        return sections[section].items.size
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderItem {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemHeaderBinding = ItemChecklistHeaderBinding.inflate(layoutInflater, parent, false)
        return HeaderItem(itemHeaderBinding)
    }

    /**
     * This cannot be reached while hasFooterInSection returns false for every section; returning
     * true for any section would make creation and binding throw here.
     */
    override fun onCreateSectionFooterViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        throw IllegalStateException("No footers in this context!")
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): PlaceItem {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemAddPlaceBinding = ItemAddPlaceBinding.inflate(layoutInflater, parent, false)
        return PlaceItem(itemAddPlaceBinding)
    }

    override fun onBindSectionHeaderViewHolder(holder: HeaderItem?, section: Int) {
        // The header text is a string resource id.
        holder?.binding?.sectionHeader?.setText(sections[section].headerRes)
    }

    override fun onBindSectionFooterViewHolder(viewHolder: RecyclerView.ViewHolder?, section: Int) {
        throw IllegalStateException("No footers in this context!")
    }

    override fun onBindItemViewHolder(viewHolder: PlaceItem, section: Int, position: Int) {
        val item = sections[section].items[position]
        val binding = viewHolder.binding
        binding.setData(item)
        // The listeners are set again on every bind, so a recycled holder reports the item it
        // shows now, not the one it first held.
        binding.root.setOnClickListener { onItemClick(item) }
        binding.buttonFavorite.setOnClickListener { onAddClick(item) }
    }

    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }

    inner class HeaderItem (val binding: ItemChecklistHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    inner class PlaceItem(val binding: ItemAddPlaceBinding): RecyclerView.ViewHolder(binding.root)
}
