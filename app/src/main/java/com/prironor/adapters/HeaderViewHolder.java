/*
 * Holds a section header row whose title starts hidden and keeps the layout's default color,
 * unlike the footer holder, which tints it gray.
 */
package com.prironor.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prironor.databinding.ViewSearchHeaderBinding;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    protected ViewSearchHeaderBinding binding;

    public HeaderViewHolder(ViewSearchHeaderBinding binding){
        super(binding.getRoot());
        this.binding = binding;
        binding.titleText.setVisibility(View.GONE);
    }

    /**
     * The title must not be null; an empty string, which SearchFilterSectionAdapter passes before
     * any search, hides the title.
     */
    public void render(String title) {
        if(title.isEmpty()){
            binding.titleText.setVisibility(View.GONE);
        } else{
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(title);
        }
    }
}
