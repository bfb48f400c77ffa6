/*
 * Shows one item's detail screen and keeps it in step with the state that ItemDetailViewModel
 * publishes. Listeners are wired in onCreateView, the LiveData is observed in onViewCreated, and
 * handleState then dispatches each state to the setup methods that fill the views. Other screens
 * are reached only through NotificationCenter posts, the navigation back stack or finishing the
 * activity. Dependencies are injected in onCreate, before the view model exists, because the view
 * model factory reads them. The bottom buttons can live in a container supplied from outside, so
 * every button update goes through actualBottomButtonsContainer.
 */
package com.prironor.fragments

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import com.prironor.R
import com.prironor.adapters.NearbyMetroAdapter
import com.prironor.databinding.FragmentItemDetailBinding
import com.prironor.databinding.LayoutBookTicketOverlayBinding
import com.prironor.di.DIHelper
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.firebase.FirebaseRemoteConfigKeys
import com.prironor.helpers.CustomTabActivityHelper
import com.prironor.helpers.HtmlHelper
import com.prironor.mapbox.distanceTo
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.AnalyticsManagerImpl
import com.prironor.managers.AppReviewManager
import com.prironor.managers.ImagesLoader
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.MetroManager
import com.prironor.models.Metro
import com.prironor.models.MetroStop
import com.prironor.room.AppDatabase
import com.prironor.room.Item
import com.prironor.room.ItemWithLocations
import com.prironor.room.ItemWithTickets
import com.prironor.room.Location
import com.prironor.room.Ticket
import com.prironor.settings.EmailHelper
import com.prironor.settings.EmailHelperImpl
import com.prironor.utils.CurrencyUtils
import com.prironor.utils.Utils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import androidx.fragment.app.Fragment

class ItemDetailFragment : Fragment() {

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var imagesLoader: ImagesLoader

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var metroManager: MetroManager

    @Inject
    lateinit var appReviewManager: AppReviewManager

    /**
     * Read lazily from the fragment arguments, so it is first read after the arguments are
     * attached; requireArguments throws if they were never set.
     */
    private val safeArgs: ItemDetailFragmentArgs by lazy { ItemDetailFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The factory runs on the first access to viewModel, and onViewCreated makes that access when
     * it observes state, which is after onCreate has injected appDatabase, analyticsManager and
     * keyValueStorage; touching viewModel before injection would fail on an uninitialised
     * lateinit.
     */
    private val viewModel: ItemDetailViewModel by viewModels {
        ItemDetailViewModelFactory(
            safeArgs.item,
            appDatabase,
            analyticsManager,
            safeArgs.navigator,
            keyValueStorage
        )
    }

    private lateinit var binding: FragmentItemDetailBinding
    /**
     * Set through injectButtonContainer; while it is non-null, every bottom button update goes to
     * this external layout instead of the fragment's own.
     */
    private var externalBottomButtonsContainer: LayoutBookTicketOverlayBinding? = null
    /**
     * Listeners and visibility are applied to whichever container this returns at the moment of
     * the call, so injectButtonContainer has to run before onViewCreated for the previous and next
     * listeners to land on the external container.
     */
    private val actualBottomButtonsContainer
        get() = externalBottomButtonsContainer ?: binding.bottomButtonsContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DIHelper.getAppComponent().inject(this)

        // The move transition applies to the image, which onViewCreated tags with the shared
        // element name passed in the arguments.
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentItemDetailBinding.inflate(inflater)

        binding.buttonAddToTrip.setOnClickListener {
            // The callback passed to the view model is where the review manager is told about the
            // favourite and other screens are told that the trip list changed.
            viewModel.addToMyTrip {
                appReviewManager.logFavouriteEvent()
                NotificationCenter.postNotification(context, NotificationType.MY_TRIP_CHANGED)
            }
        }

        binding.buttonRemoveFromTrip.setOnClickListener {
            viewModel.removeFromMyTrip {
                NotificationCenter.postNotification(context, NotificationType.MY_TRIP_CHANGED)
            }
        }

        binding.btnShare.setOnClickListener { shareItem() }

        binding.btnMap.setOnClickListener { locateOnMap() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enter transition is held until sizeImage below starts it again, whether or not an
        // image exists, so the shared image does not animate before it has been sized.
        postponeEnterTransition()
        ViewCompat.setTransitionName(binding.imageView, safeArgs.sharedElementId)
        viewModel.state.observe(viewLifecycleOwner) { handleState(it) }

        // These start hidden and are shown only once the Loaded state brings price, route,
        // availability and extra data; the price uses INVISIBLE so its space stays reserved.
        binding.textPrice.visibility = View.INVISIBLE
        binding.routeAttractionContainer.visibility = View.GONE
        binding.textNotAvailable.visibility = View.GONE
        binding.textExtra.visibility = View.GONE
        binding.textSubtitle.text = safeArgs.category
        binding.textSubtitle.setTextColor(safeArgs.color)
        // A smaller title is used when the screen is opened from the map, for example 22sp instead
        // of 32sp.
        binding.textTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (safeArgs.accessFromMap) SMALL_TITLE_SIZE else BIG_TITLE_SIZE
        )

        actualBottomButtonsContainer.btnTicketContainer.visibility = View.GONE
        actualBottomButtonsContainer.btnNavContainer.visibility = View.GONE
        actualBottomButtonsContainer.btnPrevious.setOnClickListener { viewModel.previousItem() }
        actualBottomButtonsContainer.btnNext.setOnClickListener { viewModel.nextItem() }

        sizeImage(safeArgs.item.image)
    }

