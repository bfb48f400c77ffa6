/*
 * Collapsible picker that shows the current choice in a SelectedCategoryView and expands into a
 * search field above a list driven by SearchFilterSectionAdapter. setData passes the categories to
 * the adapter and preselects the "erics-tip" category, or the first one if none matches. Choices
 * go out through the AdapterItemSelected callback, while CategoryPickerListener only hears that
 * the dropdown opened. Collapsing restores the last category when neither a category nor search
 * text is showing. While the view is attached, a SHOW_TIPS notification selects the tips category.
 */
package com.prironor.views.category;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prironor.adapters.SearchFilterSectionAdapter;
import com.prironor.databinding.ViewCategoryPickerBinding;
import com.prironor.di.DIHelper;
import com.prironor.events.NotificationCenter;
import com.prironor.events.NotificationType;
import com.prironor.room.MapCategory;
import com.prironor.room.dto.MapItemDto;

import java.util.Collections;
import java.util.List;

public class CategoryPicker extends FrameLayout {

    private final ViewCategoryPickerBinding binding;

    /**
     * Receives the user's choices; it is set through onCategorySelected.
     */
    public interface AdapterItemSelected {
        void onSearchResultSelected(MapItemDto selected, String text);

        void onAddPlaceSelected();

        void onCategorySelected(MapCategory selected);
    }

    /**
     * Null until onCategorySelected is called; setCategory and onAddPlaceClick skip notifying
     * while it is null.
     */
    private AdapterItemSelected categorySelected;

    private SearchFilterSectionAdapter listAdapter;
    /**
     * Always the empty immutable list; it only seeds the adapter's search results when setData
     * first builds the adapter.
     */
    private final List<MapItemDto> results = Collections.emptyList();

    public CategoryPicker(Context context) {
        super(context);
        binding = ViewCategoryPickerBinding.inflate(LayoutInflater.from(context), this);
        init();
    }

