/*
 * Shows the app's main menu as a list of sections supplied by an activity-scoped ContentViewModel,
 * and turns each tap into a navigation action, a browser custom tab, or a list or detail screen,
 * depending on the content slug and whether the section is single or grouped. The lazily built
 * adapter holds three click callbacks. onViewCreated attaches the adapter and subscribes to the
 * view model state, whose Loaded sections are pushed into it. onResume refreshes the mail link and
 * countdown header every time the screen returns. Most taps also send an analytics event.
 */
package com.prironor.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.prironor.R
import com.prironor.activities.ContentViewModel
import com.prironor.databinding.FragmentMenuBinding
import com.prironor.di.DIHelper
import com.prironor.extensions.safeNavigate
import com.prironor.helpers.CustomTabActivityHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.mytrip.utils.MyTripTab
import com.prironor.settings.EmailHelper
import com.prironor.settings.EmailHelperImpl
import javax.inject.Inject

class MenuFragment : Fragment() {

    private var _binding: FragmentMenuBinding? = null
    /**
     * The non-null assertion throws if read before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!
    /**
     * Built once per fragment instance rather than once per view, so the same adapter is
     * reattached when the view is recreated. Its lambdas read the injected fields only when a
     * click happens.
     */
    private val adapter by lazy {
        MenuAdapter(
            onClick = { section, content ->
                when (content.slug) {
                    "my_trip" -> findNavController().safeNavigate(MenuFragmentDirections.actionMenuFragmentToPlannerNavGraph(MyTripTab.Planner))
                    "my_tickets" -> findNavController().safeNavigate(MenuFragmentDirections.actionMenuFragmentToPlannerNavGraph(MyTripTab.Tickets))
                    "transport" -> findNavController().safeNavigate(R.id.action_menuFragment_to_transportFragment)
                    "transfers" -> CustomTabActivityHelper.openCustomTab(context, keyValueStorage.transfersUrl, section.colorInt)
                    "checklist" -> findNavController().safeNavigate(MenuFragmentDirections.actionMenuFragmentToPlannerNavGraph(MyTripTab.Checklist))
                    "my_hotel" -> findNavController().safeNavigate(R.id.action_menuFragment_to_myHotelFragment)
                    "events" -> CustomTabActivityHelper.openCustomTab(context, viewModel.getEventsUrl(), section.colorInt)
                    "getting-around" -> {
                        analyticsManager.send("menu_explore_gettingaround_selected")
                        findNavController().safeNavigate(MenuFragmentDirections.actionMenuFragmentToGettingAroundFragment())
                    }
                    "walking-routes" -> when {
                        // A single walking-routes section opens the tapped route directly; any
                        // other kind opens the full route list.
                        section.isSingle -> openRoute(content.id)
                        else -> openRoutes()
                    }
                    "deals" -> findNavController().safeNavigate(R.id.action_menuFragment_to_dealListFragment)
                    "settings" -> findNavController().safeNavigate(R.id.action_menuFragment_to_settingsFragment)
                    // Any other content opens as a section list or a single item
                    else -> when {
                        // Group sections use the tapped content's name and description as the list
                        // header. Both branches pass the section colour on to the destination.
                        section.isGroup -> openSection(content.id, content.name, content.slug, content.description, section.colorInt)
                        else -> openItem(content.id, section.colorInt, section.name, section.slug)
                    }
                }

                if (section.isGroup) {
                    // Runs for every tap in a group section, including the fixed slugs above.
                    // Dashes become underscores: "walking-routes" sends
                    // "menu_walking_routes_category_selected".
                    analyticsManager.send("menu_${content.slug.replace("-", "_")}_category_selected")
                    analyticsManager.send("menu_category_open")
                }
            },
            onAllClick = { section ->
                when {
                    section.isSingle -> when (section.slug) {
                        "walking-routes" -> {
                            openRoutes()
                            analyticsManager.send("menu_walkingRoutes_viewAll")
                        }
                        else -> {
                            // A single section without effectiveMenuCategoryId throws
                            // IllegalArgumentException here and crashes the tap.
                            val id = requireNotNull(section.effectiveMenuCategoryId) { "Need legacyId for SINGLE type sections" }
                            openSection(id, section.name, section.slug, section.description, section.colorInt)
                            analyticsManager.send("menu_${section.slug.replace("-", "_")}_viewAll")
                        }
                    }
                    // Group sections must have viewAllSlug, pass no description and send no
                    // analytics. Sections that are neither single nor group do nothing on this
                    // tap.
                    section.isGroup -> {
                        val id = section.viewAllId
                        val name = section.name
                        val slug = requireNotNull(section.viewAllSlug) { "Need slug for group sections" }
                        openSection(id, name, slug, color = section.colorInt)
                    }
                }
            },
            onBannerClick = { banner ->
                CustomTabActivityHelper.openCustomTab(context, banner.link)
                analyticsManager.send("menu_featured_open")
            }
        )
    }