    override fun onResume() {
        super.onResume()
        // The built-in buttons are hidden whenever an external container has been injected, so two
        // sets of buttons are never visible at once.
        binding.bottomButtonsContainer.root.visibility =
            if (externalBottomButtonsContainer == null) View.VISIBLE else View.GONE
        // The screen name is built from the slug, for example a slug of museums gives
        // museums_detail.
        analyticsManager.sendScreen(safeArgs.slug + "_detail", safeArgs.item.itemId)
    }

    fun injectButtonContainer(binding: LayoutBookTicketOverlayBinding) {
        externalBottomButtonsContainer = binding
    }

    /**
     * Init only fills the item texts; Loaded fills everything. A location given in the arguments
     * takes priority over the item's own locations, and the map is moved only when the item is
     * flagged for repositioning and the screen was not opened from the menu.
     */
    private fun handleState(state: ItemDetailViewModel.State) {
        when (state) {
            is ItemDetailViewModel.State.Init -> setupItem(state.item)
            is ItemDetailViewModel.State.Loaded -> {
                setupItem(state.item)
                setImage(state.item?.image)

                val location = safeArgs.location
                if (location != null) {
                    setupLocation(location)
                } else {
                    setupLocations(state.locations)
                }

                setupTickets(state.tickets)
                setupNavigation(state.navigatorState, state.item)
                if (!safeArgs.accessFromMenu && state.reposition) {
                    locateOnMapSilent()
                }
            }
            is ItemDetailViewModel.State.Error -> Toast.makeText(activity, getText(state.message), Toast.LENGTH_SHORT)
                .show()
            // findNavController throws when this fragment is not hosted by a NavController, and
            // the activity is then finished instead; either way the finally block tells listeners
            // that the trip list changed.
            ItemDetailViewModel.State.Closed -> try {
                findNavController().popBackStack()
            } catch (ignored: Throwable) {
                activity?.finish()
            } finally {
                NotificationCenter.postNotification(context, NotificationType.MY_TRIP_CHANGED)
            }
        }
    }

    /**
     * Used for the first draw from the arguments, before the view model loads; both branches
     * restart the enter transition postponed in onViewCreated.
     */
    private fun sizeImage(image: Item.Image?) {
        val fileName = image?.fileName
        if (image != null && fileName != null) {
            binding.imageView.visibility = View.VISIBLE

            imagesLoader.resize(binding.imageView, fileName)
            startPostponedEnterTransition()
        } else {
            binding.imageView.visibility = View.GONE
            startPostponedEnterTransition()
        }
    }

    /**
     * Runs on every Loaded state and loads the full image, while sizeImage only sized the view at
     * first layout.
     */
    private fun setImage(image: Item.Image?) {
        val fileName = image?.fileName
        if (image != null && fileName != null) {
            binding.imageView.visibility = View.VISIBLE

            imagesLoader.loadInto(binding.imageView, fileName)
        } else {
            binding.imageView.visibility = View.GONE
        }
    }

