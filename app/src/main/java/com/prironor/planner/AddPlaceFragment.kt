/*
 * Shows a list of suggested places and lets the user search for more, toggling places on or off
 * for a trip. onCreate injects the dependencies and asks the view model for the initial tips;
 * onViewCreated then observes the view model's state and wires up the controls. Each state drives
 * the adapter's sections, the loading spinner and the empty-result text. Tapping a place either
 * toggles it directly or opens a detail screen, and an "is_favorite" value later stored in this
 * screen's saved state updates the checked flag of the last place opened.
 */
package com.prironor.planner

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.prironor.App
import com.prironor.BuildConfig
import com.prironor.R
import com.prironor.databinding.FragmentAddPlaceBinding
import com.prironor.di.DIHelper
import com.prironor.extensions.safeNavigate
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.OfflineManager
import com.prironor.room.AppDatabase
import com.prironor.utils.Utils
import com.prironor.views.SpacingVerticalDecoration
import com.mapbox.search.autocomplete.PlaceAutocomplete
import javax.inject.Inject

class AddPlaceFragment : Fragment() {

    @Inject
    lateinit var appDatabase: AppDatabase
    @Inject
    lateinit var offlineManager: OfflineManager
    @Inject
    lateinit var keyValueStorage: KeyValueStorage
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var placeAutocomplete: PlaceAutocomplete


    /**
     * The factory runs on first access of viewModel, which happens in onCreate after injection, so
     * the lateinit fields it reads are already set; any earlier access would throw
     * UninitializedPropertyAccessException.
     */
    private val viewModel by viewModels<AddPlaceViewModel> {
        AddPlaceViewModelFactory(
            App.application,
            appDatabase,
            offlineManager,
            analyticsManager,
            placeAutocomplete,
            keyValueStorage
        )
    }

    private lateinit var binding: FragmentAddPlaceBinding
    
    /**
     * Tapping an item goes to showDetail, while the second callback toggles the item directly in
     * the view model.
     */
    private val adapter by lazy { AddPlaceAdapter(onItemClick = ::showDetail, viewModel::toggleItem) }

    /**
     * Last item opened in the detail screen, kept so the returned "is_favorite" value can update
     * its checked flag.
     */
    private var itemDetail: AddPlaceItem? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before loadEricsTips, because that call creates the view model and its factory
        // needs the injected fields.
        DIHelper.getAppComponent().inject(this)

        viewModel.loadEricsTips()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAddPlaceBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(viewLifecycleOwner){ state -> handleState(state)}
        setupUI()
    }

    override fun onDestroyView() {
        // The lazy adapter lives as long as the fragment, not the view, so it is detached before
        // the view goes away.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }


    /**
     * Every state first resets to spinner hidden and go button shown, so only SearchLoading ends
     * up showing the spinner.
     */
    private fun handleState(state: AddPlaceViewModel.State) {
        binding.let {
            it.spinner.visibility = View.GONE
            it.goButton.visibility = View.VISIBLE
            when (state) {
                is AddPlaceViewModel.State.PlacesLoading -> Unit
                is AddPlaceViewModel.State.PlacesLoaded -> {
                    // Empties the search field whenever tips are loaded, including after clear()
                    // reloads them.
                    it.searchInput.setText(null)
                    adapter.sections = state.sections
                }
                is AddPlaceViewModel.State.SearchLoading -> {
                    it.goButton.visibility = View.INVISIBLE
                    it.spinner.visibility = View.VISIBLE
                }
                is AddPlaceViewModel.State.SearchLoaded -> {
                    adapter.sections = state.results
                    // The status text appears only when a search returns zero sections.
                    it.statusText.visibility = if (state.results.isEmpty()) View.VISIBLE else View.GONE
                }
                is AddPlaceViewModel.State.SearchLimitReached -> {
                    // The limit only fills the format argument of the message.
                    val message = getString(R.string.search_limit_reached, BuildConfig.MAPBOX_SEARCH_LIMIT)
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    // Clears the field and reloads the tips, so the list falls back to the
                    // suggestions.
                    clear()
                }
                is AddPlaceViewModel.State.Error -> {
                    showError(state.message)
                }
            }
        }
    }
    
    private fun showDetail(item: AddPlaceItem) {
        // Mapbox results have no detail screen, they are toggled directly
        val isMapboxPlace = item.mapItem.item.source == "mapbox_places"
        // For example, an item whose source is "mapbox_places" is toggled and returns early, so
        // itemDetail and analytics are left unchanged.
        if (isMapboxPlace) {
            viewModel.toggleItem(item)
            return
        }
        // An IllegalArgumentException from navigation is caught, and itemDetail and the analytics
        // event are still recorded afterwards.
        try {
            val action =
                AddPlaceFragmentDirections.actionAddPlaceFragmentToItemDetailFragment(
                    item.mapItem.item,
                    null,
                    ContextCompat.getColor(requireContext(), R.color.yellow),
                    getString(R.string.my_trip),
                    "mt-trip-add",
                    "",
                    true,
                    null
                )
            findNavController().safeNavigate(action)
        } catch (e: IllegalArgumentException) {
        }
        itemDetail = item
        val source = if (item.mapItem.item.isApiItem()) "Eric" else "mapbox"
        analyticsManager.send("MyTrip_addPlace_openPlace", bundleOf("source" to source))
    }

    private fun search() {
        binding.statusText.visibility = View.GONE
        binding.recyclerView.scrollTo(0, 0)
        val text: String = binding.searchInput.text.toString()
        // The view model reports whether a search actually started, and the keyboard is hidden
        // only in that case.
        val searchStarted = viewModel.search(text)
        if (searchStarted) {
            hideKeyboard()
        }
    }

    private fun clear() {
        binding.searchInput.setText(null)
        hideKeyboard()
        viewModel.loadEricsTips()
    }
    
    private fun showError(errorMessageStringID: Int) {
        Toast.makeText(context, getText(errorMessageStringID), Toast.LENGTH_SHORT).show()
    }

    private fun setupUI() {
        binding.let { binding ->
            binding.recyclerView.addItemDecoration(SpacingVerticalDecoration(resources))
            binding.recyclerView.adapter = adapter
            binding.recyclerView.clipToPadding = false
            binding.goButton.setOnClickListener { search() }
            binding.statusText.visibility = View.GONE
            // Connectivity is checked once, when the view is set up.
            binding.noInternetLayout.visibility = if (Utils.isNetworkAvailable(requireContext())) View.GONE  else View.VISIBLE
            binding.clearButton.visibility = View.INVISIBLE
            binding.clearButton.setOnClickListener {  clear() }
            binding.searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    binding.statusText.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift while typing.
                    binding.clearButton.visibility = if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                }
            })

            binding.searchInput.setOnEditorActionListener { _, _, _ ->
                search()
                // Returning false tells the framework the action was not consumed.
                false
            }

            // Reads the saved state of this fragment's own back stack entry; if no place has been
            // opened yet, itemDetail is null and the value is ignored.
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("is_favorite")?.observe(viewLifecycleOwner) { isFavorite ->
                itemDetail?.isChecked = isFavorite
            }
        }
    }

    private fun hideKeyboard() {
        // With no context or a failed cast the manager is null and no hide is attempted.
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // isAcceptingText is used as the signal that the soft keyboard is open.
        val isKeyboardOpened = inputMethodManager?.isAcceptingText ?: false
        if (isKeyboardOpened) {
            inputMethodManager?.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        }
        // Moves focus to the dummy view so the search field no longer holds focus.
        binding.dummy.requestFocus()
    }
}
