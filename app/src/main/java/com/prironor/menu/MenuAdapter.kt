/*
 * Renders a vertical list of menu sections, where each row is a horizontally scrolling strip, a
 * two-column grid or a banner card. getItemViewType maps each section to a view type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder checks that the section
 * and holder fit before binding. Clicks go back to the three constructor callbacks. Clicks in a
 * horizontal row first save that row's first visible item, and the row scrolls back to it on its
 * next bind.
 */
package com.prironor.menu

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R
import com.prironor.api.models.ApiMenuContent
import com.prironor.api.models.ApiMenuSection
import com.prironor.databinding.ItemMenuBannerBinding
import com.prironor.databinding.ItemMenuRecylerViewBinding
import com.prironor.menu.banner.BannerSection
import com.prironor.views.GridDecoration
import com.prironor.views.ItemSnapHelper
import com.prironor.views.SpacingEndBottomDecoration
import com.squareup.picasso.Picasso
import kotlin.properties.Delegates

/** An adapter for menu sections */
class MenuAdapter(
    private val onClick: (menu: ApiMenuSection, button: ApiMenuContent) -> Unit,
    private val onAllClick: (section: ApiMenuSection) -> Unit,
    private val onBannerClick: (banner: BannerSection) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment redraws all rows through notifyDataSetChanged, even when the new list
     * equals the old one, since there is no diffing.
     */
    var sections: List<MenuSection> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    // Horizontal scroll position of each list row, keyed by adapter position
    private val positionList = SparseIntArray()

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder matches; any other code
     * throws there.
     */
    companion object {
        const val HORIZONTAL = 1
        const val GRID = 2
        const val BANNER = 3

        // Column count for grid rows, which is also the span the odd last grid item takes.
        const val COLUMN_COUNT = 2
    }

    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        HORIZONTAL -> ListViewHolder(
            ItemMenuRecylerViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        GRID -> GridViewHolder(
            ItemMenuRecylerViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        BANNER -> BannerViewHolder(
            ItemMenuBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        else -> throw IllegalStateException("Unknown view type: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]

        when (section) {
            is MenuSection.Api -> when (holder) {
                is ListViewHolder -> {
                    // Local wrapper that captures this holder, so the row's scroll position is
                    // saved before the outer callback runs and can be restored when the row is
                    // rebound.
                    fun handleClick(menu: ApiMenuSection, button: ApiMenuContent) {
                        storePosition(holder)
                        onClick(menu, button)
                    }

                    fun handleAllClick(section: ApiMenuSection) {
                        storePosition(holder)
                        onAllClick(section)
                    }

                    holder.bind(section.section, ::handleClick, ::handleAllClick)

                    // A row that never saved a position defaults to 0 and starts at its first
                    // item. The check skips negative values such as RecyclerView.NO_POSITION (-1),
                    // which findFirstVisibleItemPosition gives for an empty strip. The map is
                    // keyed by index, so a saved offset applies to whatever section sits at that
                    // index.
                    val pos = positionList.get(position, 0)
                    if (pos >= 0) {
                        holder.layoutManager.scrollToPositionWithOffset(pos, 0)
                    }
                }
                is GridViewHolder -> {
                    // Grid rows don't scroll sideways, so their clicks are forwarded without
                    // saving a position.
                    fun handleClick(menu: ApiMenuSection, button: ApiMenuContent) {
                        onClick(menu, button)
                    }

                    fun handleAllClick(section: ApiMenuSection) {
                        onAllClick(section)
                    }

                    holder.bind(section.section, ::handleClick, ::handleAllClick)
                }
                else -> throw IllegalStateException("View holder type not registered for MenuSection.Api")
            }

            is MenuSection.RemoteConfig -> when (holder) {
                is BannerViewHolder -> {
                    fun handleBannerClick(banner: BannerSection) {
                        onBannerClick(banner)
                    }

                    holder.bind(section.banner, ::handleBannerClick)
                }
                else -> throw IllegalStateException("View holder type not registered for MenuSection.RemoteConfig")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (val section = sections[position]) {
            is MenuSection.Api -> {
                // Only the exact type "SINGLE" gives a horizontal strip, and any other value gives
                // a grid.
                if (section.section.type == "SINGLE") HORIZONTAL else GRID
            }
            is MenuSection.RemoteConfig -> BANNER
        }
    }

    private fun storePosition(viewHolder: RecyclerView.ViewHolder) {
        // The key is the holder's current index in this adapter, which matches the position that
        // onBindViewHolder reads back.
        val key = viewHolder.bindingAdapterPosition

        (viewHolder as? ListViewHolder)?.let {
            val position = it.layoutManager.findFirstVisibleItemPosition()
            positionList.put(key, position)
        }
    }

    class GridViewHolder(
        val binding: ItemMenuRecylerViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each bind builds a new layout manager and a new inner adapter, so a recycled grid holder
         * keeps no items or callbacks from an earlier section.
         */
        fun bind(
            item: ApiMenuSection,
            onClick: (section: ApiMenuSection, button: ApiMenuContent) -> Unit,
            onAllClick: (section: ApiMenuSection) -> Unit
        ) = binding.run {
            val context = root.context

            title.text = item.name

            viewAll.visibility = if (item.viewAllEnabled) View.VISIBLE else View.GONE
            viewAll.text = item.viewAllText ?: context.getString(R.string.view_all)
            viewAll.setOnClickListener { onAllClick(item) }

            val gridLayoutManager =
                GridLayoutManager(context, COLUMN_COUNT).apply {
                    // Spans the last item across both columns when the count is odd. With 5
                    // buttons, positions 0 to 3 take one column each and fill two rows, and
                    // position 4 takes 2 and fills the third row alone. With 4 buttons, every item
                    // spans 1.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // A span of 1 is used while no adapter is attached yet.
                            val adapter = binding.recyclerView.adapter ?: return 1

                            return when (position) {
                                adapter.itemCount - 1 -> if (adapter.itemCount % 2 == 1) 2 else 1
                                else -> 1
                            }
                        }
                    }
                }

            // Holders are reused and bind runs many times, so the decoration is added only once;
            // adding it on each bind would stack the spacing.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(GridDecoration(context))
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = MenuGridAdapter(
                items = item.buttons ?: emptyList(),
                color = item.colorInt,
                onClick = { button -> onClick(item, button) }
            )
        }
    }

    /**
     * Sets up its inner list once in init, so bind only swaps the items, the section and the click
     * callback.
     */
    class ListViewHolder(
        val binding: ItemMenuRecylerViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val recyclerView: RecyclerView = binding.recyclerView
        /**
         * The click lambda reads onClick and item when a tap happens, so it always uses the latest
         * bind. Before the first bind, onClick is null and a tap does nothing.
         */
        val adapter: MenuHorizontalAdapter by lazy {
            MenuHorizontalAdapter { button ->
                onClick?.invoke(item, button)
            }
        }

        /**
         * This must be declared above the init block, which uses it.
         */
        val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

        lateinit var item: ApiMenuSection

        init {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(SpacingEndBottomDecoration(recyclerView.context.resources))
            // Snaps the horizontal strip to item boundaries after a fling.
            ItemSnapHelper().attachToRecyclerView(recyclerView)
        }

        var onClick: ((menu: ApiMenuSection, button: ApiMenuContent) -> Unit)? = null

        fun bind(
            item: ApiMenuSection,
            onClick: (menu: ApiMenuSection, button: ApiMenuContent) -> Unit,
            onAllClick: (section: ApiMenuSection) -> Unit
        ) = binding.run {
            // These are saved on the holder because the lazily built inner adapter reads them on
            // each click.
            this@ListViewHolder.onClick = onClick
            this@ListViewHolder.item = item

            title.text = item.name

            adapter.items = item.buttons ?: emptyList()

            viewAll.setOnClickListener { onAllClick(item) }
        }
    }

    class BannerViewHolder(
        val binding: ItemMenuBannerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: BannerSection,
            onClick: (banner: BannerSection) -> Unit
        ): Unit = with(binding) {
            title.text = item.title

            // Picasso loads the image asynchronously into bannerImage.
            Picasso.get()
                .load(item.image)
                .into(bannerImage)

            // The whole card takes the click, not just the image.
            cardView.setOnClickListener { onClick(item) }
        }

    }
}