    /**
     * A null item leaves the views untouched, as happens when Init carries no item yet.
     */
    private fun setupItem(item: Item?) {
        if (item == null) return
        // Route items never show the share button; setupTickets applies the same rule when it sets
        // share visibility later in the same Loaded pass.
        if (item.isRouteItem) binding.btnShare.visibility = View.GONE

        if (item.isMyTripItem()) {
            binding.buttonAddToTrip.visibility = View.GONE
            binding.myTripLayout.visibility = View.VISIBLE
            binding.riveStar.play()
        } else {
            binding.buttonAddToTrip.visibility = View.VISIBLE
            binding.myTripLayout.visibility = View.GONE
            binding.riveStar.stop()
        }
        binding.popularTip.visibility = if (item.isPopular) View.VISIBLE else View.GONE
        // Hands the favourite flag back to the previous screen through its saved state; with no
        // previous entry the safe calls skip this.
        try {
            findNavController().previousBackStackEntry?.savedStateHandle?.set("is_favorite", item.isMyTripItem())
        } catch (ignored: IllegalStateException) {
            // no NavController for this fragment
        }

        // A custom name always wins; otherwise the menu name is used only when the screen was
        // opened from the menu.
        binding.textTitle.text =
            item.customName ?: if (safeArgs.accessFromMenu) item.menuName else item.name

        if (item.description != null) {
            binding.textInfo.visibility = View.VISIBLE
            HtmlHelper.setHTMLText(
                binding.textInfo,
                item.description,
                HtmlIconImageGetter()
            )
        } else {
            binding.textInfo.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(item.tip)) {
            binding.ericsTipContainer.visibility = View.VISIBLE
            binding.ericsTipView.setTipText(item.tip, HtmlIconImageGetter())
        } else {
            binding.ericsTipContainer.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(item.practicalInformation)) {
            // The dimension is converted to whole pixels so that inline icons in the practical
            // information text are drawn at that size.
            val size = resources.getDimension(R.dimen.icon_practical_info)
            HtmlHelper.setHTMLText(
                binding.extraInfo,
                item.practicalInformation,
                HtmlIconImageGetter(size.toInt())
            )
            binding.extraInfo.visibility = View.VISIBLE
        } else {
            binding.extraInfo.visibility = View.GONE
        }

        binding.timeContainer.visibility = View.GONE
    }

    private fun setupLocations(itemWithLocations: ItemWithLocations?) {
        if (itemWithLocations == null || itemWithLocations.locations.isEmpty()) {
            binding.practicalInfoContainer.visibility = View.GONE
        } else {
            // Only the first location is shown, even when the item has several.
            setupLocation(itemWithLocations.locations[0])
        }
    }

    private fun setupLocation(location: Location?) {
        if (location != null) {
            setMetroData(location)

            // Joins the street address on one line and city, state and zip on the next; trim
            // removes leading and trailing whitespace before the text is shown.
            val formatted = String.format(
                "%s\n%s %s %s",
                location.address,
                location.city,
                location.state,
                location.zipCode
            )
            binding.textAddress.text = formatted.trim()
            if (formatted.isBlank()) {
                binding.titleAddress.visibility = View.GONE
                binding.textAddress.visibility = View.GONE
            } else {
                binding.titleAddress.visibility = View.VISIBLE
                binding.textAddress.visibility = View.VISIBLE
            }

            binding.practicalInfoContainer.visibility = View.VISIBLE
        } else {
            binding.practicalInfoContainer.visibility = View.GONE
        }
    }

    /**
     * A null navigator state means the item is not part of a sequence, so the previous and next
     * controls and the index badge are all hidden.
     */
    private fun setupNavigation(navigatorState: ItemDetailNavigator.State?, item: Item?) {
        if (navigatorState != null) {
            // INVISIBLE rather than GONE keeps the other button in place when one end of the
            // sequence is reached.
            actualBottomButtonsContainer.btnPrevious.visibility =
                if (navigatorState.previousItemId != null) View.VISIBLE else View.INVISIBLE
            actualBottomButtonsContainer.btnNext.visibility =
                if (navigatorState.nextItemId != null) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            actualBottomButtonsContainer.btnNavContainer.visibility = View.VISIBLE
            binding.walkingRouteIndexBackground.visibility = View.VISIBLE
            binding.walkingRouteIndex.visibility = View.VISIBLE
            // The index is zero based in the navigator and shown one based, so currentItemIndex 0
            // shows 1.
            binding.walkingRouteIndex.text =
                String.format("%d", navigatorState.currentItemIndex + 1)
        } else {
            actualBottomButtonsContainer.btnNavContainer.visibility = View.GONE
            binding.walkingRouteIndexBackground.visibility = View.GONE
            binding.walkingRouteIndex.visibility = View.GONE
        }
    }

