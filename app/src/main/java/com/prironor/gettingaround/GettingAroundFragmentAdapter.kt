/*
 * Builds the three pages of the getting-around pager by position. The two list pages each look up
 * one fixed slug in the (section, button) pairs, and the Maps page needs no data. A list page is
 * built from the first pair whose button has that slug, with the section's colour and the shared
 * click delegate. A missing slug or an unknown position throws IllegalStateException.
 */
package com.prironor.gettingaround

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prironor.api.models.ApiMenuContent
import com.prironor.api.models.ApiMenuSection
import com.prironor.gettingaround.utils.GettingAroundTab
import com.prironor.menu.ItemListFragment
import com.prironor.menu.ItemListFragmentArgs
import com.prironor.transport.TransportFragment

class GettingAroundFragmentAdapter(
    fragment: Fragment,
    private val data: List<Pair<ApiMenuSection, ApiMenuContent>>,
    private val clickDelegate: ItemListFragment.ItemClickDelegate
) : FragmentStateAdapter(fragment) {

    /**
     * The count comes from GettingAroundTab, but createFragment handles only Transfer, Metro and
     * Maps. Any more entries would make the extra positions throw.
     */
    override fun getItemCount(): Int = GettingAroundTab.entries.size

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            GettingAroundTab.Transfer.index -> {
                // The slug is matched on the button, and only the first match is used. Its section
                // supplies the colour for the list.
                val info = data.find { it.second.slug == "airport-transfer" }
                    ?: throw IllegalStateException("Couldn't find item with slug airport-transfer")

                // The arguments come from the button's name, description, id and slug plus the
                // section's colorInt, with the last flag set to false. The click delegate is set
                // on the new instance after it is created.
                ItemListFragment.newInstance(ItemListFragmentArgs(
                    info.second.name,
                    info.second.description,
                    info.second.id,
                    info.first.colorInt,
                    info.second.slug,
                    false
                )).apply { itemClickDelegate = clickDelegate }
            }
            GettingAroundTab.Metro.index -> {
                val info = data.find { it.second.slug == "metrocards" }
                    ?: throw IllegalStateException("Couldn't find item with slug metrocards")

                ItemListFragment.newInstance(ItemListFragmentArgs(
                    info.second.name,
                    info.second.description,
                    info.second.id,
                    info.first.colorInt,
                    info.second.slug,
                    false
                )).apply { itemClickDelegate = clickDelegate }
            }
            // This page uses neither the pair list nor the click delegate.
            GettingAroundTab.Maps.index -> TransportFragment()
            else -> {
                throw IllegalStateException("Position in the adapter has to be in range 0 .. ${itemCount - 1}, received $position")
            }
        }
    }
}
