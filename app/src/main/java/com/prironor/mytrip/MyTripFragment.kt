/*
 * Shows a three-tab pager for planner, checklist and tickets, and switches one action button on or
 * off depending on the current tab and the planner state. Dependencies are injected in onCreate
 * before the view model is first touched, because the view model's factory reads them.
 * handleButtons runs from two places: the page-change callback and the planner state observer.
 * Either a page change or a new state can change which button should show. The page callback is
 * registered only between onResume and onPause. Child pages can change the tab through
 * onTabSelected.
 */
package com.prironor.mytrip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.prironor.R
import com.prironor.checklist.ChecklistManager
import com.prironor.checklist.ChecklistTabInteractor
import com.prironor.databinding.FragmentMyTripBinding
import com.prironor.di.DIHelper
import com.prironor.extensions.safeNavigate
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.mytrip.utils.MyTripTab
import com.prironor.planner.PlannerViewModel
import com.prironor.planner.PlannerViewModelFactory
import com.prironor.room.AppDatabase
import com.prironor.walkingroutes.repository.RouteRepository
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

class MyTripFragment : Fragment(), ChecklistTabInteractor {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var routeRepository: RouteRepository

    @Inject
    lateinit var checklistManager: ChecklistManager

    /**
     * The factory reads the lateinit injected fields, so the view model can only be created after
     * inject() in onCreate; earlier access would throw UninitializedPropertyAccessException.
     */
    private val viewModel: PlannerViewModel by viewModels {
        PlannerViewModelFactory(appDatabase, routeRepository, analyticsManager, keyValueStorage)
    }
    private lateinit var binding: FragmentMyTripBinding
    /**
     * Lazy, so the arguments bundle is read only when setupUI first needs the initial tab.
     */
    private val safeArgs: MyTripFragmentArgs by lazy {
        MyTripFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DIHelper.getAppComponent().inject(this)
        // Touch the view model so it is created right after injection
        viewModel.hashCode()
    }

    /**
     * Keeps the button visibility matching the newly selected page; it is only attached while the
     * fragment is resumed.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            handleButtons()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyTripBinding.inflate(inflater)
        // Starts hidden until handleButtons decides. INVISIBLE keeps its layout space, while
        // handleButtons later uses VISIBLE or GONE.
        binding.btnExportTrip.visibility = View.INVISIBLE
        binding.btnExportTrip.setOnClickListener {
            exportTrip()
        }
        binding.btnClearChecklist.setOnClickListener {
            clearChecklist()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The export button depends on the loaded planner items, so each new state emission
        // re-evaluates the buttons for the current tab.
        viewModel.state.observe(viewLifecycleOwner) {
            handleButtons()
        }
        setupUI()
    }

    override fun onResume() {
        super.onResume()
        binding.myTripPager.registerOnPageChangeCallback(pageChangedCallback)
    }

    override fun onPause() {
        super.onPause()
        binding.myTripPager.unregisterOnPageChangeCallback(pageChangedCallback)
    }

    private fun setupUI() {
        binding.myTripPager.adapter = MyTripFragmentAdapter(this)
        // Swiping is disabled, so pages change only through the tab strip or onTabSelected.
        binding.myTripPager.isUserInputEnabled = false
        TabLayoutMediator(binding.tabs, binding.myTripPager) { tab, position ->
            when (position) {
                MyTripTab.Planner.index -> tab.setText(R.string.planner)
                MyTripTab.Checklist.index -> tab.setText(R.string.checklist_menu_title)
                MyTripTab.Tickets.index -> tab.setText(R.string.packing_list_tickets)
            }
        }.attach()
        // Without animation the pager jumps straight to the requested tab instead of scrolling
        // through the tabs in between.
        binding.myTripPager.setCurrentItem(safeArgs.initialTab.index, false)
    }

    private fun handleButtons() {
        // Finds the tab enum whose index equals the pager position. If no entry matches, it
        // throws, and the message names the smallest and largest index found among the entries.
        when (MyTripTab.entries.find { it.index == binding.myTripPager.currentItem }
            ?: throw IllegalStateException(
                "Tab index (${binding.myTripPager.currentItem}) can't be outside of range of " +
                        "${MyTripTab.entries.minBy { it.index }.index}..${MyTripTab.entries.maxBy { it.index }.index}"
            )) {
            MyTripTab.Planner -> {
                val state = viewModel.state.value
                // Shown only for a Loaded state whose emptyItems is false; any other state, or a
                // null value before the first emission, hides it.
                binding.btnExportTrip.visibility =
                    if (state is PlannerViewModel.State.Loaded && state.emptyItems.not()) View.VISIBLE else View.GONE
                binding.btnClearChecklist.visibility = View.GONE
            }

            MyTripTab.Checklist -> {
                binding.btnExportTrip.visibility = View.GONE
                binding.btnClearChecklist.visibility = View.VISIBLE
            }

            MyTripTab.Tickets -> {
                binding.btnExportTrip.visibility = View.GONE
                binding.btnClearChecklist.visibility = View.GONE
            }
        }
    }

    private fun exportTrip() {
        findNavController().safeNavigate(R.id.action_myTripFragment_to_exportTripFragment)
        // The analytics event is sent after the navigation request, on every tap of the export
        // button.
        analyticsManager.send("MyTrip_overview_share")
    }

    private fun clearChecklist() {
        // Returns without showing the dialog if the fragment has no context, for example after it
        // has been detached.
        val context = this.context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.checklist_clear_all_title)
            .setMessage(R.string.checklist_clear_all_confirm)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                checklistManager.clearChecklist()
                // Runs after the checklist is cleared, so the planner view model reloads the
                // now-empty checklist.
                viewModel.reloadChecklist()
            }
            .show()
    }

    /**
     * Called by child pages through ChecklistTabInteractor; the animated switch fires
     * onPageSelected, which updates the buttons while the fragment is resumed.
     */
    override fun onTabSelected(tab: MyTripTab) {
        binding.myTripPager.setCurrentItem(tab.index, true)
    }
}