    public CategoryPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewCategoryPickerBinding.inflate(LayoutInflater.from(context), this);
        init();
    }

    private CategoryPickerListener listener;
    /**
     * Category last applied by selectCategory; hideCategoriesList shows it again when the
     * collapsed view shows no category and the search is empty.
     */
    private MapCategory lastSelectedCategory;

    /**
     * On SHOW_TIPS, selects tipsCategory. Before setData has supplied categories this is null, and
     * setCategory ignores it. Registered only while the picker is attached to a window.
     */
    private final BroadcastReceiver showTipsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setCategory(tipsCategory);
        }
    };
    /**
     * Chosen by setData: the category whose slug matches ERICS_TIP_SLUG, or else the list's first
     * entry.
     */
    private MapCategory tipsCategory;
    public static final String ERICS_TIP_SLUG = "erics-tip";

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.addObserver(getContext(), NotificationType.SHOW_TIPS, showTipsReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        NotificationCenter.removeObserver(getContext(), showTipsReceiver);
        super.onDetachedFromWindow();
    }

    /**
     * Starts collapsed; tapping the selected category expands the list, and a clear tap on an
     * empty search field collapses it again.
     */
    public void init() {
        binding.expandedView.setVisibility(View.GONE);
        binding.categoriesList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.categoriesList.setClipToOutline(true);
        binding.contentView.setClipToOutline(true);
        binding.selectedCategory.setOnClickListener(view -> showCategoriesList());

        binding.searchView.setClipToOutline(true);
        binding.searchView.setListener(() -> hideCategoriesList());
        binding.contentView.setLayoutTransition(new LayoutTransition());
    }

    public void setListener(CategoryPickerListener listener) {
        this.listener = listener;
    }

    public void onAddPlaceClick() {
        if (categorySelected != null) {
            categorySelected.onAddPlaceSelected();
        }
        hideCategoriesList();
    }

    /**
     * Unlike selectCategory, this also reports the choice to the AdapterItemSelected callback;
     * null is ignored.
     */
    public void setCategory(MapCategory category) {
        if (category == null) return;
        selectCategory(category);
        if (categorySelected != null) {
            categorySelected.onCategorySelected(category);
        }
    }

    public void selectCategory(MapCategory category) {
        if (category == null) return;
        // Clearing the field makes SearchView post an empty SEARCH_CHANGED when it held text.
        binding.searchView.clearText();
        binding.selectedCategory.setCategory(category);
        lastSelectedCategory = category;
        hideCategoriesList();
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            binding.selectedCategory.setLoading();
        } else {
            binding.selectedCategory.setNotLoading();
        }
    }

    /**
     * The result's name is shown and the list collapsed before the callback runs; the callback
     * still gets the typed text because collapsing does not clear the field.
     */
    public void selectSearchResult(MapItemDto selected) {
        setSearchResult(selected);
        hideCategoriesList();
        categorySelected.onSearchResultSelected(selected, binding.searchView.getText());
    }

    public void setSearchResult(MapItemDto selected) {
        // Marks the collapsed view as showing no category, which hideCategoriesList uses to decide
        // whether to restore lastSelectedCategory.
        binding.selectedCategory.setSearch(selected.getItem().getName(), selected.getPriorityCategory());
    }

    public void searchResultsEmpty() {
        binding.searchView.clearText();
        if (listAdapter != null) {
            listAdapter.setNoSearchResults();
        }
    }

    public void setSearchResults(List<MapItemDto> results) {
        // Ignored until setData has created the adapter, and ignored for a null list.
        if (listAdapter != null && results != null) {
            listAdapter.setSearchResults(results);
        }
    }

    public void setData(List<MapCategory> datasource) {
        // datasource must not be null; an empty list skips preselection and keeps any earlier
        // tipsCategory.
        if (datasource.size() > 0) {
            tipsCategory = getEricTipsCategory(datasource);
            selectCategory(tipsCategory);
        }

        // The adapter is built once; later calls only swap its categories.
        if (listAdapter == null) {
            listAdapter = new SearchFilterSectionAdapter(getContext(), results, datasource);
            binding.categoriesList.setAdapter(listAdapter);
        } else {
            listAdapter.setCategories(datasource);
        }
        listAdapter.setCallback(this);
    }

    public void showCategoriesList() {
        if (listener != null) {
            listener.onDropdownOpened();
        }
        // Logs "map_search_open" on every call, even if the list is already open.
        DIHelper.getAppComponent().analyticsManager().send("map_search_open");
        binding.expandedView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the collapsed row's space in the layout.
        binding.selectedCategory.setVisibility(View.INVISIBLE);
        showOverlayView();
    }

    private View overlayView;

    public void setOverlayView(View overlayView) {
        this.overlayView = overlayView;
    }

    private void showOverlayView() {
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    private void hideOverlayView() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }

    public void hideCategoriesList() {
        // Example: after setSearchResult the flag is false; if the user then erases the query and
        // the list closes, lastSelectedCategory is shown again and reported to the callback.
        if (!binding.selectedCategory.hasCategorySelected() && binding.searchView.getText().isEmpty()) {
            if (lastSelectedCategory != null) {
                binding.selectedCategory.setCategory(lastSelectedCategory);
                categorySelected.onCategorySelected(lastSelectedCategory);
            }
        }
        binding.searchView.resignKeyboard();
        binding.expandedView.setVisibility(View.GONE);
        binding.selectedCategory.setVisibility(View.VISIBLE);
        hideOverlayView();
    }

    public void onCategorySelected(AdapterItemSelected categorySelected) {
        this.categorySelected = categorySelected;
    }

    private MapCategory getEricTipsCategory(List<MapCategory> categories) {
        for (MapCategory category : categories) {
            if (ERICS_TIP_SLUG.equalsIgnoreCase(category.getSlug())) {
                return category;
            }
        }
        // Fallback when no slug matches; setData calls this only with a non-empty list, so get(0)
        // has an element.
        return categories.get(0);
    }

}
