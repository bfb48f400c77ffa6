/*
 * Shows Language entries as rows in a RecyclerView, marks the selected one and passes row taps to
 * the callback the owner supplies. Assigning a new list redraws every row.
 */
package com.prironor.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prironor.databinding.ItemLanguageBinding
import kotlin.properties.Delegates

class LanguagesAdapter(
    private val onLanguageSelected: (language: Language) -> Unit
) : RecyclerView.Adapter<LanguagesAdapter.LanguageViewHolder>() {

    /**
     * Any assignment, even of an equal list, redraws every row without diffing. The list starts
     * empty, so no rows appear until the owner sets one.
     */
    var languages by Delegates.observable(listOf<Language>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    inner class LanguageViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding =
            ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]

        with(holder.binding) {
            root.isSelected = language.selected
            title.text = language.languageTitle
            subtitle.text = language.localizedTitle

            // The listener captures the Language bound to this row, so a tap reports that value
            // even if the list is replaced later.
            root.setOnClickListener { onLanguageSelected(language) }
        }
    }

    override fun getItemCount(): Int = languages.size

}