    @Suppress("UNCHECKED_CAST")
    private val viewModel: ContentViewModel by activityViewModels()

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills keyValueStorage and analyticsManager in onCreate, which runs before onCreateView,
        // onResume and any click reads them.
        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMenuBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()

        // Observing with viewLifecycleOwner stops delivery at onDestroyView, since handleState
        // writes through binding.
        viewModel.state.observe(viewLifecycleOwner) { handleState(it) }
    }

    override fun onResume() {
        super.onResume()
        fetchContactInformation()
        refreshCountdown()
        analyticsManager.sendScreen("Menu", "Menu")
    }

    override fun onDestroyView() {
        // Detaching lets the old RecyclerView be released while the fragment-scoped adapter
        // survives for the next view.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun initializeView() = with(binding) {
        textViewMailMe.setOnClickListener { sendMail() }
        textCoundown.setOnClickListener { openCalendar() }
        recyclerView.adapter = adapter
    }

    private fun sendMail() {
        val helper: EmailHelper = EmailHelperImpl(resources, keyValueStorage)
        // A detached fragment skips the email, but both analytics events below are still sent.
        activity?.let { helper.sendEmail(it, keyValueStorage.ericEmail, getString(R.string.contact_mail_subject), getString(R.string.contact_mail_message_body)) }

        analyticsManager.send("EmailEric")
        analyticsManager.send("menu_top_mail")
    }

    private fun openCalendar() {
        findNavController().safeNavigate(R.id.action_menuFragment_to_calendarFragment)
        analyticsManager.send("menu_top_dates")
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleState(state: ContentViewModel.State) {
        // In the Loaded state, API sections with slug "getting-around" are removed before display.
        // The safe cast leaves the list unchanged if another adapter is attached. Error shows its
        // message as a long toast, and other states are ignored.
        when (state) {
            is ContentViewModel.State.Loaded -> {
                // Update adapter data.
                val sections = state.sections.filterNot { it is MenuSection.Api && it.section.slug == "getting-around" }
                (binding.recyclerView.adapter as? MenuAdapter)?.sections = sections
            }
            is ContentViewModel.State.Error -> Toast.makeText(activity, getText(state.message), Toast.LENGTH_LONG).show()
            else -> {}
        }
    }

    private fun fetchContactInformation() {
        // Resets to VISIBLE first, so an email stored after an earlier resume shows again.
        // INVISIBLE keeps the link's layout space.
        binding.textViewMailMe.visibility = View.VISIBLE
        if (keyValueStorage.ericEmail.isEmpty())
            binding.textViewMailMe.visibility = View.INVISIBLE
    }

    private fun refreshCountdown() {
        // Recomputed on every resume. A null text falls back to the set_dates prompt.
        val text = viewModel.getCountdownText(resources)
        if (text != null)
            binding.textCoundown.text = text
        else
            binding.textCoundown.setText(R.string.set_dates)
    }

    private fun openRoute(id: String) {
        // If the lookup returns null, nothing happens. The analytics event is sent at once,
        // whether or not navigation follows.
        viewModel.getRoute(id) { route ->
            route?.let { findNavController().safeNavigate(MenuFragmentDirections.actionMenuFragmentToRouteDetailNavGraph(true, it, id)) }
        }
        analyticsManager.send("menu_walkingRoutes_item_selected", bundleOf("routeId" to id))
    }

    private fun openItem(id: String, @ColorInt color: Int, section: String, slug: String) {
        // Forwards the item together with the section colour, name and slug; a null item causes no
        // navigation.
        viewModel.getItem(id) { item ->
            item?.let { findNavController().safeNavigate(MenuFragmentDirections.actionMenuFragmentToItemDetailFragment(it, null, color, section, slug, id, true, null)) }
        }
    }

    /**
     * id may be null, and description defaults to null for the view-all paths that have none.
     */
    private fun openSection(id: String?, section: String, slug: String, description: String? = null, @ColorInt color: Int) {
        findNavController().safeNavigate(MenuFragmentDirections.actionMenuFragmentToItemListGraph(section, description, id, color, slug))
    }

    private fun openRoutes() {
        findNavController().safeNavigate(MenuFragmentDirections.actionMenuFragmentToRoutesNavGraph(true))
    }
}
