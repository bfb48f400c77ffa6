/*
 * Binds a fixed list of menu entries to grid cards. Each card shows the item's name, the one
 * background color passed in, and an icon, and a tap passes the bound item back to the caller's
 * lambda.
 */
package com.prironor.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prironor.api.models.ApiMenuContent
import com.prironor.databinding.ItemMenuGridBinding
import com.prironor.helpers.toBitmap

/**
 * The list is fixed when the adapter is built and nothing here tells the adapter about changes, so
 * showing different entries needs a new adapter.
 */
class MenuGridAdapter(private val items: List<ApiMenuContent>, private val color: Int, private val onClick: (ApiMenuContent) -> Unit) :
    RecyclerView.Adapter<MenuGridAdapter.ItemViewHolder>() {

    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ItemMenuGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], color, onClick)
    }

    class ItemViewHolder(val binding: ItemMenuGridBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ApiMenuContent, color: Int, onClick: (ApiMenuContent) -> Unit) {
            binding.cardTitle.text = item.name
            // Every card uses the same color, given once for the whole adapter.
            binding.cardView.setCardBackgroundColor(color)
            // A null, empty or undecodable iconData falls back to the bundled icon resource;
            // otherwise the icon is decoded from the base64 string.
            val iconBitmap = item.iconData?.toBitmap()
            if (iconBitmap == null) binding.icon.setImageResource(item.icon)
            else binding.icon.setImageBitmap(iconBitmap)
            // The listener is replaced on every bind, so a recycled card reports the item it shows
            // now rather than the one it showed before.
            binding.root.setOnClickListener { onClick(item) }
        }
    }
}