    private fun setMetroData(location: Location) {
        val metroContainer = binding.metroContainer
        // Hidden first so that a location with no metro data or no nearby stops does not keep the
        // list from an earlier item.
        metroContainer.visibility = View.GONE

        val metro = metroManager.metro ?: return
        // At most three stops are listed; see findNearbyMetro for how they are chosen.
        val nearbyMetroList = findNearbyMetro(location, metro, 3)
        if (nearbyMetroList.isEmpty()) return

        val adapter = NearbyMetroAdapter(location, object : NearbyMetroAdapter.Listener {
            override fun onMetroStopClick(metroStop: MetroStop) {
                analyticsManager.sendClosestMetroFunctionUsed(metroStop, AnalyticsManagerImpl.ClosestMetroSource.POI)

                val bundle = Bundle()
                // The item is attached as the source only while the remote config flag is on and
                // the state is Loaded; otherwise the bundle carries only the stop.
                if (FirebaseRemoteConfig.getInstance().getBoolean(FirebaseRemoteConfigKeys.CLOSEST_METRO_ENABLED.toString())) {
                    val item = (viewModel.state.value as? ItemDetailViewModel.State.Loaded)?.item
                    if (item != null) {
                        bundle.putSerializable("source", item)
                    }
                }
                bundle.putSerializable("metroStop", metroStop)
                NotificationCenter.postNotification(context, NotificationType.SHOW_METRO_STOP, bundle)
                // The receiver of SHOW_METRO_STOP handles the display. When opened from the map,
                // the map is already underneath, so the activity stays open.
                if (!safeArgs.accessFromMap) {
                    activity?.finish()
                }
            }
        })
        // The list is set before the adapter is attached, and the container is shown only after
        // both steps.
        adapter.items = nearbyMetroList

        binding.metroStopsRecyclerView.adapter = adapter

        metroContainer.visibility = View.VISIBLE
    }

