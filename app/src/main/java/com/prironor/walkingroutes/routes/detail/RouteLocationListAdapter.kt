/*
 * Shows the ordered items of a route as rows with a title, an order number, an optional image and,
 * when allowed, a click handler. Assigning itemPreviews submits its items, and the diff matches
 * rows by itemId but always rebinds them. Each bind reads itemPreviews.clickable at that moment,
 * so the flag and the list arrive through the same assignment. The image loader is injected in the
 * constructor, before any row can be bound.
 */
package com.prironor.walkingroutes.routes.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prironor.databinding.ItemRouteLocationBinding
import com.prironor.di.DIHelper
import com.prironor.extensions.addForegroundRipple
import com.prironor.managers.ImagesLoader
import com.prironor.room.Route
import com.prironor.walkingroutes.model.ItemWithOrder
import com.prironor.walkingroutes.model.RouteItemPreviews
import javax.inject.Inject
import kotlin.properties.Delegates

class RouteLocationListAdapter(
    private val onRouteItemClick: (route: ItemWithOrder) -> Unit
) :
    ListAdapter<ItemWithOrder, RouteLocationListAdapter.ItemViewHolder>(RouteLocationDiffCallback()) {

    @Inject
    lateinit var imagesLoader: ImagesLoader

    init {
        DIHelper.getAppComponent().inject(this)
    }

    interface Listener {
        fun onClick(route: Route)
    }

    class ItemViewHolder(val binding: ItemRouteLocationBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class RouteLocationDiffCallback : DiffUtil.ItemCallback<ItemWithOrder>() {
        override fun areItemsTheSame(old: ItemWithOrder, new: ItemWithOrder) =
            old.item.itemId == new.item.itemId

        /**
         * Always false, so a row matched by itemId is rebound by the diff: whether it is clickable
         * comes from RouteItemPreviews, not from the item.
         */
        override fun areContentsTheSame(
            old: ItemWithOrder,
            new: ItemWithOrder
        ) = false

    }

    /**
     * Every assignment calls submitList, and because areContentsTheSame returns false, rows kept
     * by itemId are rebound and pick up a changed clickable flag.
     */
    var itemPreviews: RouteItemPreviews by Delegates.observable(RouteItemPreviews.EMPTY) { _, _, previews ->
        submitList(previews.items)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder = ItemViewHolder(
        ItemRouteLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.binding.apply {
            title.text = item.item.name
            order.text = String.format("%d", item.order)
            item.item.image?.fileName?.let {
                imagesLoader.loadInto(imageView, it)
            } ?: run {
                imageView.setImageDrawable(null)
            }
            // Both branches set the listener and the foreground, because a reused holder may still
            // carry the other state.
            if (itemPreviews.clickable) {
                root.setOnClickListener { onRouteItemClick(item) }
                root.addForegroundRipple()
            } else {
                root.setOnClickListener(null)
                root.foreground = null
            }
        }
    }

    override fun getItemCount() = currentList.size

}
