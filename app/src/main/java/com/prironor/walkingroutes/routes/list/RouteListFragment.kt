/*
 * Shows the walking-route list and a discounted-bundle banner, driven by a RoutesViewModel shared
 * with the parent fragment. Each observed state fills the adapter, toggles the empty-list text and
 * the banner, then releases the postponed enter transition. Tapping an item navigates to route
 * detail with a shared element. Tapping a price either broadcasts START_ROUTE and finishes the
 * activity when the product is purchased, or starts a purchase. A PURCHASES_CHANGED receiver asks
 * the view model to refresh purchases, and when the bundle leaves the state the banner plays an
 * animation before it is hidden.
 */
package com.prironor.walkingroutes.routes.list

import android.animation.LayoutTransition
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.prironor.R
import com.prironor.billing.BillingManager
import com.prironor.databinding.FragmentRouteListBinding
import com.prironor.di.DIHelper
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.room.AppDatabase
import com.prironor.room.Route
import com.prironor.utils.CurrencyUtils
import com.prironor.views.SpacingVerticalDecoration
import com.prironor.views.animation.play
import com.prironor.walkingroutes.RoutesFragmentDirections
import com.prironor.walkingroutes.RoutesViewModel
import com.prironor.walkingroutes.RoutesViewModel.State
import com.prironor.walkingroutes.model.RouteWithProduct
import com.prironor.walkingroutes.repository.RouteRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment with a list of routes
 */
class RouteListFragment : Fragment() {

    @Inject
    lateinit var billingManager: BillingManager
    @Inject
    lateinit var routeRepository: RouteRepository
    @Inject
    lateinit var appDatabase: AppDatabase
    @Inject
    lateinit var keyValueStorage: KeyValueStorage
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    // View Binding
    private lateinit var binding: FragmentRouteListBinding

    // ViewModels
    private val viewModel: RoutesViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    // Recycler view
    private val adapter = RouteListAdapter(::openRoute, ::onPriceClick)

    // Purchases changed notification receiver
    private val purchasesChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.refreshPurchases()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run before any injected lateinit field is read, because reading one
        // earlier throws UninitializedPropertyAccessException.
        DIHelper.getAppComponent().inject(this)

