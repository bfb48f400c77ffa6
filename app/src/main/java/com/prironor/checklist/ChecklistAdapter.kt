/*
 * Shows checklist items grouped into sections, each with one header and no footers, on a sectioned
 * RecyclerView adapter. Assigning sections redraws the whole list. Each bound row gets a listener
 * that passes clicks and check toggles to the two lambdas given to the constructor.
 */
package com.prironor.checklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.prironor.databinding.ItemChecklistBinding
import com.prironor.databinding.ItemChecklistHeaderBinding
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter
import kotlin.properties.Delegates

class ChecklistAdapter(
    private val onItemClick: (Item) -> Unit,
    private val onItemCheck: (Item) -> Unit
) : SectionedRecyclerViewAdapter<ChecklistAdapter.HeaderItem, ChecklistAdapter.ChecklistItem, RecyclerView.ViewHolder>() {

    /**
     * Every assignment redraws the whole list, even if the new list is equal to the old one. No
     * per-item change events are sent.
     */
    var sections: List<Section> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    override fun getSectionCount() = sections.size

    override fun getItemCountForSection(section: Int) = sections[section].items.size

    override fun hasFooterInSection(section: Int) = false

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int) =
        HeaderItem(ItemChecklistHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Never reached while hasFooterInSection returns false. If a footer is ever requested, error
     * throws IllegalStateException.
     */
    override fun onCreateSectionFooterViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder =
        error("No footers in this context!")

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int) =
        ChecklistItem(ItemChecklistBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindSectionHeaderViewHolder(holder: HeaderItem?, section: Int) {
        // In this signature the holder is nullable, so a null holder is skipped without error.
        holder?.binding?.sectionHeader?.setText(sections[section].headerRes)
    }

    /**
     * Also never reached, because no section has a footer.
     */
    override fun onBindSectionFooterViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {
        error("No footers in this context!")
    }

    override fun onBindItemViewHolder(holder: ChecklistItem, section: Int, position: Int) {
        holder.binding.data = sections[section].items[position]
        // Creates a new listener object on every bind. Both callbacks receive the item that the
        // layout passes back and forward it to the matching constructor lambda.
        holder.binding.listener = object : Listener {
            override fun onItemClick(item: Item) {
                this@ChecklistAdapter.onItemClick(item)
            }

            override fun onItemCheck(item: Item) {
                this@ChecklistAdapter.onItemCheck(item)
            }
        }
    }

    data class Section(
        @StringRes val headerRes: Int,
        val items: List<Item>
    )

    inner class HeaderItem(val binding: ItemChecklistHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ChecklistItem(val binding: ItemChecklistBinding) : RecyclerView.ViewHolder(binding.root)

    interface Listener {
        fun onItemClick(item: Item)
        fun onItemCheck(item: Item)
    }
}
