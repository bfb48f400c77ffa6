/*
 * Shows the planner list inside the My Trip screen, driven by a PlannerViewModel shared with the
 * parent fragment. When the view is created it postpones the enter transition, observes the view
 * model's state and attaches the adapter. Each Loaded state replaces the adapter data and toggles
 * the tip and add-dates controls by whether trip dates and items exist, then resumes the
 * transition just before the parent draws. Item taps navigate to detail screens with a shared
 * element. The edit callback opens a bottom sheet whose chosen option comes back through
 * onModalOptionSelected, which acts on the item remembered in selectedItem.
 */
package com.prironor.planner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import com.commit451.modalbottomsheetdialogfragment.ModalBottomSheetDialogFragment
import com.commit451.modalbottomsheetdialogfragment.Option
import com.commit451.modalbottomsheetdialogfragment.OptionRequest
import com.prironor.R
import com.prironor.databinding.FragmentPlannerBinding
import com.prironor.di.DIHelper
import com.prironor.extensions.safeNavigate
import com.prironor.helpers.CustomTabActivityHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.ImagesLoader
import com.prironor.managers.KeyValueStorage
import com.prironor.mytrip.MyTripFragmentDirections
import com.prironor.room.AppDatabase
import com.prironor.room.Ticket
import com.prironor.toEpoch
import com.prironor.views.SpacingVerticalDecoration
import com.prironor.views.showInputDialog
import com.prironor.walkingroutes.repository.RouteRepository
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import javax.inject.Inject
import kotlin.lazy

/**
 * Implements the bottom sheet listener so the options built in editItem are delivered back to
 * onModalOptionSelected.
 */
class PlannerFragment : Fragment(), ModalBottomSheetDialogFragment.Listener {

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var routeRepository: RouteRepository

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var imagesLoader: ImagesLoader

    /**
     * Scoped to the parent fragment, so this fragment and My Trip share one PlannerViewModel. The
     * factory reads the injected fields, so the first access must come after inject() in onCreate.
     */
    private val viewModel: PlannerViewModel by viewModels(ownerProducer = { requireParentFragment() }) {
        PlannerViewModelFactory(
            appDatabase,
            routeRepository,
            analyticsManager,
            keyValueStorage
        )
    }

    /**
     * Created on first access in setupUI and kept across view recreation; it reads imagesLoader,
     * so it must not be touched before inject() in onCreate.
     */
    private val adapter: PlannerAdapter by lazy {
        PlannerAdapter(
            imagesLoader,
            { item, view ->
                openItem(item, view)
            },
            { item ->
                editItem(item)
            },
            { ticket ->
                bookTicket(ticket)
            })
    }

    private lateinit var binding: FragmentPlannerBinding
    /**
     * Set by editItem before the sheet opens and never cleared, so it holds the last edited item;
     * while it is null the menu actions do nothing.
     */
    private var selectedItem: TripItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before analyticsManager is used on the next line and before the view model or
        // adapter is first read.
        DIHelper.getAppComponent().inject(this)
        analyticsManager.send("MyTrip")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlannerBinding.inflate(inflater).also {
            // Only the add-place button of the included ticket layout is used here, so its
            // navigation button is hidden.
            it.bookTicketContainer.btnNavContainer.isVisible = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Held back until the list has content: handleState restarts it on pre-draw for Loaded, or
        // at once for Error.
        postponeEnterTransition()
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
        setupUI()
    }

    override fun onDestroyView() {
        // The adapter lives in a fragment field and outlives the view, so it is detached here to
        // let the old RecyclerView go.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including each return from the screens this fragment navigates
        // to.
        viewModel.refresh()
    }

