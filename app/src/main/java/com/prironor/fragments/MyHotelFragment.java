/*
 * Screen for choosing the user's hotel: it lists saved hotels, searches for new ones through
 * autocomplete suggestions, and hands a chosen hotel or nearby metro stop to the rest of the app
 * through NotificationCenter before finishing its activity. Dependencies are injected in onCreate.
 * The view model is built in onViewCreated from those dependencies, and its state stream drives
 * most view changes through handleState. User actions go the other way: search, clear, remove and
 * picking a suggestion call view model methods, and their outcomes come back as new states.
 * onResume reloads the saved hotels each time the screen returns.
 */
package com.prironor.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.prironor.BuildConfig;
import com.prironor.R;
import com.prironor.adapters.SavedItemAdapter;
import com.prironor.adapters.SearchItemAdapter;
import com.prironor.adapters.SubwayListAdapter;
import com.prironor.databinding.FragmentMyHotelBinding;
import com.prironor.di.DIHelper;
import com.prironor.events.NotificationCenter;
import com.prironor.events.NotificationType;
import com.prironor.extensions.Fragment_KeyboardKt;
import com.prironor.helpers.CustomTabActivityHelper;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.AnalyticsManagerImpl;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.MetroManager;
import com.prironor.models.MetroStop;
import com.prironor.room.AppDatabase;
import com.prironor.room.Item;
import com.prironor.room.Location;
import com.prironor.room.MapCategory;
import com.prironor.room.MapCategoryUtils;
import com.prironor.utils.Utils;
import com.prironor.views.SpacingVerticalDecoration;
import com.mapbox.search.autocomplete.PlaceAutocomplete;
import com.mapbox.search.autocomplete.PlaceAutocompleteSuggestion;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MyHotelFragment extends Fragment implements SavedItemAdapter.Listener, SearchItemAdapter.Listener {
    /**
     * These fields are filled by the app component in onCreate and must not be used before that
     * call.
     */
    @Inject MetroManager metroManager;
    @Inject AppDatabase appDatabase;
    @Inject AnalyticsManager analyticsManager;
    @Inject PlaceAutocomplete placeAutocomplete;
    @Inject KeyValueStorage keyValueStorage;

    /**
     * Assigned in onViewCreated. The fragment lifecycle runs that before onResume, which calls
     * into it.
     */
    private MyHotelViewModel viewModel;

    /**
     * Both adapters share one RecyclerView; show attaches the saved list and the SearchLoaded
     * state attaches the search results.
     */
    private final SearchItemAdapter searchAdapter = new SearchItemAdapter(this);
    private final SavedItemAdapter savedItemAdapter = new SavedItemAdapter(this, SavedItemAdapter.ItemType.HOTEL);

    private FragmentMyHotelBinding binding;

    public static MyHotelFragment newInstance() {
        return new MyHotelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view exists, so the fields are ready when onViewCreated passes
        // them to the view model factory.
        DIHelper.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentMyHotelBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The factory is used only when no view model exists yet for this fragment, so the same
        // instance survives view recreation and configuration changes.
        viewModel = new ViewModelProvider(this, new MyHotelViewModelFactory(appDatabase, analyticsManager, placeAutocomplete, keyValueStorage))
                .get(MyHotelViewModel.class);

        // Observing with the view's lifecycle owner stops updates when the view is destroyed, so
        // handleState never touches a stale binding.
        viewModel.getState().observe(getViewLifecycleOwner(), this::handleState);

        setupUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reflects changes made elsewhere. The result arrives as
        // HotelsLoaded, which also posts HOTEL_CHANGED.
        viewModel.loadMyHotels();
    }

    // SavedItemAdapter.Listener
    @Override
    public void onItemClick(Item item) {
        Bundle data = new Bundle();
        // The listener reads the tapped hotel from the "source" key. Finishing the activity
        // afterwards closes this screen once the notification is out.
        data.putSerializable("source", item);
        NotificationCenter.postNotification(getContext(), NotificationType.SHOW_MY_HOTEL, data);

        if (getActivity() != null) {
            getActivity().finish();
        }

        analyticsManager.send("hotel_overview_open");
    }

    @Override
    public void onRemoveClick(Item item) {
        // Removal goes through the view model, and the refreshed list is expected to return as a
        // new state.
        viewModel.removeMyHotel(item);
    }

    @Override
    public void onLocationRequest(Item item, Function1<? super Location, Unit> callback) {
        // Lets the adapter ask for an item's location; the view model resolves it and passes it to
        // the adapter's callback.
        viewModel.loadAddress(item, callback);
    }

    @Override
    public void onNearestSubway(Item item) {
        // The dialog below needs an activity, so nothing is loaded without one.
        if (getActivity() == null) {
            return;
        }

        viewModel.loadAddress(item, location -> {
            // Requests the closest stops to the resolved hotel location with a count of 3.
            List<MetroStop> nearestStops = metroManager.getClosestStops(location, 3);

            // Show list of stops
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.nearby_stations);

            SubwayListAdapter adapter = new SubwayListAdapter(nearestStops, location);

            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
            // The tapped row index i picks the same position in nearestStops, so the adapter must
            // keep the list's order.
            builder.setAdapter(adapter, (dialogInterface, i) -> {
                MapCategory category = MapCategoryUtils.Companion.getMyHotelMapCategory(getResources());
                MetroStop metroStop = nearestStops.get(i);

                Bundle data = new Bundle();
                data.putSerializable("metroStop", metroStop);
                data.putSerializable("source", item);
                data.putSerializable("category", category);
                // Sends the stop, the hotel item and the my-hotel map category together, so the
                // receiver can show the stop in relation to the hotel.
                NotificationCenter.postNotification(getContext(), NotificationType.SHOW_METRO_STOP, data);

                analyticsManager.sendClosestMetroFunctionUsed(metroStop, AnalyticsManagerImpl.ClosestMetroSource.MY_HOTEL);

                getActivity().finish();
            });
            builder.show();

            return null;
        });
    }

    // SearchItemAdapter.Listener
    @Override
    public void onResultClick(PlaceAutocompleteSuggestion result) {
        viewModel.setAsHotel(result);
    }

    private void handleState(MyHotelViewModel.State state) {
        // Resets the spinner and go button to their idle look first; the loading branches below
        // override them again.
        binding.spinner.setVisibility(View.GONE);
        binding.goButton.setVisibility(View.VISIBLE);

        if (state instanceof MyHotelViewModel.State.HotelsLoaded) {
            MyHotelViewModel.State.HotelsLoaded hotels = (MyHotelViewModel.State.HotelsLoaded) state;
            show(hotels.getHotels());

            // Posted on every HotelsLoaded, including the reload from each onResume, not only
            // after a real change.
            NotificationCenter.postNotification(getContext(), NotificationType.HOTEL_CHANGED);
            // Moving focus to the dummy view takes it off the search input.
            binding.dummy.requestFocus();
            binding.addressHintResultsLayout.setVisibility(View.GONE);
        } else if (state instanceof MyHotelViewModel.State.SearchLoading) {
            binding.addressHintResultsLayout.setVisibility(View.GONE);
            binding.noResultsLayout.setVisibility(View.GONE);
            binding.goButton.setVisibility(View.INVISIBLE);
            binding.spinner.setVisibility(View.VISIBLE);
        } else if (state instanceof MyHotelViewModel.State.SearchLoaded) {
            MyHotelViewModel.State.SearchLoaded searchResults = (MyHotelViewModel.State.SearchLoaded) state;

            binding.noHotelsLayout.setVisibility(View.GONE);
            binding.changeHotelLayout.setVisibility(View.GONE);
            binding.addressHintLayout.setVisibility(View.GONE);
            // Restores the hotel-search hint, which searchByAddress may have replaced with the
            // address hint.
            binding.searchInput.setHint(R.string.search_hotel);
            searchAdapter.setResults(searchResults.getResults());
            binding.recyclerView.setAdapter(searchAdapter);
            // Exactly one of these two layouts is visible: with 0 results the no-results layout
            // shows, otherwise the results header shows.
            binding.addressHintResultsLayout.setVisibility(searchResults.getResults().isEmpty() ? View.GONE : View.VISIBLE);
            binding.noResultsLayout.setVisibility(searchResults.getResults().isEmpty() ? View.VISIBLE : View.GONE);
        } else if (state instanceof MyHotelViewModel.State.SearchLimitReached) {
            // The limit only fills in the message. The limit state itself comes from the view model.
            String message = getString(R.string.search_limit_reached, BuildConfig.MAPBOX_SEARCH_LIMIT);
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

            // clear also reloads the saved hotels, so the screen goes back to the saved list after
            // the message.
            clear();
        } else if (state instanceof MyHotelViewModel.State.Error) {
            // The error carries a string resource id, not text, and showError resolves it.
            int errorMessageStringID = ((MyHotelViewModel.State.Error) state).getMessage();
            showError(errorMessageStringID);
        } else if (state instanceof MyHotelViewModel.State.AddingHotel) {
            // The spinner replaces the go button while a picked suggestion is saved as the hotel.
            binding.spinner.setVisibility(View.VISIBLE);
            binding.goButton.setVisibility(View.INVISIBLE);
        }
    }

    private void search() {
        // The view model reports whether a search started, and the keyboard is hidden only then.
        // The analytics event is sent either way.
        if (viewModel.search(binding.searchInput.getText().toString())) {
            Fragment_KeyboardKt.hideKeyboard(this, binding.searchInput);
        }

        analyticsManager.send("hotel_search_query");
    }

    private void clear() {
        // Emptying the text also hides the clear button through the text watcher in setupUI.
        binding.searchInput.setText(null);
        Fragment_KeyboardKt.hideKeyboard(this, binding.searchInput);

        viewModel.loadMyHotels();
    }

    /**
     * Switches the input to address mode: the hint changes, the text and old results are dropped,
     * and the keyboard opens. The search itself still runs through search().
     */
    private void searchByAddress() {
        binding.noResultsLayout.setVisibility(View.GONE);
        binding.addressHintLayout.setVisibility(View.VISIBLE);
        binding.addressHintResultsLayout.setVisibility(View.GONE);
        binding.searchInput.setHint(R.string.hotel_search_by_address);
        binding.searchInput.setText("");

        searchAdapter.setResults(new ArrayList<>());
        Fragment_KeyboardKt.showKeyboard(this, null, binding.searchInput);

        analyticsManager.send("hotel_search_address");
    }

    private void show(List<Item> items) {
        savedItemAdapter.setItems(items);

        // Clearing the input here means a fresh list never shows a leftover query.
        binding.searchInput.setText(null);

        // With no saved hotels, the search area is fully usable. With at least one, it is dimmed
        // to 0.5 alpha and covered by the touch blocker.
        if (items.isEmpty()) {
            binding.changeHotelLayout.setVisibility(View.GONE);
            binding.noHotelsLayout.setVisibility(View.VISIBLE);

            binding.searchTouchBlocker.setVisibility(View.GONE);
            binding.searchLayout.setAlpha(1f);
        } else {
            binding.changeHotelLayout.setVisibility(View.VISIBLE);
            binding.noHotelsLayout.setVisibility(View.GONE);

            binding.searchTouchBlocker.setVisibility(View.VISIBLE);
            binding.searchLayout.setAlpha(0.5f);
        }

        binding.recyclerView.setAdapter(savedItemAdapter);
    }

    private void showError(@StringRes int errorMessageStringID) {
        Toast.makeText(getContext(), getText(errorMessageStringID), Toast.LENGTH_SHORT).show();
    }

    private void setupUI() {
        binding.recyclerView.addItemDecoration(new SpacingVerticalDecoration(getResources(), R.dimen.menu_item_spacing));
        binding.recyclerView.setClipToPadding(false);

        binding.goButton.setOnClickListener(view -> search());

        binding.noResultsLayout.setVisibility(View.GONE);
        binding.addressHintResultsLayout.setVisibility(View.GONE);

        // Network status is read once during setup and is not refreshed later in this class.
        binding.noInternetLayout.setVisibility(Utils.isNetworkAvailable(requireContext()) ? View.GONE : View.VISIBLE);

        binding.btnBookHotel.setOnClickListener(view -> CustomTabActivityHelper.openCustomTab(getActivity(), getString(R.string.book_hotel_url)));

        // INVISIBLE rather than GONE keeps the button's space, so the input doesn't shift when the
        // clear button appears.
        binding.clearButton.setVisibility(View.INVISIBLE);
        binding.addressHintLayout.setVisibility(View.GONE);
        binding.clearButton.setOnClickListener(view -> clear());

        binding.addressHintResultsLayout.setOnClickListener(view -> searchByAddress());
        binding.btnAddByAddress.setOnClickListener(view -> searchByAddress());

        binding.searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.noResultsLayout.setVisibility(View.GONE);
                // The clear button shows only while the input has at least one character.
                binding.clearButton.setVisibility((editable.length() > 0) ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // Any editor action runs the search, not only a specific IME action. Returning false lets
        // the system also apply its default handling for that action.
        binding.searchInput.setOnEditorActionListener((view, action, event) -> {
            search();
            return false;
        });
    }
}
