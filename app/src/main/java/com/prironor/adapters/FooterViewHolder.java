/*
 * Holds a section footer row built from the same search-header layout as the header; its title is
 * tinted dark gray and stays hidden until render gets a non-empty title.
 */
package com.prironor.adapters;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prironor.R;
import com.prironor.databinding.ViewSearchHeaderBinding;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    protected ViewSearchHeaderBinding binding;

    public FooterViewHolder(ViewSearchHeaderBinding binding){
        super(binding.getRoot());
        this.binding = binding;
        binding.titleText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.gray_dark));
        binding.titleText.setVisibility(View.GONE);
    }

    /**
     * The title must not be null, since isEmpty is called on it; an empty string hides the text so
     * the row collapses instead of showing a blank line.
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
