/*
 * Shows trip tasks as a sectioned checklist inside a parent fragment and turns each tap into a
 * check toggle, an in-app destination or an external URL. onAttach requires the parent to
 * implement ChecklistTabInteractor so some shortcuts can switch the parent's tabs, and the planner
 * view model is shared with that same parent, whose Reload event rebuilds the list. Taps enter
 * handleItemClick, which falls back to handleItemCheck when an item has no shortcut. The check
 * path sends SHORTCUT items back to handleItemClick. Database lookups run in view-scoped
 * coroutines kept in databaseJob, so each new tap cancels any pending lookup.
 */
package com.prironor.checklist

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prironor.R
import com.prironor.activities.DeepLink
import com.prironor.activities.FragmentHostActivity
import com.prironor.databinding.FragmentChecklistBinding
import com.prironor.di.DIHelper
import com.prironor.extensions.safeNavigate
import com.prironor.helpers.CustomTabActivityHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.OfflineManager
import com.prironor.mytrip.MyTripFragmentDirections
import com.prironor.mytrip.utils.MyTripTab
import com.prironor.planner.PlannerViewModel
import com.prironor.room.AppDatabase
import com.prironor.views.SpacingVerticalDecoration
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChecklistFragment : Fragment() {

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var checklistManager: ChecklistManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var offlineManager: OfflineManager

    private lateinit var binding: FragmentChecklistBinding
    private lateinit var tabInteractor: ChecklistTabInteractor

    /**
     * Holds the latest item or section lookup; handleItemClick cancels it first so that only the
     * most recent tap's lookup can still navigate.
     */
    private var databaseJob: Job? = null

    /**
     * Created once per fragment instance, so it outlives any single view; both callbacks are bound
     * to this fragment's own handlers.
     */
    private val adapter by lazy {
        ChecklistAdapter(::handleItemClick, ::handleItemCheck)
    }

    /**
     * Scoped to the parent fragment, so the parent and this fragment share one instance; the owner
     * is resolved on first access and requires a parent at that time.
     */
    private val plannerViewModel: PlannerViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected lateinit field is read, otherwise access throws
        // UninitializedPropertyAccessException.
        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChecklistBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.addItemDecoration(SpacingVerticalDecoration(resources))
        binding.recyclerView.adapter = adapter

        // Observed with the view lifecycle so the observer is removed with the view and is not
        // registered twice when the view is recreated.
        plannerViewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is PlannerViewModel.Event.Reload -> reloadAdapter()
            }
        }
    }

    override fun onDestroyView() {
        // The adapter lives in a lazy field beyond the view, so detaching it here stops the
        // RecyclerView from being kept alive through it.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent is cast once and kept; a wrong parent fails right away at attach time with a
        // message naming that parent.
        tabInteractor = try {
            parentFragment as ChecklistTabInteractor
        } catch (e: ClassCastException) {
            throw ClassCastException("$parentFragment must implement ChecklistTabInteractor")
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebuilt on every resume so check states changed on other screens appear when the user
        // comes back.
        reloadAdapter()

        analyticsManager.sendScreen(
            "Checklist",
            "Checklist"
        )
    }

    internal fun handleItemClick(item: Item) {
        databaseJob?.cancel()

        // Send analytics
        analyticsManager.send(
            "checklist_tap",
            bundleOf(
                "item" to "checklist_${item.preferencesKey}",
                "checked" to item.isChecked
            )
        )

        // A second event with the same payload follows the tap event; isChecked is the state
        // before any toggle this tap may trigger.
        analyticsManager.send(
            "checklist_overview_open",
            bundleOf(
                "item" to "checklist_${item.preferencesKey}",
                "checked" to item.isChecked
            )
        )

        // Each shortcut type maps to one destination; items with no shortcut fall through to the
        // null branch and are toggled instead.
        when (val shortcut = item.shortcut) {
            Item.Shortcut.Calendar ->
                findNavController().safeNavigate(R.id.action_checklistFragment_to_calendarFragment)

            is Item.Shortcut.OpenItem ->
                openItemDetail(shortcut.itemId)

            is Item.Shortcut.OpenSection ->
                openSection(shortcut.sectionId)

            is Item.Shortcut.OpenUrl ->
                when (val url = shortcut.url) {
                    is Item.Shortcut.UrlType.Raw -> {
                        val uri: Uri = Uri.parse(url.string)

                        // A raw URL is first matched against the app's deep links; any recognised
                        // link counts as consumed, whichever branch handles it.
                        val consumed = when (val deepLink = DeepLink.fromUri(uri)) {
                            null -> false
                            else -> {
                                when (deepLink) {
                                    is DeepLink.Item ->
                                        openItemDetail(deepLink.itemId)

                                    is DeepLink.Section ->
                                        openSection(deepLink.sectionId)

                                    is DeepLink.WebUrl -> {
                                        // Web links open in a custom tab with the original string,
                                        // not the parsed Uri.
                                        CustomTabActivityHelper.openCustomTab(
                                            context,
                                            url.string
                                        )
                                    }

                                    DeepLink.Planner ->
                                        tabInteractor.onTabSelected(MyTripTab.Planner)

                                    is DeepLink.Route, DeepLink.Routes, DeepLink.Sports ->
                                        startActivity(FragmentHostActivity.newItemDetailActivity(requireContext(), deepLink))
                                }

                                true
                            }
                        }

                        // URIs that are not deep links go to the system as an ACTION_VIEW intent;
                        // runCatching keeps an exception from startActivity from crashing the
                        // fragment.
                        if (!consumed) {
                            // Fire the URL as an Intent
                            runCatching {
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                activity?.startActivity(intent)
                            }
                                // Just in case it can't be handled
                                .isSuccess
                        } else {
                            true
                        }
                    }

                    is Item.Shortcut.UrlType.Resource ->
                        CustomTabActivityHelper.openCustomTab(
                            context,
                            getString(url.resource)
                        )
                }

            Item.Shortcut.Hotel ->
                findNavController().safeNavigate(R.id.action_checklistFragment_to_myHotelFragment)

            Item.Shortcut.Newsletter ->
                findNavController().safeNavigate(R.id.action_checklistFragment_to_newsletterFragment)

            Item.Shortcut.MyFlight ->
                findNavController().safeNavigate(R.id.action_checklistFragment_to_myFlightFragment)

            Item.Shortcut.MyTickets ->
                tabInteractor.onTabSelected(MyTripTab.Tickets)

            Item.Shortcut.Packing ->
                findNavController().safeNavigate(R.id.action_checklistFragment_to_packingEssentialsFragment)

            Item.Shortcut.Places ->
                tabInteractor.onTabSelected(MyTripTab.Planner)

            Item.Shortcut.WalkingTours ->
                findNavController().safeNavigate(
                    MyTripFragmentDirections.actionChecklistFragmentToRoutesNavGraph(true)
                )

            null ->
                handleItemCheck(item)
        }
    }

    internal fun handleItemCheck(item: Item) {
        // CHECK flips the item according to its current isChecked, SHORTCUT takes the tap path,
        // and any other action does nothing.
        when (item.checkAction) {
            Item.CheckAction.CHECK -> {
                if (!item.isChecked) {
                    checklistManager.checkItem(item)
                } else {
                    checklistManager.uncheckItem(item)
                }
            }
            Item.CheckAction.SHORTCUT ->
                handleItemClick(item)
            else -> {
            }
        }
    }

    private fun openItemDetail(itemId: String) {
        // Launched in the view lifecycle scope, so the lookup is also cancelled when the view is
        // destroyed before it finishes.
        databaseJob = viewLifecycleOwner.lifecycleScope.launch {
            val item = appDatabase.itemDaoKt().load(itemId)
            // The category always comes from the practical-info menu and supplies only the colour,
            // name and slug for the detail screen; if either lookup returns null, the tap does
            // nothing.
            val category = appDatabase.menuCategoryDaoKt().load(ChecklistManager.MENU_ID_PRACTICAL_INFO)
            if (item != null && category != null) {
                // The stored colour has no leading hash, so one is added: "1A2B3C" becomes
                // "#1A2B3C". A malformed value makes Color.parseColor throw
                // IllegalArgumentException.
                findNavController().safeNavigate(
                    MyTripFragmentDirections.actionChecklistFragmentToItemDetailFragment(
                        item,
                        null,
                        Color.parseColor("#${category.color}"),
                        category.name,
                        category.slug,
                        "",
                        true,
                        null
                    )
                )
            }
        }
    }

    private fun openSection(sectionId: String) {
        databaseJob = viewLifecycleOwner.lifecycleScope.launch {
            // Takes the first menu category whose buttons include the id; each of the three
            // lookups ends the coroutine silently when nothing is found.
            val section = offlineManager.getMenuCategories().find { section -> section.buttons?.any { it.id == sectionId } == true }?: return@launch
            val button = section.buttons?.find { it.id == sectionId }?: return@launch
            // The section id doubles as the menu category key in the database, which supplies the
            // category id and colour for the list screen.
            val category = appDatabase.menuCategoryDaoKt().load(sectionId)?: return@launch
            findNavController().safeNavigate(
                MyTripFragmentDirections.actionChecklistFragmentToItemListFragment(
                    button.name,
                    button.description,
                    category.menuCategoryId,
                    category.colorInt,
                    button.slug
                )
            )
        }
    }

    private fun reloadAdapter() {
        // Replaces all four sections in a fixed order, and each getter is queried again, so the
        // adapter shows the manager's current state.
        adapter.sections = listOf(
            ChecklistAdapter.Section(
                R.string.checklist_section_trip,
                checklistManager.getTripItems()
            ),
            ChecklistAdapter.Section(
                R.string.checklist_section_flight,
                checklistManager.getPreparationItems()
            ),
            ChecklistAdapter.Section(
                R.string.checklist_section_new_york,
                checklistManager.getNewYorkItems()
            ),
            ChecklistAdapter.Section(
                R.string.checklist_section_pre_fun,
                checklistManager.getSocialItems()
            )
        )
    }
}
