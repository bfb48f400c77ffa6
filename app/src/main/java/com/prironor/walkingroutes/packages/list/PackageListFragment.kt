/*
 * Shows the list of route packages held in a RoutesViewModel that is shared with the parent
 * fragment, and opens a package's detail screen with a shared-element transition when an item is
 * tapped. Dependencies are injected in onCreate, which also registers a receiver for purchase
 * changes that asks the view model to refresh purchases; onDestroy removes it. Each new view
 * observes the view model state, and the enter transition stays postponed until a Loaded or Error
 * state arrives.
 */
package com.prironor.walkingroutes.packages.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.prironor.billing.BillingManager
import com.prironor.databinding.FragmentBundleListBinding
import com.prironor.di.DIHelper
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.room.AppDatabase
import com.prironor.views.SpacingVerticalDecoration
import com.prironor.walkingroutes.RoutesFragmentDirections
import com.prironor.walkingroutes.RoutesViewModel
import com.prironor.walkingroutes.model.PackageWithRoutes
import com.prironor.walkingroutes.repository.RouteRepository
import javax.inject.Inject

public class PackageListFragment : Fragment() {
  @Inject
  lateinit var appDatabase: AppDatabase
  @Inject
  lateinit var billingManager: BillingManager
  @Inject
  lateinit var routeRepository: RouteRepository
  @Inject
  lateinit var analyticsManager: AnalyticsManager
  @Inject
  lateinit var keyValueStorage: KeyValueStorage

  private lateinit var binding: FragmentBundleListBinding

  /**
   * Scoped to the parent fragment, so this list reads the same state instance as the parent;
   * requireParentFragment throws if this fragment is not nested.
   */
  private val routesViewModel by viewModels<RoutesViewModel>(ownerProducer = {
    requireParentFragment()
  })
  /**
   * Built once per fragment instance rather than per view, so it survives view recreation and is
   * reattached in setupUI.
   */
  private val adapter by lazy { PackageListAdapter(::showPackage) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before any of the lateinit fields above are read.
    DIHelper.getAppComponent().inject(this)

    // Registered for the whole fragment lifetime and paired with the removal in onDestroy.
    NotificationCenter.addObserver(context, NotificationType.PURCHASES_CHANGED, purchasesChangedReceiver)
  }

  override fun onDestroy() {
    NotificationCenter.removeObserver(context, purchasesChangedReceiver)

    super.onDestroy()
  }

  private fun showPackage(
    packageWithRoutes: PackageWithRoutes,
    view: View,
    transitionName: String
  ) {
    // The same transitionName is passed to the destination as an argument, so the detail screen
    // can claim the shared element mapped here.
    val extras = FragmentNavigator.Extras.Builder().addSharedElement(view, transitionName).build()

    try {
      NavHostFragment.findNavController(this)
        .navigate(
          RoutesFragmentDirections.actionRoutesFragmentToPackageDetailFragment(
            packageWithRoutes.packageWithProduct.bundle.id,
            transitionName
          ),
          extras
        )
    } catch (issEx: IllegalStateException) {
      // Navigation is skipped when the controller is unavailable.
    }
  }

  private val purchasesChangedReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      routesViewModel.refreshPurchases()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    FragmentBundleListBinding.inflate(inflater).also { binding ->
      this.binding = binding
    }.root

  override fun onDestroyView() {
    // The adapter outlives the view, so it is detached from the RecyclerView that is being
    // discarded.
    binding.recyclerView.adapter = null

    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The enter transition is held until handleState receives a Loaded or Error state. Loading
    // never starts it.
    postponeEnterTransition()
    // Using viewLifecycleOwner ends the observation with the view, so a recreated view does not
    // receive duplicate callbacks.
    routesViewModel.state.observe(viewLifecycleOwner, ::handleState)

    setupUI()
  }

  private fun handleState(state: RoutesViewModel.State) = when (state) {
    RoutesViewModel.State.Loading -> Unit
    is RoutesViewModel.State.Loaded -> {
      // For example, a Loaded state with an empty list shows the no-results text and hides nothing
      // else.
      binding.noResultsText.visibility = if (state.packages.isNotEmpty()) View.GONE
      else View.VISIBLE

      adapter.data = state.packages

      // Start the postponed transition once the parent is about to draw.
      (view?.parent as? ViewGroup)?.doOnPreDraw { startPostponedEnterTransition() }
    }
    is RoutesViewModel.State.Error -> {
      // state.message is a string resource id resolved by getText.
      Toast.makeText(activity, getText(state.message), Toast.LENGTH_SHORT).show()
      startPostponedEnterTransition()
    }
  }

  private fun setupUI() {
    with(binding) {
      // Starts hidden; handleState shows it only for a Loaded state whose list is empty.
      noResultsText.isVisible = false
      bundleAnimation.isVisible = false
      recyclerView.adapter = adapter
      recyclerView.addItemDecoration(SpacingVerticalDecoration(resources))
      routesShortcut.setOnClickListener { routesViewModel.switchToRoutes() }
    }
  }

}
