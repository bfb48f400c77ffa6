/*
 * Shows Item cards in a RecyclerView and narrows them by a case-insensitive query on name and
 * description. setItems keeps the full list and rebuilds the shown list from it, reapplying the
 * last query when one is set. filter always starts again from the full list, so queries never
 * compound. Card clicks and every filter outcome go to one ItemOnClickListener, and the
 * ImagesLoader is injected in the constructor before any row is bound.
 */
package com.prironor.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prironor.R;
import com.prironor.databinding.ItemItemCardBinding;
import com.prironor.di.DIHelper;
import com.prironor.managers.ImagesLoader;
import com.prironor.room.Item;
import com.prironor.utils.CurrencyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {
    @Inject ImagesLoader imagesLoader;
    /**
     * The rows actually shown; always a separate list from originalItems, so clearing it in filter
     * leaves the full list intact.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * The full unfiltered list, kept by reference as passed to setItems.
     */
    private List<Item> originalItems = new ArrayList<>();
    /**
     * Stored lowercased; empty means no filter is active.
     */
    private String currentFilter = "";
    private final ItemOnClickListener listener;
    private final int priceLabelColor;

    public ItemListAdapter(int priceLabelColor, ItemOnClickListener onClickListener) {
        DIHelper.getAppComponent().inject(this);
        this.priceLabelColor = priceLabelColor;
        listener = onClickListener;
    }

    /**
     * Example: with query "pi" active, a new list of three items goes through filter, so only the
     * matches show and onSearchApplied fires again.
     */
    public void setItems(List<Item> items) {
        this.originalItems = items;
        this.items = new ArrayList<>(items);
        if (TextUtils.isEmpty(currentFilter)) {
            notifyDataSetChanged();
        } else {
            filter(currentFilter);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemItemCardBinding binding = ItemItemCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.setup(items.get(position), listener, imagesLoader, priceLabelColor);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    
    public void filter(String query) {
        // Lowercasing with the default locale here and on each field makes the match
        // case-insensitive: "PIZ" finds "Pizza".
        currentFilter = query.toLowerCase(Locale.getDefault());

        items.clear();
        
        if (currentFilter.isEmpty()) {
            items.addAll(originalItems);
            // An empty query restores every item and reports no search, with hasResults true even
            // when the full list is empty.
            listener.onSearchApplied(false, true);
        } else {
            for (Item item : originalItems) {
                // A null description is skipped; the menu name is read without a null check.
                if (item.getMenuName().toLowerCase(Locale.getDefault()).contains(currentFilter) ||
                        (item.getDescription() != null && item.getDescription().toLowerCase(Locale.getDefault()).contains(currentFilter))) {
                    items.add(item);
                }
            }
            // hasResults tells the listener whether anything matched.
            listener.onSearchApplied(true, !items.isEmpty());
        }
        
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemItemCardBinding binding;

        public ItemViewHolder(ItemItemCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Every view set conditionally is reset on each bind, because holders are recycled between
         * items.
         */
        public void setup(Item item, ItemOnClickListener listener, ImagesLoader imagesLoader, int priceLabelColor) {
            binding.subtitle.setVisibility(View.GONE);
            binding.textPopular.setVisibility(item.isPopular() ? View.VISIBLE : View.GONE);

            if (item.getPrice() != null) {
                binding.textPrice.setVisibility(View.VISIBLE);
                // The shared currency formatter formats the price, which is then inserted into the
                // tickets_from_price string.
                String priceString = CurrencyUtils.INSTANCE.getCurrencyFormatter().format(item.getPrice());
                binding.textPrice.setText(binding.getRoot().getContext().getString(R.string.tickets_from_price, priceString));
            } else {
                binding.textPrice.setVisibility(View.GONE);
            }
            
            binding.title.setText(item.getMenuName());

            if (item.getImage() != null && item.getImage().getFileName() != null) {
                imagesLoader.loadInto(binding.imageView, item.getImage().getFileName());
            } else {
                // Clearing the drawable stops a recycled card from keeping the previous item's
                // image.
                binding.imageView.setImageDrawable(null);
            }

            // The transition name equals the item id that is also passed to onItemClick, so the
            // image can act as a shared-element view.
            ViewCompat.setTransitionName(binding.imageView, item.getItemId());
            itemView.setOnClickListener(v -> listener.onItemClick(item, binding.imageView, item.getItemId()));
        }
    }

    public interface ItemOnClickListener {
        void onItemClick(Item item, View transitionView, String itemId);
        void onSearchApplied(boolean isSearchApplied, boolean hasResults);
    }
}
