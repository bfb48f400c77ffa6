/*
 * Shows menu entries as cards that are each about half as wide as the attached RecyclerView.
 * Assigning `items` refreshes the whole list. The RecyclerView reference is kept on attach and
 * cleared on detach, and the card width is computed lazily from it on the first bind. Images are
 * loaded through a loader injected in `init`, before any view holder is created.
 */
package com.prironor.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R
import com.prironor.api.models.ApiMenuContent
import com.prironor.databinding.ItemMenuHorizontalBinding
import com.prironor.di.DIHelper
import com.prironor.managers.ImagesLoader
import javax.inject.Inject
import kotlin.properties.Delegates

class MenuHorizontalAdapter(private val onClick: (ApiMenuContent) -> Unit) :
    RecyclerView.Adapter<MenuHorizontalAdapter.ItemViewHolder>() {

    @Inject lateinit var imagesLoader: ImagesLoader

    var recyclerView: RecyclerView? = null

    init {
        DIHelper.getAppComponent().inject(this)
    }

    /**
     * Any assignment redraws every row, even an equal list, because the observer ignores the old
     * and new values.
     */
    var items: List<ApiMenuContent> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemMenuHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            imagesLoader
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], itemWidth, onClick)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    // Two items per row, fitted between the activity padding and the item spacing
    private val itemWidth by lazy {
        // This is computed once, on the first bind, and then kept. If the RecyclerView is not yet
        // attached or measured at that point, the width stays 0 (or only subtracts spacing) for
        // the rest of the adapter's life. For example, with a measured width of 1080 px, padding
        // of 16 px and spacing of 8 px, the width is (1080 - 32) / 2 - 4 = 520.
        val gap = recyclerView?.resources?.getDimension(R.dimen.base_activity_padding) ?: 0f
        val screenWidth = recyclerView?.measuredWidth ?: 0
        recyclerView?.resources?.let { ((screenWidth - gap * 2) / 2 - it.getDimension(R.dimen.menu_item_spacing) / 2).toInt() } ?: 0
    }

    class ItemViewHolder(val binding: ItemMenuHorizontalBinding, val imagesLoader: ImagesLoader) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ApiMenuContent, width: Int, onClick: (ApiMenuContent) -> Unit) {
            binding.cardTitle.text = item.name
            // Clearing the image when there is no iconData stops a recycled card from showing the
            // previous item's picture.
            if (item.iconData != null) imagesLoader.loadInto(binding.imageView, item.iconData)
            else binding.imageView.setImageDrawable(null)
            // The item id serves as the image's transition name.
            ViewCompat.setTransitionName(binding.imageView, item.id)
            binding.root.setOnClickListener { onClick(item) }
            binding.root.layoutParams.width = width
        }
    }
}
