/*
 * Builds a two-section list: section 0 holds map-item search results and section 1 the map
 * categories, with headers and no footers. setSearchResults and setNoSearchResults flip the
 * hasSearchResults flag. That flag decides whether section 0 gets a title and whether an empty
 * result list still shows a single "add place" row. Row taps go to the CategoryPicker given to
 * setCallback, which must be set before any tap; category taps also send an analytics event.
 */
package com.prironor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prironor.R;
import com.prironor.databinding.ItemMapCategoryBinding;
import com.prironor.databinding.ViewSearchHeaderBinding;
import com.prironor.helpers.ImageView_Base64Kt;
import com.prironor.managers.AnalyticsManagerImpl;
import com.prironor.room.MapCategory;
import com.prironor.room.dto.MapItemDto;
import com.prironor.views.category.CategoryPicker;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterSectionAdapter extends SectionedRecyclerViewAdapter<HeaderViewHolder, SearchFilterSectionAdapter.ViewHolder, FooterViewHolder> {
    private final Context mContext;
    private List<MapItemDto> mSearchResults;
    private List<MapCategory> mCategories;
    private CategoryPicker mCategoryPickedCallback;
    // true once a search has delivered results (possibly an empty list)
    private boolean hasSearchResults = false;

    /**
     * Both lists must be non-null, since row counts call size on them before any setter runs.
     */
    public SearchFilterSectionAdapter(Context context, List<MapItemDto> searchResults, List<MapCategory> categories){
        this.mContext = context;
        this.mSearchResults = searchResults;
        this.mCategories = categories;
    }

    public void setSearchResults(List<MapItemDto> searchResults) {
        hasSearchResults = true;
        this.mSearchResults = searchResults;
        notifyDataSetChanged();
    }

    /**
     * Clears both the results and the flag, so section 0 has no rows and an empty header title.
     */
    public void setNoSearchResults(){
        hasSearchResults = false;
        this.mSearchResults = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so new categories appear only after some other change triggers
     * a rebind.
     */
    public void setCategories(List<MapCategory> categories) {
        this.mCategories = categories;
    }

    public void setCallback(CategoryPicker callback) {
        mCategoryPickedCallback = callback;
    }

    @Override
    protected int getSectionCount() {
        return 2;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Example for section 0: three results give 3 rows; no results after setSearchResults give
        // 1; no results after setNoSearchResults give 0.
        switch(section){
            case 0:
                // an empty search result still shows a single "add place" row
                return Math.max(mSearchResults.size(), mSearchResults.isEmpty() && hasSearchResults ? 1 : 0);
            case 1:
                return mCategories.size();
            default:
                return 0;
        }
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, so the footer bind method below is left empty.
        return false;
    }

    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        ViewSearchHeaderBinding binding = ViewSearchHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HeaderViewHolder(binding);
    }

    @Override
    protected FooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        ViewSearchHeaderBinding binding = ViewSearchHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FooterViewHolder(binding);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ItemMapCategoryBinding binding = ItemMapCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int section) {
        holder.render(getSectionHeaderTitle(section));
    }

    @Override
    protected void onBindSectionFooterViewHolder(FooterViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int section, int position) {
        if(section == 0){
            // An empty list reaches this point only when hasSearchResults is true, because
            // otherwise section 0 has no rows.
            if(mSearchResults.isEmpty()) {
                holder.binding.textTitle.setText(R.string.add_place);
                holder.binding.circleView.setColor(ContextCompat.getColor(mContext, R.color.tan_brown));
                holder.binding.imageView.setImageResource(R.drawable.icon_category_add);
                holder.binding.getRoot().setOnClickListener(v -> mCategoryPickedCallback.onAddPlaceClick());
            } else{
                // position counts from the start of the section, so it indexes mSearchResults
                // directly.
                MapItemDto searchResult  = mSearchResults.get(position);
                holder.binding.textTitle.setText(searchResult.getItem().getName());
                // The priority category may be null; setColorAndIcon then shows the generic
                // all-categories look.
                setColorAndIcon(holder, searchResult.getPriorityCategory());
                holder.binding.getRoot().setOnClickListener(v -> mCategoryPickedCallback.selectSearchResult(searchResult));
            }
        } else{
            final MapCategory category = mCategories.get(position);
            holder.binding.textTitle.setText(category.getName());
            setColorAndIcon(holder, category);
            // The lambda captures this row's category, so each recycled row's listener is replaced
            // on every bind.
            holder.binding.getRoot().setOnClickListener(v -> {
                mCategoryPickedCallback.setCategory(category);
                // A new analytics manager is created from the adapter's context on each tap.
                AnalyticsManagerImpl analyticsManager = new AnalyticsManagerImpl(mContext);
                analyticsManager.sendCategorySelected(category);
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemMapCategoryBinding binding;
        ViewHolder(ItemMapCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private String getSectionHeaderTitle(int section){
        switch (section){
            case 0:
                // The title is empty only while there are no results and no search has delivered;
                // an empty search result still shows the heading above the add-place row.
                return (mSearchResults.isEmpty() && !hasSearchResults) ? "" : mContext.getString(R.string.search_results);
            case 1:
                return mContext.getString(R.string.filter_on_map);
            default:
                return "";
        }
    }

    /**
     * A null category falls back to light gray with the all-categories icon; otherwise the
     * category's parsed color and its own icon are used.
     */
    private void setColorAndIcon(SearchFilterSectionAdapter.ViewHolder holder, MapCategory category){
        if(category == null){
            holder.binding.circleView.setColor(ContextCompat.getColor(mContext, R.color.grey_light));
            holder.binding.imageView.setImageResource(R.drawable.icon_category_all);
        } else{
            holder.binding.circleView.setColor(category.getParsedColor());
            ImageView_Base64Kt.setMapCategoryIcon(holder.binding.imageView, category);
        }
    }
}
