/*
 * Shows one walking route's details: header, description, tip, metrics, map preview, price and
 * purchase buttons, the "My Trip" toggle and a list of the route's locations. The route comes in
 * through navigation arguments and is handed to RouteDetailViewModel, whose state LiveData drives
 * the screen through handleState, which fans out to setupRoute, setupPurchase and setupLocations.
 * Field injection in onCreate has to run before the view model is first touched, because its
 * factory reads the injected repository, billing and analytics fields. Purchase broadcasts make
 * the view model refresh. Route and purchase actions either post app-wide notifications or
 * navigate to an item's detail screen.
 */
package com.prironor.walkingroutes.routes.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import com.prironor.R
import com.prironor.billing.BillingManager
import com.prironor.databinding.FragmentItemDetailBinding
import com.prironor.di.DIHelper
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.extensions.safeNavigate
import com.prironor.firebase.FirebaseRemoteConfigKeys
import com.prironor.fragments.HtmlIconImageGetter
import com.prironor.fragments.ItemDetailNavigator
import com.prironor.helpers.HtmlHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.ImagesLoader
import com.prironor.room.AppDatabase
import com.prironor.room.Route
import com.prironor.utils.CurrencyUtils
import com.prironor.utils.Utils
import com.prironor.views.SpacingVerticalDecoration
import com.prironor.walkingroutes.model.ItemWithOrder
import com.prironor.walkingroutes.model.RouteItemPreviews
import com.prironor.walkingroutes.model.RouteWithProduct
import com.prironor.walkingroutes.repository.RouteRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class RouteDetailFragment : Fragment() {

    companion object {
        /**
         * Builds the fragment for a menu launch: accessFromMenu is true and the shared element id
         * is empty, so no shared-element match is expected. A null route fails at once with
         * IllegalStateException instead of failing later when the arguments are parsed.
         */
        fun newInstance(route: Route?): RouteDetailFragment {
            if (route == null) {
                throw IllegalStateException("Cannot start RouteDetailFragment without non-null Route.")
            }
            return RouteDetailFragment().apply {
                arguments = RouteDetailFragmentArgs(
                    accessFromMenu = true,
                    route = route,
                    sharedElementId = ""
                ).toBundle()
            }
        }
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var imagesLoader: ImagesLoader
    @Inject
    lateinit var appDatabase: AppDatabase
    @Inject
    lateinit var routeRepository: RouteRepository
    @Inject
    lateinit var billingManager: BillingManager

    /**
     * Parsed on first access; requireArguments throws if the fragment was created without a
     * bundle, for example by a bare constructor call.
     */
    private val safeArgs: RouteDetailFragmentArgs by lazy {
        RouteDetailFragmentArgs.fromBundle(requireArguments())
    }
    /**
     * The view model is created on first access, which here happens from onViewCreated or the
     * purchase receiver. Both run after the injection in onCreate, so the lateinit fields passed
     * to the factory are already set.
     */
    private val viewModel: RouteDetailViewModel by viewModels {
        RouteDetailViewModelFactory(
            safeArgs.route,
            routeRepository,
            billingManager,
            analyticsManager
        )
    }
    private val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance()
    }
    private lateinit var binding: FragmentItemDetailBinding

    /**
     * Registered in onCreate and removed in onDestroy, so it can fire while no view exists. It
     * only calls the view model and never touches the binding.
     */
    private val purchasesChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.refreshPurchase()
        }
    }

    /**
     * Created once per fragment and reused when the view is recreated. Clicks open the tapped
     * location through openRouteItem.
     */
    private val locationsAdapter: RouteLocationListAdapter by lazy {
        RouteLocationListAdapter { itemWithOrder: ItemWithOrder ->
            openRouteItem(itemWithOrder)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: the viewModels factory and every click handler read these lateinit
        // fields. Touching them earlier throws UninitializedPropertyAccessException.
        DIHelper.getAppComponent().inject(this)
        NotificationCenter.addObserver(
            context,
            NotificationType.PURCHASES_CHANGED,
            purchasesChangedReceiver
        )
        // The move transition animates the shared image. onViewCreated postpones it until the
        // image view has been set up.
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move)
    }

    override fun onDestroy() {
        NotificationCenter.removeObserver(context, purchasesChangedReceiver)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The trip controls and map button start hidden. setupPurchase and setupMyTrip reveal them
        // only once a Loaded state shows the route is purchased.
        binding = FragmentItemDetailBinding.inflate(inflater).apply {
            // Hide
            btnShare.visibility = View.GONE
            // Set
            btnMap.setOnClickListener {
                startRoute()
                analyticsManager.send("routes_detail_map")
            }
            bottomButtonsContainer.apply {
                simmerLayout.visibility = View.GONE
                btnNavContainer.visibility = View.GONE
            }
            buttonAddToTrip.visibility = View.GONE
            myTripLayout.visibility = View.GONE
            buttonAddToTrip.setOnClickListener {
                // The callback updates the buttons locally and then broadcasts MY_TRIP_CHANGED, so
                // other observers can reload the trip list.
                viewModel.addToMyTrip {
                    setupMyTrip(isFavorite = true)
                    NotificationCenter.postNotification(
                        context,
                        NotificationType.MY_TRIP_CHANGED
                    )
                }
            }
            buttonRemoveFromTrip.setOnClickListener {
                viewModel.removeFromMyTrip {
                    setupMyTrip(isFavorite = false)
                    NotificationCenter.postNotification(
                        context,
                        NotificationType.MY_TRIP_CHANGED
                    )
                }
            }
            // Clips the preview image to the view's outline so it follows the background's shape.
            mapPreview.clipToOutline = true
            routeAttractionsRecyclerView.addItemDecoration(
                SpacingVerticalDecoration(resources, R.dimen.route_location_item_padding)
            )
            routeAttractionsRecyclerView.adapter = locationsAdapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with startPostponedEnterTransition in sizeImage, which this method always reaches
        // in both of its branches, so the enter transition is never left pending.
        postponeEnterTransition()

        // The name must equal the one on the source screen's view for the shared element to
        // animate. Menu launches pass an empty id.
        ViewCompat.setTransitionName(binding.imageView, safeArgs.sharedElementId)

        // Bound to the view lifecycle, so a recreated view gets the latest state again and no
        // update reaches a destroyed binding.
        viewModel.state.observe(viewLifecycleOwner) { handleState(it) }

        binding.apply {
            // Hide
            textPrice.visibility = View.INVISIBLE
            textNotAvailable.visibility = View.GONE
            extraInfo.visibility = View.GONE

            bottomButtonsContainer.contentView.visibility = View.GONE

            // Set
            textSubtitle.setText(R.string.walking_routes)
            textSubtitle.visibility = View.VISIBLE
            purchaseToViewText.setOnClickListener { startPurchase() }
            mapPreview.setOnClickListener { startRoute() }
        }

        // Sizes the image from the argument route at once so the transition can start. setImage
        // later loads the image again from the view model's route.
        sizeImage(safeArgs.route.image)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to let the old RecyclerView be
        // released.
        binding.routeAttractionsRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from an item detail screen logs the screen again.
        analyticsManager.sendScreen("Walking Route", safeArgs.route.slug)
    }

    /**
     * Init fills only the header with no point-of-interest count. Loaded fills header, purchase
     * area and location list in that order. Error shows a toast and leaves the views as the
     * previous state left them.
     */
    private fun handleState(state: RouteDetailViewModel.State) {
        when (state) {
            is RouteDetailViewModel.State.Init -> setupRoute(route = state.route)
            is RouteDetailViewModel.State.Loaded -> {
                setupRoute(
                    route = state.routeWithProduct.route,
                    pointsOfInterest = state.pointsOfInterest
                )
                setupPurchase(state.routeWithProduct)
                setupLocations(
                    itemPreviews = state.itemPreviews,
                    pointsOfInterest = state.pointsOfInterest,
                    routeWithProduct = state.routeWithProduct
                )
            }
            is RouteDetailViewModel.State.Error -> Toast.makeText(
                activity,
                getText(state.message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun sizeImage(image: String?) {
        if (image != null) {
            binding.imageView.visibility = View.VISIBLE
            imagesLoader.resize(binding.imageView, image)
            startPostponedEnterTransition()
        } else {
            binding.imageView.visibility = View.GONE
            startPostponedEnterTransition()
        }
    }

    private fun setImage(image: String?) {
        if (image != null) {
            binding.imageView.visibility = View.VISIBLE
            imagesLoader.loadIntoWithResize(binding.imageView, image)
        } else {
            binding.imageView.visibility = View.GONE
        }
    }

    /**
     * A null route returns without touching any view. With pointsOfInterest null, as in Init, the
     * sightseeing row is hidden; a value such as 12 is passed into the points-of-interest string.
     */
    private fun setupRoute(route: Route?, pointsOfInterest: Int? = null) {
        if (route == null) return
        setImage(route.image)

        binding.apply {
            textTitle.text = route.name
            HtmlHelper.setHTMLText(
                to = textInfo,
                html = route.description,
                imageGetter = HtmlIconImageGetter()
            )

            // TextUtils.isEmpty treats both null and "" as empty, so either hides the tip
            // container.
            if (!TextUtils.isEmpty(route.tip)) {
                ericsTipContainer.visibility = View.VISIBLE
                ericsTipView.setTipText(route.tip, HtmlIconImageGetter())
            } else {
                ericsTipContainer.visibility = View.GONE
            }

            // POIs
            if (pointsOfInterest != null) {
                titleAddress.setText(R.string.sightseeing)
                textAddress.text = getString(R.string.walking_route_points_of_interest, pointsOfInterest)
                addressContainer.visibility = View.VISIBLE
            } else {
                addressContainer.visibility = View.GONE
            }

            // duration
            titleTime.setText(R.string.walking_duration)
            textTime.text = getString(R.string.walking_route_metrics, route.duration, route.distance)
            timeContainer.visibility = View.VISIBLE

            // last walked
            textExtra.text = route.getLastWalkedRelative()?.let { lastWalkedRelative ->
                getString(R.string.route_last_walked_eric, lastWalkedRelative)
            } ?: getString(R.string.route_never_walked_by_eric)

            practicalInfoContainer.visibility = View.VISIBLE
        }
    }

    /**
     * A null itemPreviews hides the whole attractions section. Otherwise the previews go to the
     * adapter, and the purchase prompt appears with the points-of-interest count unless the
     * product is purchased.
     */
    private fun setupLocations(
        itemPreviews: RouteItemPreviews?,
        pointsOfInterest: Int?,
        routeWithProduct: RouteWithProduct,
    ) {
        if (itemPreviews != null) {
            locationsAdapter.itemPreviews = itemPreviews
            // A missing product counts as not purchased.
            val purchased = routeWithProduct.product?.purchased ?: false
            if (purchased) {
                binding.purchaseToViewText.visibility = View.GONE
            } else {
                binding.purchaseToViewText.text = getString(R.string.purchase_to_view_all, pointsOfInterest)
                binding.purchaseToViewText.visibility = View.VISIBLE
            }
            binding.routeAttractionContainer.visibility = View.VISIBLE
        } else {
            binding.routeAttractionContainer.visibility = View.GONE
        }
    }

    /**
     * The map preview image is chosen by purchase state. With no product the price reads "N/A",
     * the bottom bar is hidden, and the method returns before touching the map and trip buttons,
     * which keep whatever state they already had.
     */
    private fun setupPurchase(routeWithProduct: RouteWithProduct) {
        val route = routeWithProduct.route
        val product = routeWithProduct.product
        val isPurchased = product?.purchased ?: false

        val previewImage = route.routePreviewImage(isPurchased)
        if (previewImage != null) {
            binding.mapPreview.apply {
                visibility = View.VISIBLE
                imagesLoader.loadIntoWithResize(this, previewImage)
            }
        } else {
            binding.mapPreview.visibility = View.GONE
        }

        if (product == null) {
            binding.apply {
                textPrice.text = "N/A"
                textPrice.visibility = View.VISIBLE
                bottomButtonsContainer.contentView.visibility = View.GONE
            }
            return
        }

        // Assigned exactly once in each branch below: null when purchased, otherwise the formatted
        // price, which the bottom-bar price reuses further down.
        val priceFormatted: String?
        binding.textPrice.apply {
            visibility = View.VISIBLE
            if (product.purchased) {
                text = getString(R.string.purchased)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.cloudy_blue))
                priceFormatted = null
            } else {
                // Formats the numeric price with a formatter chosen by the product's currency
                // code.
                priceFormatted = CurrencyUtils.formatter(product.priceCurrencyCode).format(product.price)
                text = priceFormatted
                setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_mint))
            }
        }

        // Bottom Box
        var colorStateList = R.color.selector_blue_round_button
        // Blue is the default and stays for purchased routes. Unpurchased routes get green when a
        // network is available and gray otherwise. Only the tint changes; the buy click stays
        // active either way.
        binding.bottomButtonsContainer.contentView.visibility = View.VISIBLE
        binding.bottomButtonsContainer.btnBookTicket.apply {
            if (product.purchased) {

                setText(R.string.show_route)
                setOnClickListener { startRoute() }
            } else {
                colorStateList = if (Utils.isNetworkAvailable(context)) {
                    R.color.selector_green_round_button
                } else {
                    R.color.selector_gray_round_button
                }

                text = getString(R.string.buy_route)
                setOnClickListener {
                    startPurchase()
                    analyticsManager.sendBuyRouteClick(route, product.price)
                }
            }
        }

        // Applied after the branch above so the tint matches the chosen resource.
        ViewCompat.setBackgroundTintList(
            binding.bottomButtonsContainer.btnBookTicket,
            ContextCompat.getColorStateList(requireContext(), colorStateList)
        )

        // Only purchased routes expose the map button and the My Trip controls, seeded from the
        // route's stored favorite flag.
        if (product.purchased) {
            binding.btnMap.visibility = View.VISIBLE
            setupMyTrip(route.isFavorite)
            binding.bottomButtonsContainer.textPrice.visibility = View.GONE
        } else {
            binding.btnMap.visibility = View.GONE

            binding.buttonAddToTrip.visibility = View.GONE
            binding.buttonRemoveFromTrip.visibility = View.GONE

            // A remote-config flag decides whether the price is repeated on the bottom button
            // area. An empty price hides it even when the flag is on.
            if (remoteConfig.getBoolean(FirebaseRemoteConfigKeys.SHOW_ROUTE_BUTTON_PRICE.keyName)) {
                val isEmpty = priceFormatted == null
                binding.bottomButtonsContainer.textPrice.apply {
                    visibility = if (isEmpty) View.GONE else View.VISIBLE
                    text = priceFormatted
                }
            } else {
                binding.bottomButtonsContainer.textPrice.visibility = View.GONE
            }
        }
    }

    /**
     * Favorite shows the remove button and the trip layout and plays the star animation. Not
     * favorite shows the add button, hides the layout and stops the animation.
     */
    private fun setupMyTrip(isFavorite: Boolean) {
        if (isFavorite) {
            binding.buttonAddToTrip.visibility = View.GONE
            binding.myTripLayout.visibility = View.VISIBLE
            binding.buttonRemoveFromTrip.visibility = View.VISIBLE
            binding.riveStar.play()
        } else {
            binding.buttonAddToTrip.visibility = View.VISIBLE
            binding.myTripLayout.visibility = View.GONE
            binding.riveStar.stop()
        }
    }

    /**
     * The purchase runs against the host activity. The receiver registered in onCreate reacts to
     * PURCHASES_CHANGED by asking the view model to refresh.
     */
    private fun startPurchase() {
        viewModel.startPurchase(requireActivity())
        analyticsManager.send("routes_detail_buy", bundleOf("productId" to safeArgs.route.routeId))
    }

    /**
     * Hands the route off through a START_ROUTE notification and closes the host activity. The
     * route is put in the bundle with putSerializable under "source", so Route must be
     * Serializable.
     */
    private fun startRoute() {
        analyticsManager.send("ShowWalkingRouteOnMap")

        analyticsManager.send("routes_detail_start")

        val bundle = Bundle()
        bundle.putSerializable("source", viewModel.route)
        Log.i("RouteDetailFragment", viewModel.route.toString())
        NotificationCenter.postNotification(context, NotificationType.START_ROUTE, bundle)
        activity?.finish()
    }

    private fun openRouteItem(itemWithOrder: ItemWithOrder) {
        // Taps are ignored until a Loaded state with previews exists, since the navigator needs
        // the full item id list.
        val loaded = viewModel.state.value as? RouteDetailViewModel.State.Loaded ?: return
        val previews = loaded.itemPreviews ?: return

        try {
            // Menu access carries over only if the route is also purchased.
            val accessFromMenu = safeArgs.accessFromMenu && viewModel.isPurchased()
            val tintColor = ContextCompat.getColor(requireContext(), R.color.dark_mint)
            val currentItemId = itemWithOrder.item.itemId
            // The navigator gets every preview item's id in list order plus the tapped one, so the
            // next screen can step between neighbours.
            val itemDetailNavigator = ItemDetailNavigator(previews.items.map { it.item.itemId }, currentItemId)
            // requireContext and findNavController throw IllegalStateException when the fragment
            // is detached or has no NavController. The catch below absorbs that, and the tap is
            // still logged.
            findNavController().safeNavigate(
                RouteDetailFragmentDirections.actionRouteDetailFragmentToRouteItemDetailFragment(
                    item = itemWithOrder.item,
                    location = null,
                    color = tintColor,
                    category = getString(R.string.walking_routes),
                    sharedElementId = "",
                    slug = "Walking Route POI",
                    accessFromMenu = accessFromMenu,
                    navigator = itemDetailNavigator
                )
            )
        } catch (e: IllegalStateException) {
        }

        analyticsManager.send("routes_detail_poi")
    }
}
