/*
 * Shows a list of items for the category given in the navigation arguments, with an optional
 * search field, horizontal filter chips and a tip text. The view model is built from those
 * arguments and the injected managers, and it emits states. handleState pushes the items into the
 * list adapter and the filters into the filters adapter, then releases the postponed enter
 * transition. Typing in the search field filters the list adapter directly, after a one-second
 * debounce held in filterJob. A tap on an item goes to itemClickDelegate when one is set, and
 * otherwise navigates to the detail screen with a shared-element transition.
 */
package com.prironor.menu

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R
import com.prironor.adapters.ItemListAdapter
import com.prironor.databinding.FragmentItemListBinding
import com.prironor.di.DIHelper
import com.prironor.extensions.safeNavigate
import com.prironor.fonts.Fonts
import com.prironor.helpers.LocaleProvider
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.OfflineManager
import com.prironor.menu.filters.FilterRepositoryImpl
import com.prironor.room.Item
import com.prironor.views.SpacingVerticalDecoration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ItemListFragment : Fragment(), ItemListAdapter.ItemOnClickListener {

    /**
     * Lazy, because the arguments bundle is read on first use; requireArguments throws if the
     * fragment was created without arguments.
     */
    private val safeArgs: ItemListFragmentArgs by lazy {
        ItemListFragmentArgs.fromBundle(requireArguments())
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var offlineManager: OfflineManager

    /**
     * The factory lambda runs on the first access of viewModel, in onViewCreated, which comes
     * after the injection in onCreate; an earlier access would hit uninitialized lateinit
     * managers.
     */
    private val viewModel: ItemListViewModel by viewModels {
        ItemListViewModelFactory(
            safeArgs.categoryId,
            safeArgs.slug,
            offlineManager,
            FilterRepositoryImpl(
                safeArgs.categoryId,
                LocaleProvider.applicationLocale.language,
                FirebaseRemoteConfig.getInstance(),
                resources,
            ),
            analyticsManager,
        )
    }

    private val filtersAdapter by lazy {
        FiltersAdapter(viewModel::applyFilter)
    }

    val adapter by lazy { ItemListAdapter(safeArgs.color, this) }
    /**
     * When this is non-null, onItemClick hands the click to it and does no navigation of its own.
     */
    var itemClickDelegate: ItemClickDelegate? = null
    /**
     * Holds the pending debounced search so that each new keystroke can cancel it.
     */
    private var filterJob: Job? = null
    /**
     * Reset to true on every view creation, so the first non-empty query change afterwards is
     * applied at once, without the spinner or the delay.
     */
    private var restoreSearch: Boolean = true
    fun interface ItemClickDelegate {
        fun openItem(
            item: Item,
            view: View,
            transitionName: String,
            color: Int,
            title: String,
            slug: String,
        )
    }

    companion object {
        /**
         * Gives hosts the same argument bundle that safeArgs later parses.
         */
        fun newInstance(args: ItemListFragmentArgs): ItemListFragment {
            return ItemListFragment().apply {
                arguments = args.toBundle()
            }
        }
    }

    internal lateinit var binding: FragmentItemListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches viewModel, because its factory reads the injected
        // managers.
        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentItemListBinding.inflate(inflater)

        with(binding) {
            searchBar.isVisible = safeArgs.allowSearch
            textTitle.isGone = !safeArgs.allowSearch
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enter transition waits until handleState sees Loaded or Error; while the state stays
        // Loading, it stays postponed.
        postponeEnterTransition()
        restoreSearch = true

        viewModel.state.observe(viewLifecycleOwner, ::handleState)
        setupUI()
    }

    override fun onDestroyView() {
        // The lazily created adapters outlive the view, so detaching them stops them from holding
        // the destroyed RecyclerViews.
        binding.filtersRecyclerView.adapter = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreen(safeArgs.slug, safeArgs.slug)
    }

    override fun onPause() {
        binding.filterSearchView.clearFocus()
        super.onPause()
    }

    private fun setupUI() {
        binding.textTitle.setText(safeArgs.title)

        // A non-null description shows the trimmed tip; a null one hides the tip area.
        safeArgs.description?.run {
            binding.textViewEricsTip.text = this.trim()
            binding.tipLayout.isVisible = true
        } ?: run {
            binding.tipLayout.isVisible = false
        }

        binding.spinner.isVisible = false
        binding.noResultsText.isVisible = false

        // Styles SearchView's inner text field and icons, found by the appcompat view ids.
        binding.filterSearchView.findViewById<TextView>(R.id.search_src_text)
            .typeface = Fonts.getTypeface(R.font.gotham_ssm_bold, context)

        binding.filterSearchView.findViewById<ImageView>(R.id.search_mag_icon)
            .imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.grey_medium)

        binding.filterSearchView.findViewById<ImageView>(R.id.search_close_btn)
            .imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.grey_medium)

        with(binding.filtersRecyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = filtersAdapter
        }

        with(binding.recyclerView) {
            addItemDecoration(SpacingVerticalDecoration(resources))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // RecyclerView also calls onScrolled with dy of 0 after layout changes, so the dy
                // check limits clearing to real vertical scrolls.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Clear the search field's focus while the list scrolls.
                    if (binding.filterSearchView.hasFocus() && dy != 0) {
                        binding.filterSearchView.clearFocus()
                    }
                }
            })
        }

        binding.filterSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                // A blank submit only drops focus and is consumed; a non-blank one returns false
                // and is left to SearchView, since filtering already happens on text change.
                if (TextUtils.getTrimmedLength(query) <= 0) {
                    binding.filterSearchView.clearFocus()
                    return true
                }

                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The tip shows only while the query is empty.
                binding.tipLayout.isVisible = newText.isEmpty()

                // Cancelling the job means only the last text typed within one second is applied:
                // typing "a" then "ab" within a second drops the "a" job, and "ab" is filtered
                // 1000 ms after the last keystroke.
                filterJob?.cancel()
                when {
                    // A cleared query resets at once, and the spinner is hidden because a
                    // cancelled job may have left it showing with the list invisible.
                    newText.isEmpty() -> {
                        adapter.filter("")
                        binding.spinner.isVisible = false
                        binding.recyclerView.isVisible = true
                    }
                    restoreSearch -> {
                        adapter.filter(newText)
                        restoreSearch = false
                    }
                    // The debounced path: the list is made invisible rather than gone, so its
                    // layout space stays, while the spinner runs until the delayed filter
                    // finishes.
                    !restoreSearch -> {
                        filterJob = lifecycleScope.launch {
                            binding.spinner.isVisible = true
                            binding.recyclerView.isInvisible = true
                            binding.noResultsText.isVisible = false

                            delay(1000)
                            adapter.filter(newText)

                            binding.spinner.isVisible = false
                            binding.recyclerView.isVisible = true
                        }
                    }
                }

                return true
            }
        })

        // Sends the search analytics event every time the field gains focus.
        binding.filterSearchView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                analyticsManager.send("list_${safeArgs.slug}_search")
            }
        }

        binding.recyclerView.adapter = adapter

        // If the search field already has text when setup runs, it is applied to the newly
        // attached adapter.
        if (binding.filterSearchView.query.isNotEmpty()) {
            adapter.filter(binding.filterSearchView.query.toString())
        }
    }

    /**
     * Loading changes nothing on screen. Loaded fills the list, shows the no-results text for an
     * empty list, and shows the filter row only when filters are non-null. Error shows a toast and
     * starts the transition at once, so the screen isn't left waiting.
     */
    internal fun handleState(state: ItemListViewModel.State) {
        when (state) {
            ItemListViewModel.State.Loading -> Unit
            is ItemListViewModel.State.Loaded -> {
                adapter.setItems(state.items)
                binding.noResultsText.isVisible = state.items.isEmpty()

                state.filters
                    ?.let { filters ->
                        binding.filtersRecyclerView.isVisible = true
                        filtersAdapter.setFilters(filters)
                    }
                    ?: run {
                        binding.filtersRecyclerView.isVisible = false
                    }
                // The transition starts on the parent's next pre-draw, so the list has laid out
                // its items before the shared element animates; if the view has no ViewGroup
                // parent, nothing starts it here.
                view?.parent?.let {
                    if (it is ViewGroup) {
                        it.doOnPreDraw {
                            startPostponedEnterTransition()
                        }
                    }
                }
            }
            is ItemListViewModel.State.Error -> {
                Toast.makeText(activity, getText(state.message), Toast.LENGTH_SHORT)
                    .show()
                startPostponedEnterTransition()
            }
        }
    }
    /**
     * The slug's hyphens become underscores in the event name, so a slug of "hot-drinks" sends
     * "list_hot_drinks_open".
     */
    override fun onItemClick(item: Item, v: View, transitionName: String) {
        analyticsManager.send("list_detail_open")
        analyticsManager.send("list_${safeArgs.slug.replace("-", "_")}_open", bundleOf("detailName" to item.name))

        // openItem returns Unit when a delegate is present, so the navigation fallback runs only
        // when itemClickDelegate is null.
        itemClickDelegate?.openItem(
            item,
            v,
            transitionName,
            safeArgs.color,
            safeArgs.title,
            safeArgs.slug,
        ) ?: run {
            // Maps the tapped view to its transition name so the detail screen can animate it as a
            // shared element.
            val extras = FragmentNavigator.Extras.Builder()
                .addSharedElement(v, transitionName)
                .build()
            NavHostFragment.findNavController(this).safeNavigate(
                ItemListFragmentDirections.actionItemListFragmentToItemDetailFragment(
                    item,
                    null,
                    safeArgs.color,
                    safeArgs.title,
                    safeArgs.slug,
                    transitionName,
                    true,
                    null,
                ),
                extras
            )
        }
    }

    /**
     * An applied search with no hits shows the no-results text. Otherwise the text follows whether
     * the loaded item list is empty; any state other than Loaded gives false and hides it.
     */
    override fun onSearchApplied(applied: Boolean, hasResults: Boolean) {
        if (applied && !hasResults) {
            binding.noResultsText.isVisible = true
        } else {
            binding.noResultsText.isVisible = (viewModel.state.value as? ItemListViewModel.State.Loaded)?.items?.isEmpty() == true
        }
    }
}
