/*
 * Hosts a two-tab screen that pages between a route list and a package list in a ViewPager2.
 * Dependencies are injected in onCreate, then the view model is created from them. Its events move
 * the pager to a page, and the restore button calls into it.
 */
package com.prironor.walkingroutes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prironor.billing.BillingManager
import com.prironor.databinding.FragmentRoutesBinding
import com.prironor.di.DIHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.room.AppDatabase
import com.prironor.walkingroutes.packages.list.PackageListFragment
import com.prironor.walkingroutes.repository.RouteRepository
import com.prironor.walkingroutes.routes.list.RouteListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

class RoutesFragment : Fragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var routeRepository: RouteRepository

    private lateinit var binding: FragmentRoutesBinding

    private val viewModel: RoutesViewModel by viewModels {
        RoutesViewModelFactory(
            billingManager = billingManager,
            routeRepository = routeRepository,
            analyticsManager = analyticsManager
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the viewModel access below, because the factory lambda reads
        // these lateinit fields and would throw UninitializedPropertyAccessException if they were
        // unset.
        DIHelper.getAppComponent().inject(this)
        analyticsManager.send("WalkingRoutesMenu")
        // Force the lazy view model to be created now
        viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoutesBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so handleEvent, which touches binding, runs only while the
        // view exists.
        viewModel.event.observe(viewLifecycleOwner) {
            handleEvent(it)
        }

        setupUI()
    }

    private fun setupUI() {
        binding.btnRestorePurchases.setOnClickListener {
            viewModel.restorePurchases()
        }

        binding.viewPager.apply {
            // Swiping is off, so pages change through tab taps or handleEvent.
            isUserInputEnabled = false
            adapter = ContentTabsPagerAdapter(this@RoutesFragment)
        }

        TabLayoutMediator(
            binding.tabs,
            binding.viewPager,
            TabConfigurationStrategy()
        ).attach()
    }

    private fun handleEvent(event: RoutesViewModel.Event) {
        when (event) {
            // Indices follow the adapter's list order: 0 is RouteListFragment and 1 is
            // PackageListFragment. The true argument animates the scroll.
            RoutesViewModel.Event.SwitchToBundles -> binding.viewPager.setCurrentItem(1, true)
            RoutesViewModel.Event.SwitchToRoutes -> binding.viewPager.setCurrentItem(0, true)
        }
    }

    private class TabConfigurationStrategy : TabLayoutMediator.TabConfigurationStrategy {
        /**
         * Labels must stay in step with ContentTabsPagerAdapter's list; a third page would reach
         * error() and crash while the mediator builds the tabs.
         */
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.setText(
                when (position) {
                    0 -> com.prironor.R.string.routes
                    1 -> com.prironor.R.string.bundles
                    else -> error("Cannot have more than 2 fragments!")
                }
            )
        }
    }

    private class ContentTabsPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        /**
         * Lazy defers building each fragment until createFragment first asks for its position, and
         * later calls for that position return the same instance.
         */
        private val fragments: List<Lazy<Fragment>> = listOf(
            lazy { RouteListFragment() },
            lazy { PackageListFragment() }
        )

        /**
         * The mediator creates one tab per item, so this count is also the tab count.
         */
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position].value
    }
}
