/*
 * Collapsed face of the category picker: a title, a colored circle with an icon, and a progress
 * bar hidden at start. It shows either a category (setCategory) or a search label (setSearchTitle,
 * setSearch), and hasCategorySelected records which of the two was shown last, which
 * CategoryPicker reads when it collapses.
 */
package com.prironor.views.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.prironor.R;
import com.prironor.databinding.ViewCategoryBinding;
import com.prironor.helpers.ImageView_Base64Kt;
import com.prironor.room.MapCategory;

public class SelectedCategoryView extends LinearLayout {

    private final ViewCategoryBinding binding;

    /**
     * True until a search label is shown; only setCategory sets it back to true.
     */
    private boolean hasCategorySelected = true;

    public SelectedCategoryView(Context context) {
        super(context);
        binding = ViewCategoryBinding.inflate(LayoutInflater.from(context), this);
        init();
    }

    public SelectedCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewCategoryBinding.inflate(LayoutInflater.from(context), this);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        binding.progressBar.setVisibility(GONE);
    }

    /**
     * Search label with the "all" color and icon; it counts as no category selected.
     */
    public void setSearchTitle(String title) {
        binding.textTitleSelected.setText(title);
        binding.circleViewSelected.setColor(ContextCompat.getColor(getContext(), R.color.category_all));
        binding.imageViewSelected.setImageResource(R.drawable.icon_category_all);
        hasCategorySelected = false;
    }

    public void setSearch(String title, MapCategory category) {
        binding.textTitleSelected.setText(title);
        // Without a priority category, the result falls back to the same "all" look as
        // setSearchTitle.
        if (category != null) {
            binding.circleViewSelected.setColor(category.getParsedColor());
            ImageView_Base64Kt.setMapCategoryIcon(binding.imageViewSelected, category);
        } else {
            binding.circleViewSelected.setColor(ContextCompat.getColor(getContext(), R.color.category_all));
            binding.imageViewSelected.setImageResource(R.drawable.icon_category_all);
        }
        hasCategorySelected = false;
    }

    /**
     * category must not be null; its name, parsed color and icon fill the row.
     */
    public void setCategory(MapCategory category) {

        binding.textTitleSelected.setText(category.getName());
        binding.circleViewSelected.setColor(category.getParsedColor());
        ImageView_Base64Kt.setMapCategoryIcon(binding.imageViewSelected, category);
        hasCategorySelected = true;
    }

    public boolean hasCategorySelected() {
        return hasCategorySelected;
    }

    /**
     * The progress bar, set to GONE in init, is toggled only through these two methods.
     */
    public void setLoading() {
        binding.progressBar.show();
    }

    public void setNotLoading() {
        binding.progressBar.hide();
    }
}
