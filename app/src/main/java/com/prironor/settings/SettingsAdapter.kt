/*
 * Shows settings as a sectioned RecyclerView on top of SectionedRecyclerViewAdapter. Each Section
 * supplies one header string and its Items, and no section has a footer. Callers assign sections,
 * which refreshes the whole list. The library then asks for counts, creates header or item holders
 * from data-binding layouts, and binds them by section and position. Each item row receives its
 * Item plus a Listener that passes clicks and check changes to the two constructor lambdas.
 */
package com.prironor.settings

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.prironor.databinding.ItemChecklistHeaderBinding
import com.prironor.databinding.ItemSettingsBinding
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter

import kotlin.properties.Delegates

class SettingsAdapter(private val onItemClick: (Item) -> Unit, private val onItemCheck: (Item) -> Unit) :
    SectionedRecyclerViewAdapter<SettingsAdapter.HeaderItem, SettingsAdapter.SettingsItem, ViewHolder>() {

    interface Listener {
        fun onItemClick(it: Item)
        fun onItemCheck(it: Item)
    }

    data class Section(@StringRes val headerRes: Int, val items: List<Item>)

    /**
     * Only reassigning the list triggers notifyDataSetChanged; changing an Item inside the current
     * list, such as its isChecked, is not observed here.
     */
    var sections by Delegates.observable(listOf<Section>()) { _, _, _ -> notifyDataSetChanged() }

    override fun getSectionCount() = sections.size
    override fun getItemCountForSection(section: Int) = sections[section].items.size
    /**
     * Because no section has a footer, the footer callbacks below throw IllegalStateException
     * through error() if they are ever reached.
     */
    override fun hasFooterInSection(section: Int) = false

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderItem {
        val binding = ItemChecklistHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderItem(binding)
    }

    override fun onCreateSectionFooterViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        error("No footers in this context!")
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SettingsItem {
        val binding = ItemSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingsItem(binding)
    }

    override fun onBindSectionHeaderViewHolder(holder: HeaderItem?, section: Int) {
        // A null holder is skipped by the safe calls; headerRes is a string resource id that
        // setText resolves.
        holder?.binding?.sectionHeader?.setText(sections[section].headerRes)
    }

    override fun onBindSectionFooterViewHolder(holder: ViewHolder?, section: Int) {
        error("No footers in this context!")
    }

    override fun onBindItemViewHolder(holder: SettingsItem, section: Int, position: Int) {
        val binding = holder.binding
        binding.data = sections[section].items[position]
        // A new Listener is made on each bind, and it only forwards to the constructor lambdas.
        binding.listener = object : Listener {
            override fun onItemClick(it: Item) {
                this@SettingsAdapter.onItemClick.invoke(it)
            }

            override fun onItemCheck(it: Item) {
                this@SettingsAdapter.onItemCheck.invoke(it)
            }
        }
    }


    inner class HeaderItem(val binding: ItemChecklistHeaderBinding) : ViewHolder(binding.root)

    inner class SettingsItem(val binding: ItemSettingsBinding) : ViewHolder(binding.root)
}