    /**
     * Only the first ticket drives the price, the booking button and analytics; with no tickets
     * the price, ticket button and share button are hidden, which matches shareItem needing a
     * ticket.
     */
    private fun setupTickets(itemWithTickets: ItemWithTickets?) {
        // Reset on every call so an earlier unavailable ticket does not leave the notice showing.
        binding.textNotAvailable.visibility = View.GONE
        if (itemWithTickets == null || itemWithTickets.tickets.isEmpty()) {
            binding.textPrice.visibility = View.INVISIBLE
            actualBottomButtonsContainer.btnTicketContainer.visibility = View.GONE
            binding.btnShare.visibility = View.GONE
        } else {
            val itemForAnalytics = itemWithTickets.item
            val ticket = itemWithTickets.tickets[0]
            analyticsManager.sendItem(itemForAnalytics, ticket)

            if (ticket.price != null) {
                binding.textPrice.visibility = View.VISIBLE
                // A null price hides the amount but keeps its space, because INVISIBLE is used.
                binding.textPrice.text = CurrencyUtils.currencyFormatter.format(ticket.price)
            } else {
                binding.textPrice.visibility = View.INVISIBLE
            }
            actualBottomButtonsContainer.btnTicketContainer.visibility = View.VISIBLE
            binding.btnShare.visibility = if (itemForAnalytics.isRouteItem) View.GONE else View.VISIBLE

            if (ticket.available) {
                // With no network the green styling is replaced by gray, but the click listener
                // below is still set.
                if (Utils.isNetworkAvailable(context)) {
                    actualBottomButtonsContainer.simmerLayout.visibility = View.VISIBLE
                    ViewCompat.setBackgroundTintList(
                        actualBottomButtonsContainer.btnBookTicket,
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.selector_green_round_button
                        )
                    )
                } else {
                    actualBottomButtonsContainer.simmerLayout.visibility = View.GONE
                    ViewCompat.setBackgroundTintList(
                        actualBottomButtonsContainer.btnBookTicket,
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.selector_gray_round_button
                        )
                    )
                }

                binding.textNotAvailable.visibility = View.GONE

                actualBottomButtonsContainer.btnBookTicket.run {
                    setText(R.string.details_book_tickets)
                    icon = null

                    setOnClickListener {
                        analyticsManager.sendBookTicketClick(itemForAnalytics, ticket)
                        analyticsManager.send("poi_detail_buy")
                        // The booking page opens in a custom tab from the ticket's own url.
                        CustomTabActivityHelper.openCustomTab(context, ticket.url)
                    }
                }

            } else {
                // An unavailable ticket turns the button blue with a bell icon, and the same
                // button now offers a sale notification by email.
                ViewCompat.setBackgroundTintList(
                    actualBottomButtonsContainer.btnBookTicket,
                    ContextCompat.getColorStateList(requireContext(), R.color.selector_blue_round_button)
                )
                binding.textNotAvailable.visibility = View.VISIBLE
                actualBottomButtonsContainer.simmerLayout.visibility = View.GONE

                actualBottomButtonsContainer.btnBookTicket.run {
                    setText(R.string.get_notified_on_sale)
                    setIconResource(R.drawable.ic_bell)

                    setOnClickListener { launchNotificationMailer(ticket) }
                }
            }
        }
    }

    /**
     * Does nothing unless the state is Loaded with at least one ticket; the message is the share
     * text naming the item, a newline, then the first ticket's url.
     */
    private fun shareItem() {
        val state = viewModel.state.value as? ItemDetailViewModel.State.Loaded
        if (state != null) {
            val tickets = state.tickets
            if (tickets != null && tickets.tickets.isNotEmpty()) {
                val ticket = tickets.tickets[0]
                val body = String.format(
                    "%s\n%s",
                    getString(R.string.share_ticket, tickets.item.name),
                    ticket.url
                )
                ShareCompat.IntentBuilder(requireContext())
                    .setType("text/plain")
                    .setText(body)
                    .startChooser()
                analyticsManager.send("poi_detail_share")
            }
        }
    }

    /**
     * After asking the map to show the item, the activity is finished so the map becomes visible,
     * unless the screen was already opened from the map.
     */
    private fun locateOnMap() {
        locateOnMapSilent()
        if (!safeArgs.accessFromMap) {
            activity?.finish()
        }
        analyticsManager.send("poi_detail_map")
    }

    /**
     * Posts the request without closing anything; handleState also calls this for repositioning.
     * The hotel item uses its own notification type, and every other item, including a null one,
     * goes through SHOW_ITEMS.
     */
    private fun locateOnMapSilent() {
        val state: ItemDetailViewModel.State? = viewModel.state.value
        if (state is ItemDetailViewModel.State.Loaded) {
            val item = state.item
            val bundle = bundleOf("source" to item)
            if (item != null && item.isMyHotelItem()) {
                NotificationCenter.postNotification(context, NotificationType.SHOW_MY_HOTEL, bundle)
            } else {
                NotificationCenter.postNotification(context, NotificationType.SHOW_ITEMS, bundle)
            }
        }
    }

    /**
     * Nothing is sent when the ticket has no subject; a missing body becomes an empty string, and
     * the call is skipped if the fragment is no longer attached to an activity.
     */
    private fun launchNotificationMailer(ticket: Ticket) {
        if (ticket.notificationSubject.isNullOrBlank()) return

        val helper: EmailHelper = EmailHelperImpl(resources, keyValueStorage)
        activity?.let {
            helper.sendEmail(
                it,
                keyValueStorage.getEricEmail(),
                ticket.notificationSubject,
                ticket.notificationBody ?: "",
                false
            )
        }
    }

    /**
     * Keeps stops closer than 500 in the units distanceTo returns, sorts them nearest first and
     * caps the count. For stops at 120, 510, 300 and 480 the filter drops 510, sorting gives 120,
     * 300, 480, and a limit of 3 keeps all three.
     */
    private fun findNearbyMetro(location: Location, metros: Metro, limit: Int): List<MetroStop> {
        return metros.stops
            .filter { location.point.distanceTo(it.point) < 500 }
            .sortedBy { location.point.distanceTo(it.point) }
            .take(limit)
    }

    companion object {
        private const val SMALL_TITLE_SIZE = 22F
        private const val BIG_TITLE_SIZE = 32F

        /**
         * Builds the fragment outside navigation, with an empty shared element name, no navigator
         * and no menu access; a null item throws at once instead of failing later when safeArgs is
         * read.
         */
        fun newInstance(
            item: Item?,
            location: Location?,
            category: String = "",
            color: Int = 0,
            accessFromMap: Boolean = false
        ): ItemDetailFragment {
            if (item == null) throw IllegalStateException("Cannot start ItemDetailFragment without non-null Item.")
            return ItemDetailFragment().apply {
                arguments = ItemDetailFragmentArgs(
                    item = item,
                    location = location,
                    color = color,
                    category = category,
                    slug = "<no slug>",
                    sharedElementId = "",
                    accessFromMenu = false,
                    navigator = null,
                    accessFromMap = accessFromMap
                ).toBundle()
            }
        }

    }
}