    private fun openItem(item: TripItem, view: View) {
        // Both destinations receive the item id, which is also the shared element name added
        // below, so the detail screen can match the transition.
        val navDirection = when (item) {
            is TripItem.RouteItem -> MyTripFragmentDirections.actionMyTripFragmentToRouteDetailNavGraph(
                true,
                item.route,
                item.getId()
            )
            is TripItem.NormalItem -> MyTripFragmentDirections.actionMyTripFragmentToItemDetailFragment(
                item.item,
                null,
                ContextCompat.getColor(requireContext(), R.color.yellow),
                getString(R.string.my_trip),
                "my-trip",
                item.getId(),
                true,
                null
            )
        }
        val sharedElement = FragmentNavigator.Extras.Builder()
            .addSharedElement(view, item.getId())
            .build()

        // Fall back to navigating without the shared element transition
        try {
            findNavController().safeNavigate(navDirection, sharedElement)
        } catch (e: Throwable) {
            findNavController().safeNavigate(navDirection)
        }
    }

    private fun handleState(state: PlannerViewModel.State) {
        when (state) {
            PlannerViewModel.State.Loading -> Unit
            is PlannerViewModel.State.Loaded -> {
                // The second argument tells the adapter whether the trip has a start date.
                adapter.dataSource =
                    PlannerAdapter.DataSource(
                        state.adapterItems,
                        state.tripStart != null
                    )
                if (state.emptyItems) {
                    binding.ericsTipContainer.isVisible = true
                } else {
                    binding.ericsTipContainer.isVisible = false
                }
                // Three layouts: with a start date, the date prompt shows only when items exist
                // but noItemDates is set; without dates and without items, the tip itself carries
                // a Set dates button; without dates but with items, the add-dates row and button
                // are shown.
                if (state.tripStart != null) {
                    binding.addDatesLayout.isVisible = !state.emptyItems && state.noItemDates
                    binding.addDatesButton.isVisible = false
                    binding.ericAddDates.setText(R.string.add_a_date)

                    binding.ericsTipView.setTipText(getString(R.string.my_trip_eric_text))
                    binding.ericsTipView.setTipButton(null, null)
                } else {
                    if (state.emptyItems) {
                        binding.addDatesLayout.isVisible = false
                        binding.addDatesButton.isVisible = true
                        binding.ericsTipView.setTipText(getString(R.string.my_trip_eric_text_add_dates))
                        binding.ericsTipView.setTipButton(getString(R.string.set_dates)) { addDates() }
                    } else {
                        binding.addDatesLayout.isVisible = true
                        binding.ericAddDates.setText(R.string.add_travel_dates_my_trip)
                        binding.addDatesButton.isVisible = true
                        binding.addDatesButton.setOnClickListener { addDates() }
                    }
                }
                (view?.parent as? ViewGroup)?.doOnPreDraw { startPostponedEnterTransition() }
            }
            is PlannerViewModel.State.Error -> {
                Toast.makeText(activity, getText(state.message), Toast.LENGTH_SHORT).show()
                // Without this, an error would leave the postponed transition waiting for good.
                startPostponedEnterTransition()
            }
        }
    }

