/*
 * Hosts the content screens in one navigation host and picks the nav graph and start destination
 * from an enum ordinal passed in the launching intent. Dependencies are injected in onCreate
 * before the view model is first read, because the view model factory reads those injected fields.
 * For the Sports case no graph is set until the view model's state leaves Loading, and then the
 * graph depends on the sections that arrived. A shared close button pops the back stack or
 * finishes the activity, and its icon switches between close and back as the destination changes.
 */
package com.prironor.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.prironor.R
import com.prironor.billing.BillingManager
import com.prironor.databinding.ActivityContentBinding
import com.prironor.di.DIHelper
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.OfflineManager
import com.prironor.menu.ItemListFragmentArgs
import com.prironor.menu.MenuSection
import com.prironor.menu.banner.BannerRepository
import com.prironor.models.ContentMenuInitialType
import com.prironor.room.AppDatabase
import com.prironor.views.LoadingView
import javax.inject.Inject

internal class ContentActivity : AppCompatActivity(), LoadingView {
    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var offlineManager: OfflineManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var bannerRepository: BannerRepository

    @Inject
    lateinit var billingManager: BillingManager

    /**
     * The delegate builds the view model lazily on first access, passing the injected dependencies
     * to the factory.
     */
    private val viewModel: ContentViewModel by viewModels {
        ContentViewModelFactory(
            appDatabase, offlineManager, bannerRepository, keyValueStorage, billingManager
        )
    }

    private lateinit var binding: ActivityContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any viewModel access, since the factory reads these lateinit fields
        // and would throw if they were unset.
        DIHelper.getAppComponent().inject(this)

        // Touch the view model so it is created right after injection
        viewModel.hashCode()

        binding = ActivityContentBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)

        // Clips the container's content to the shape of its outline.
        binding.container.clipToOutline = true

        setupNavigation()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so purchases are checked again each time the screen returns to the
        // foreground.
        viewModel.restorePurchases()
    }

    override fun showLoadingView() {
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun hideLoadingView() {
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Looked up on each access, and the cast throws if the fragment at nav_host_fragment is not a
     * NavHostFragment.
     */
    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private val navController: NavController
        get() = navHostFragment.navController

    private fun setupNavigation() {
        // -1 means the extra is absent and selects Menu; any other value is used as an ordinal
        // into ContentMenuInitialType.values(), so an out-of-range value throws.
        val initialDestinationIndex =
            intent.getIntExtra(ContentMenuInitialType::class.java.name, -1)

        when (
            if (initialDestinationIndex == -1) ContentMenuInitialType.Menu
            else ContentMenuInitialType.values()[initialDestinationIndex]
        ) {
            ContentMenuInitialType.Menu -> {
                setGraphWithDestination(startDestination = R.id.menuFragment)
            }
            ContentMenuInitialType.Sports -> {
                // The observer removes itself on the first non-Loading state, so the graph is set
                // only once even if the state changes later.
                viewModel.state.observe(this, object : Observer<ContentViewModel.State> {
                    override fun onChanged(state: ContentViewModel.State) {
                        when (state) {
                            is ContentViewModel.State.Loading -> return
                            is ContentViewModel.State.Error -> {
                                viewModel.state.removeObserver(this)

                                setGraphWithDestination(startDestination = R.id.menuFragment)
                            }
                            is ContentViewModel.State.Loaded -> {
                                viewModel.state.removeObserver(this)

                                // Pairs each button with its owning API section so that section's
                                // color can be passed on, then takes the first button whose slug
                                // is "sports"; other MenuSection kinds are skipped.
                                val sportsContent = state.sections
                                    .filterIsInstance<MenuSection.Api>()
                                    .flatMap { section -> section.section.buttons.orEmpty().map { content -> section.section to content } }
                                    .find { it.second.slug == "sports" }

                                // Without a sports button, the screen falls back to the menu
                                // graph.
                                if (sportsContent == null) {
                                    setGraphWithDestination(startDestination = R.id.menuFragment)

                                    return
                                }

                                // The item list graph starts with this button's name, description,
                                // id and slug plus the section color, and these arguments replace
                                // the intent extras.
                                setGraphWithDestination(
                                    graphId = R.navigation.item_list_graph,
                                    defaultArgs = ItemListFragmentArgs(
                                        sportsContent.second.name,
                                        sportsContent.second.description,
                                        sportsContent.second.id,
                                        sportsContent.first.colorInt,
                                        sportsContent.second.slug
                                    ).toBundle()
                                )
                            }
                        }
                    }
                })
            }
            ContentMenuInitialType.Routes -> {
                setGraphWithDestination(graphId = R.navigation.routes_nav_graph)
            }
            ContentMenuInitialType.Planner -> {
                setGraphWithDestination(graphId = R.navigation.my_trip_nav_graph)
            }
        }

        binding.closeButton.setOnClickListener {
            // popBackStack returns false when there is nothing left to pop, and only then does the
            // activity close.
            if (!navController.popBackStack()) {
                finishAfterTransition()
            }
        }

        // Shows the close icon at the root of the back stack and the back icon when there is a
        // previous entry.
        navController.addOnDestinationChangedListener { navController, _, _ ->
            if (navController.previousBackStackEntry == null) {
                // No more back stack
                binding.closeButton.setImageResource(R.drawable.icon_close)
            } else {
                binding.closeButton.setImageResource(R.drawable.icon_back)
            }
        }
    }

    /**
     * With no arguments this loads the menu graph at its own start destination; a non-null
     * startDestination overrides that graph's start.
     */
    private fun setGraphWithDestination(
        @NavigationRes graphId: Int = R.navigation.menu_nav_graph,
        @IdRes startDestination: Int? = null,
        defaultArgs: Bundle? = null
    ) {
        val graph =
            navHostFragment.navController.navInflater.inflate(graphId)

        if (startDestination != null) {
            graph.setStartDestination(startDestination)
        }

        // The intent extras become the start arguments only when no defaultArgs are given.
        navController.setGraph(graph, defaultArgs ?: intent.extras)
    }
}
