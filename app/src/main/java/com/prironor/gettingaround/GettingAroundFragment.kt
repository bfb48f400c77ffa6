/*
 * Shows two item lists and a transport map as tabs under this screen, built from the menu sections
 * already loaded into the activity-scoped ContentViewModel. setupUI runs from onViewCreated, so
 * the binding from onCreateView exists by then. It turns the loaded API sections into (section,
 * button) pairs for GettingAroundFragmentAdapter and links the pager to the tab strip. Item clicks
 * on the list pages come back through itemClickDelegate, which opens the item detail screen with a
 * shared-element transition.
 */
package com.prironor.gettingaround

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.prironor.R
import com.prironor.activities.ContentViewModel
import com.prironor.databinding.FragmentGettingAroundBinding
import com.prironor.di.DIHelper
import com.prironor.extensions.safeNavigate
import com.prironor.gettingaround.utils.GettingAroundTab
import com.prironor.menu.ItemListFragment
import com.prironor.menu.MenuSection
import com.google.android.material.tabs.TabLayoutMediator

class GettingAroundFragment : Fragment() {

    private lateinit var binding: FragmentGettingAroundBinding

    private val viewModel: ContentViewModel by activityViewModels()

    /**
     * Handed to the adapter, which gives it to each list page it creates. The tapped view becomes
     * the shared element under the given tag, the same tag is sent as sharedElementId, and
     * location and navigator are left null.
     */
    private val itemClickDelegate = ItemListFragment.ItemClickDelegate { item, view, tag, color, category, slug ->
        val detailTransitionExtras = FragmentNavigatorExtras(view to tag)
        findNavController().safeNavigate(
            GettingAroundFragmentDirections.actionGettingAroundFragmentToItemDetailFragment(
            item = item,
            location = null,
            color = color,
            category = category,
            slug = slug,
            sharedElementId = tag,
            accessFromMenu = true,
            navigator = null
        ), detailTransitionExtras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentGettingAroundBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    /**
     * The adapter is built from the state at this moment. For example, two Api sections with two
     * and one buttons give three pairs, such as (s1,b1), (s1,b2) and (s2,b3). If the state is not
     * Loaded yet, the list is empty and the adapter throws when it builds the Transfer or Metro
     * page.
     */
    private fun setupUI() {
        // Pairs every button of the API menu sections with its section
        binding.pager.adapter = GettingAroundFragmentAdapter(this,
            (viewModel.state.value as? ContentViewModel.State.Loaded)?.sections.orEmpty().filterIsInstance<MenuSection.Api>().map { section ->
                listOf(section.section to section.section.buttons.orEmpty())
                    .flatMap { sectionInfo -> sectionInfo.second.map { sectionInfo.first to it } }
            }.flatten(), itemClickDelegate
        )
        // Swiping is off, so pages change only when a tab is tapped.
        binding.pager.isUserInputEnabled = false
        // Titles follow the GettingAroundTab indices, as the adapter's pages do. Any other position
        // gets no title.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            when (position) {
                GettingAroundTab.Transfer.index -> tab.setText(R.string.getting_around_tab_transfer)
                GettingAroundTab.Metro.index -> tab.setText(R.string.getting_around_tab_metro)
                GettingAroundTab.Maps.index -> tab.setText(R.string.getting_around_tab_maps)
            }
        }.attach()
        // Passing false jumps straight to the Transfer page with no scroll animation.
        binding.pager.setCurrentItem(GettingAroundTab.Transfer.index, false)
    }
}