    private fun setupUI() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SpacingVerticalDecoration(
                resources
            )
        )

        // Default tip content; handleState changes the text and button for each loaded state.
        binding.ericsTipView.setTipTitle(getString(R.string.my_trip_eric_title))
        binding.ericsTipView.setTipText(getString(R.string.my_trip_eric_text))

        binding.bookTicketContainer.simmerLayout.isVisible = false
        with(binding.bookTicketContainer.btnBookTicket) {
            setText(R.string.add_place)
            setOnClickListener {
                analyticsManager.send("MyTrip_overview_addPlace")
                findNavController().safeNavigate(MyTripFragmentDirections.actionMyTripFragmentToAddPlaceFragment())
            }
        }

        binding.dayTips.setOnClickListener {
            CustomTabActivityHelper.openCustomTab(
                context,
                getString(R.string.my_trip_day_itinerary_link)
            )
        }
    }

    private fun editItem(item: TripItem) {
        selectedItem = item
        // selectedItem is already stored, but no sheet appears unless data has loaded, since the
        // options depend on tripStart.
        val state = viewModel.state.value as? PlannerViewModel.State.Loaded ?: return

        val builder = ModalBottomSheetDialogFragment.Builder()
        // Rename is only for plain items, change date only when the trip has a start date, delete
        // always; for example, a route item on a trip without dates gets only Delete.
        if (item is TripItem.NormalItem) {
            builder.add(
                OptionRequest(
                    MENU_RENAME,
                    resources.getString(R.string.rename),
                    R.drawable.ic_edit
                )
            )
        }
        if (state.tripStart != null) {
            builder.add(
                OptionRequest(
                    MENU_CHANGE_DATE,
                    resources.getString(R.string.change_date),
                    R.drawable.ic_calendar
                )
            )
        }
        builder.add(
            OptionRequest(
                MENU_DELETE,
                resources.getString(R.string.delete),
                R.drawable.ic_delete
            )
        )
        // The result arrives in onModalOptionSelected, which reads selectedItem rather than any
        // data carried by the sheet.
        builder.show(childFragmentManager, "options")
        analyticsManager.send("MyTrip_overview_editPlace")
    }

    private fun renameItem(item: TripItem) {
        // Prefills the dialog with the current custom name; route items have none, so their field
        // starts empty.
        showInputDialog(
            layoutInflater,
            R.string.edit_place_name,
            (item as? TripItem.NormalItem)?.item?.customName,
            R.string.alert_save_button
        ) {
            viewModel.renameItem(item, it)
        }
        analyticsManager.send("MyTrip_overview_renamePlace")
    }

    private fun selectDate(item: TripItem) {
        val state = viewModel.state.value as? PlannerViewModel.State.Loaded
            ?: throw IllegalStateException("Cannot add dates if the data is not loaded")
        // Safe to assert only because editItem offers change date just when tripStart is set;
        // tripEnd must also be set then, or the next assertion throws.
        val tripStart = state.tripStart!!
        val startForward = DateValidatorPointForward.from(tripStart.toEpoch())
        val tripEnd = state.tripEnd!!

        // With the forward validator these keep selectable days within the trip's range, while
        // setStart and setEnd limit which months the picker shows.
        val endBackward = DateValidatorPointBackward.before(tripEnd.toEpoch())
        val validators = listOf(startForward, endBackward)
        val composite = CompositeDateValidator.allOf(validators)

        val calendarConstraints = CalendarConstraints.Builder()
            .setStart(tripStart.toEpoch())
            .setEnd(tripEnd.toEpoch())
            .setValidator(composite)
            .build()

        val builder = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(calendarConstraints)

        // Opens on the item's current date when it has one; otherwise the picker uses its default
        // selection.
        item.getPlannedDate()?.let { builder.setSelection(it) }
        val picker = builder.build()
        // The picker's Long selection goes straight to the view model; a dismissed picker changes
        // nothing.
        picker.addOnPositiveButtonClickListener { viewModel.setDate(item, picker.selection) }
        picker.show(childFragmentManager, "datepicker")
        analyticsManager.send("MyTrip_overview_datePlace")
    }

    private fun bookTicket(ticket: Ticket) {
        analyticsManager.send("MyTrip_overview_buy")
        // Opens the ticket's own URL in a custom tab.
        CustomTabActivityHelper.openCustomTab(context, ticket.url)
    }

    private fun addDates() {
        // Leads to the calendar screen, where trip dates are chosen.
        findNavController().safeNavigate(R.id.action_myTripFragment_to_calendarFragment)
    }

    /**
     * Option ids are compared with the companion constants; unknown ids are ignored.
     */
    override fun onModalOptionSelected(tag: String?, option: Option) {
        when (option.id) {
            MENU_RENAME -> selectedItem?.let { renameItem(it) }
            MENU_DELETE -> selectedItem?.let { viewModel.removeItem(it) }
            MENU_CHANGE_DATE -> selectedItem?.let { selectDate(it) }
        }
    }

    /**
     * Ids given to OptionRequest in editItem and matched in onModalOptionSelected; they must stay
     * distinct.
     */
    companion object {
        const val MENU_RENAME = 0
        const val MENU_CHANGE_DATE = 1
        const val MENU_DELETE = 2
    }
}
