/*
 * Shows one package of walking routes: title, HTML body, a gradient-tinted header image, the
 * package price, the routes it contains, and a buy button when it is not yet purchased. The view
 * model is built from the injected billing, repository and analytics objects and is seeded with
 * the package id from the navigation arguments. Its state LiveData drives all rendering through
 * handleState. A purchases-changed broadcast, registered in onCreate and removed in onDestroy,
 * asks the view model to refresh purchase data. The shared-element enter transition waits until
 * the header image has loaded, or until it is clear there is no image.
 */
package com.prironor.walkingroutes.packages.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import com.prironor.R
import com.prironor.billing.BillingManager
import com.prironor.databinding.FragmentPackageDetailBinding
import com.prironor.di.DIHelper
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.fragments.HtmlIconImageGetter
import com.prironor.helpers.HtmlHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.ImagesLoader
import com.prironor.room.Route
import com.prironor.utils.CurrencyUtils
import com.prironor.utils.createGradient
import com.prironor.views.SpacingVerticalDecoration
import com.prironor.walkingroutes.model.PackageWithRoutes
import com.prironor.walkingroutes.model.RouteWithProduct
import com.prironor.walkingroutes.packages.detail.PackageDetailViewModel.State
import com.prironor.walkingroutes.repository.RouteRepository
import com.prironor.walkingroutes.routes.list.RouteListAdapter
import javax.inject.Inject

class PackageDetailFragment : Fragment() {

    @Inject
    lateinit var imagesLoader: ImagesLoader

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var routeRepository: RouteRepository

    @Inject
    lateinit var billingManager: BillingManager

    private lateinit var binding: FragmentPackageDetailBinding

    /**
     * The factory reads lateinit injected fields, so the view model must not be accessed before
     * inject runs in onCreate.
     */
    private val packageDetailViewModel: PackageDetailViewModel by viewModels {
        PackageDetailViewModelFactory(
            billingManager, routeRepository, analyticsManager
        )
    }