        // The receiver is registered here and removed in onDestroy, so it follows the fragment's
        // lifetime rather than the view's.
        NotificationCenter.addObserver(context, NotificationType.PURCHASES_CHANGED, purchasesChangedReceiver)
    }

    override fun onDestroy() {
        NotificationCenter.removeObserver(context, purchasesChangedReceiver)

        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRouteListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Postpone enter transition till everything is ready
        postponeEnterTransition()

        // Subscribe to state updates
        viewModel.state.observe(viewLifecycleOwner, ::handleState)

        setupUI()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives each view, so it is detached here to stop
        // it holding on to the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Opens a single route
     */
    private fun openRoute(route: Route, v: View, transitionName: String) {
        // The tapped view is paired with its transition name so the detail screen can animate that
        // view into place.
        val extras = FragmentNavigator.Extras.Builder()
            .addSharedElement(v, transitionName)
            .build()

        try {
            NavHostFragment.findNavController(this).navigate(
                RoutesFragmentDirections.actionRoutesFragmentToRouteDetailNavGraph(true, route, transitionName),
                extras
            )
        } catch (ex: java.lang.IllegalStateException) {
            // Ignore navigation failures to prevent the app from crashing
        }

        // The analytics event is sent even when navigation failed and was ignored above.
        analyticsManager.send("routes_item_open", bundleOf("name" to route.name))
    }

    /**
     * Starts the route if its product is purchased, otherwise starts the purchase
     */
    private fun onPriceClick(routeWithProduct: RouteWithProduct) {
        // If the route has no product, a price tap does nothing.
        routeWithProduct.product?.apply {
            if (purchased) {
                val extras = Bundle()
                extras.putSerializable("source", routeWithProduct.route)
                // The route travels under the "source" key, and the activity is finished right
                // after posting.
                NotificationCenter.postNotification(context, NotificationType.START_ROUTE, extras)
                activity?.finish()
            } else {
                viewModel.startPurchase(requireActivity(), routeWithProduct)
            }
        }
    }

    /**
     * Handles state changes
     */
    private fun handleState(state: State) {
        when (state) {
            State.Loading -> {
            }
            is State.Loaded -> {
                // Loading leaves the current list and views unchanged, so only Loaded and Error
                // affect the screen.
                adapter.routes = state.routes

                // Show no results text if list is empty
                binding.noResultsText.visibility = if (state.routes.isEmpty()) View.VISIBLE else View.GONE

                // Show bundle banner when there is a bundle to display
                val onDisplayBundle = state.onDisplayBundle
                if (onDisplayBundle != null) {
                    binding.bundleTitle.text = getString(R.string.walking_route_bundle_discount_title, onDisplayBundle.bundle.discount)
                    // The listener is replaced on every Loaded state, so it always buys the most
                    // recent bundle.
                    binding.buyBundleButton.setOnClickListener {
                        viewModel.startPurchase(requireActivity(), onDisplayBundle)

                        analyticsManager.send("routes_bundle_buy")
                    }

                    binding.bundleLayout.visibility = View.VISIBLE
                    // The price is formatted with the product's own currency code. "N/A" is shown
                    // when the bundle has no product.
                    binding.bundleAmount.text = onDisplayBundle.product?.let { product -> CurrencyUtils.formatter(product.priceCurrencyCode).format(product.price) } ?: "N/A"
                } else {
                    // This hides the banner only when it is currently visible. It returns early
                    // while the banner is GONE.
                    playBundleAnimationAndHideBanner()
                }

                (view?.parent as? ViewGroup)?.doOnPreDraw {
                    // Waiting for the parent's pre-draw means the shared-element transition starts
                    // only after the new list has been laid out.
                    startPostponedEnterTransition()
                }
            }
            is State.Error -> {
                Toast.makeText(activity, getText(state.message), Toast.LENGTH_SHORT).show()
                // On error the transition is released at once, so the screen does not stay
                // postponed.
                startPostponedEnterTransition()
            }
        }
    }

    /**
     * Setup views
     */
    private fun setupUI() {
        // Reset views visibility
        binding.bundleLayout.visibility = View.GONE
        // Starting with the banner GONE means a first Loaded state without a bundle does not
        // trigger the hide animation.
        binding.noResultsText.visibility = View.GONE
        binding.bundleAnimation.visibility = View.GONE

        // Set adapter
        binding.recyclerView.adapter = adapter
        // Each onCreateView inflates a new RecyclerView, so this decoration is added once per
        // view.
        binding.recyclerView.addItemDecoration(SpacingVerticalDecoration(resources))

        // Bundles button click listener
        binding.bundleShortcut.setOnClickListener {
            viewModel.switchToBundles()
        }
    }

    /**
     * Plays animation and removes bundle layout
     */
    private fun playBundleAnimationAndHideBanner() {
        // Do nothing if layout is already hidden
        if (binding.bundleLayout.visibility == View.GONE) {
            // Example: if the banner was never shown, a Loaded state with a null bundle returns
            // here without delay or animation.
            return
        }

        // The coroutine waits 1000 ms, shows the animation view, and hides the banner from the
        // callback passed to play.
        lifecycleScope.launch {
            // Wait before starting animation
            delay(1000)

            // Show layout and play animation
            binding.bundleAnimation.visibility = View.VISIBLE
            binding.bundleAnimation.play {
                lifecycleScope.launch {
                    // Switching to the main dispatcher ensures the view changes run on the UI
                    // thread, whichever thread play's callback uses.
                    withContext(Dispatchers.Main) {
                        // Apply transition
                        binding.appbar.layoutTransition = LayoutTransition()

                        // Hide layout
                        binding.bundleLayout.visibility = View.GONE
                        // A LayoutTransition is set on the app bar just before this, so the app
                        // bar animates the banner collapsing instead of snapping.
                        binding.bundleAnimation.visibility = View.GONE
                    }
                }
            }
        }
    }
}