    private val args: PackageDetailFragmentArgs by navArgs()

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val routeListAdapter: RouteListAdapter by lazy {
        RouteListAdapter(
            onRouteClick = this::openRoute, onPriceClick = this::onPriceClick, false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads the lateinit fields, including the lazy view model
        // factory.
        DIHelper.getAppComponent().inject(this)
        // Registered for the whole fragment lifetime rather than the view lifetime, so broadcasts
        // can arrive while no view exists; the receiver only touches the view model.
        NotificationCenter.addObserver(
            context,
            NotificationType.PURCHASES_CHANGED,
            purchasesChangedReceiver
        )

        // The move transition animates the header image from the element with the same transition
        // name on the previous screen.
        sharedElementEnterTransition =
            TransitionInflater
                .from(requireContext())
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
        binding = FragmentPackageDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resumed only from showLoadedState, either after the image loads or right away when there
        // is no image URL.
        postponeEnterTransition()

        // Must equal the name the previous screen gave its shared view, or the move transition has
        // nothing to match.
        ViewCompat.setTransitionName(binding.imageView, args.sharedElementId)

        packageDetailViewModel.setInitialState(args.packageId)

        // Tied to the view lifecycle so the observer is dropped with the view; a recreated view
        // gets the latest state again on observe.
        packageDetailViewModel.state.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
    }

    override fun onDestroyView() {
        // Releases the view's reference to the adapter, which lives on in the fragment field after
        // the view is gone.
        binding.rvRoutes.adapter = null
        super.onDestroyView()
    }

    /**
     * Initialised at construction, so it already exists when onCreate registers it.
     */
    private val purchasesChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            packageDetailViewModel.refreshPurchase()
        }
    }

    /**
     * Loading renders nothing. Error only shows a toast from a string resource id and leaves
     * earlier content in place.
     */
    private fun handleState(state: State) {
        when (state) {
            is State.Loaded -> showLoadedState(state)
            is State.Error -> Toast.makeText(
                activity, getText(state.message),
                Toast.LENGTH_SHORT,
            ).show()
            is State.Loading -> {}
        }
    }

    /**
     * Runs on every Loaded emission, for example after refreshPurchase, so each step must be safe
     * to repeat.
     */
    private fun showLoadedState(loadedState: State.Loaded) {
        val packageBundle = loadedState.packageWithRoutes.packageWithProduct.bundle

        updateTextPrice(loadedState)
        setupRoutesList(loadedState.packageWithRoutes.routesWithProducts)
        setupPurchaseButton(loadedState.packageWithRoutes)

        binding.textSubtitle.text = getString(R.string.walking_routes)
        binding.title.text = packageBundle.languages?.localized?.title
        HtmlHelper.setHTMLText(
            binding.body,
            packageBundle.languages?.localized?.body,
            HtmlIconImageGetter()
        )
        binding.imageView.foreground = createGradient(
            packageBundle.colorStart,
            packageBundle.colorEnd
        )
        val imageUrl = packageBundle.imageLink
        if (imageUrl != null) {
            // The callback resumes the postponed transition once the image is set, so the
            // animation uses the final bitmap.
            imagesLoader.loadIntoFromUrl(binding.imageView, imageUrl) {
                startPostponedEnterTransition()
            }
        } else {
            startPostponedEnterTransition()
        }
    }

    private fun setupPurchaseButton(packageWithRoutes: PackageWithRoutes) {
        val packageProduct = packageWithRoutes.packageWithProduct.product
        // With no product, or one already purchased, the buy button is hidden; otherwise it shows
        // the formatted price and starts billing from the hosting activity.
        if (packageProduct == null || packageProduct.purchased) {
            binding.btnBuyPackage.visibility = View.GONE
        } else {
            // Formatting follows the product's own currency code, not the device locale's
            // currency.
            val formattedPrice = CurrencyUtils
                .formatter(packageProduct.priceCurrencyCode)
                .format(packageProduct.price)
            binding.btTextPrice.text = formattedPrice
            binding.btnBuyPackage.visibility = View.VISIBLE
            binding.btnBuyPackage.setOnClickListener {
                packageDetailViewModel.startPurchase(requireActivity())
            }
        }
    }

    private fun setupRoutesList(data: List<RouteWithProduct>) {
        binding.rvRoutes.apply {
            adapter = routeListAdapter
            // setupRoutesList runs on every Loaded state; without this check a spacing decoration
            // would be added each time and gaps would grow.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingVerticalDecoration(resources))
            }
            // The list does not scroll by itself and moves with its scrolling parent.
            isNestedScrollingEnabled = false
            routeListAdapter.routes = data
        }
    }

    private fun openRoute(route: Route, v: View, transitionName: String) {
        val extras = FragmentNavigator.Extras.Builder()
            .addSharedElement(v, transitionName)
            .build()

        // An IllegalStateException from finding the controller or navigating is swallowed, so the
        // click does nothing.
        try {
            NavHostFragment.findNavController(this).navigate(
                PackageDetailFragmentDirections.actionPackageDetailFragmentToRouteDetailNavGraph(
                    accessFromMenu = true,
                    route = route,
                    sharedElementId = transitionName
                ),
                extras
            )
        } catch (e: IllegalStateException) {
            // No-op
        }
        // Sent even when navigation threw.
        analyticsManager.send("routes_item_open", bundleOf("name" to route.name))
    }

    private fun updateTextPrice(state: State.Loaded) {
        // With no product, the price text keeps whatever it had before.
        val product = state.packageWithRoutes.packageWithProduct.product ?: return
        if (product.purchased) {
            binding.textPrice.text = getString(R.string.purchased)
            binding.textPrice.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue
                )
            )
        } else {
            val price = CurrencyUtils
                .formatter(product.priceCurrencyCode)
                .format(product.price)
            binding.textPrice.text = price
            binding.textPrice.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_mint
                )
            )
        }
    }

    private fun onPriceClick(routeWithProduct: RouteWithProduct) {
        val product = routeWithProduct.product
        // Only a purchased route reacts. It posts START_ROUTE with the route under "source", then
        // closes the hosting activity; other taps are ignored.
        if (product != null && product.purchased) {
            val bundle = Bundle()
            bundle.putSerializable("source", routeWithProduct.route)
            NotificationCenter.postNotification(
                context,
                NotificationType.START_ROUTE,
                bundle
            )
            activity?.finish()
        }
    }
}
