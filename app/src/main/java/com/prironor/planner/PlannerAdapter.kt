/*
 * Shows a planner list in a RecyclerView that mixes date header rows with trip item cards.
 * Assigning dataSource sets every trip item's isPlannable flag from datesAdded, replaces the
 * adapter's list and redraws all rows. getItemViewType maps each entry to one of two view types,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. Card clicks,
 * edit presses and booking presses are passed to the constructor callbacks.
 */
package com.prironor.planner

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R
import com.prironor.databinding.ItemFavoriteCardBinding
import com.prironor.databinding.ItemMyTripHeaderBinding
import com.prironor.managers.ImagesLoader
import com.prironor.room.Item
import com.prironor.room.Ticket
import com.prironor.views.CategoryIconDrawable
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.properties.Delegates

/**
 * The callbacks are only invoked from click listeners set during binding; onItemClick also
 * receives the card's image view.
 */
class PlannerAdapter(
    private val imagesLoader: ImagesLoader,
    private val onItemClick: (TripItem, View) -> Unit,
    private val onEditClick: (TripItem) -> Unit,
    private val onBookClick: (Ticket) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_CELL = 0
        private const val TYPE_HEADER = 1
    }

    /**
     * The list read by every adapter callback; the dataSource observer clears it before adding, so
     * after each assignment it holds exactly that source's entries.
     */
    var items: MutableList<PlannerAdapterItem> = mutableListOf()
    /**
     * The observer runs after every assignment, even of an equal value, but not for this initial
     * empty source, so items stays empty until the first assignment.
     */
    var dataSource: DataSource by Delegates.observable(
        DataSource(
            emptyList(),
            false
        )
    ) { _, _, source ->
        source.adapterItems.map { item ->
            if (item is PlannerAdapterItem.PlannerItem) {
                // This changes the TripItem objects in place, so the flag is visible through every
                // reference to those instances, not only through this adapter.
                item.tripItem.isPlannable = source.datesAdded
            }
        }

        items.clear()
        items.addAll(source.adapterItems)
        // Full refresh with no diffing: every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * The when needs no else branch because PlannerAdapterItem has exactly these two subtypes.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is PlannerAdapterItem.PlannerItem -> TYPE_CELL
            is PlannerAdapterItem.DateHeader -> TYPE_HEADER
        }

    override fun getItemCount(): Int =
        items.size

    /**
     * viewType only comes from getItemViewType, so the else branch is reached only if these two
     * mappings stop matching.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_CELL -> {
                val binding =
                    ItemFavoriteCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TripItemViewHolder(binding)
            }
            TYPE_HEADER -> {
                val binding =
                    ItemMyTripHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DateHeaderViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown view type $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is TripItemViewHolder -> {
                // The cast holds because a TripItemViewHolder is only created for TYPE_CELL, which
                // getItemViewType returns only for a PlannerItem.
                val tripItem = (item as PlannerAdapterItem.PlannerItem).tripItem

                holder.binding.apply {
                    title.text = tripItem.getTitle()

                    // Rows are recycled, so visibility is set on every path: a null or blank
                    // subtitle hides the address, otherwise it is shown with the text.
                    tripItem.subtitle(address.resources)?.let {
                        if (it.isNotBlank()) {
                            address.text = it
                            address.visibility = View.VISIBLE
                        } else {
                            address.visibility = View.GONE
                        }
                    } ?: run {
                        address.visibility = View.GONE
                    }
                    // The icon resource goes on the left side; 0 leaves the other three sides
                    // without a drawable.
                    address.setCompoundDrawablesWithIntrinsicBounds(tripItem.getIcon(), 0, 0, 0)

                    tripItem.getImage()?.let {
                        imagesLoader.loadInto(imageView, it)
                        // The transition name is the item id, giving the image a distinct name for
                        // a shared-element transition.
                        ViewCompat.setTransitionName(imageView, tripItem.getId())
                    } ?: run {
                        // Without an image, a fixed placeholder drawable is shown.
                        imageView.setImageResource(R.drawable.splash_screen_bottom)
                    }

                    root.setOnClickListener {
                        onItemClick(tripItem, imageView)
                    }
                    editButton.setOnClickListener {
                        onEditClick(tripItem)
                    }

                    // For a normal item, exactly one of icon and bookHereButton is visible; a
                    // route item hides both. The trailing let makes this when an expression, so
                    // the compiler requires every TripItem subtype to be covered.
                    when (tripItem) {
                        is TripItem.NormalItem -> {
                            tripItem.ticket?.let { ticket ->
                                icon.isVisible = false
                                bookHereButton.isVisible = true
                                bookHereButton.setOnClickListener {
                                    onBookClick(ticket)
                                }
                            } ?: run {
                                // Without a ticket the card shows a category icon: the priority
                                // category if one exists, else the all-categories icon in a fixed
                                // colour.
                                tripItem.mapItem.getPriorityCategory()?.let { category ->
                                    val drawable = CategoryIconDrawable(
                                        category,
                                        imageView.context
                                    )
                                    icon.setImageDrawable(drawable)
                                } ?: run {
                                    val drawable = CategoryIconDrawable(
                                        R.drawable.icon_category_all,
                                        Color.parseColor("#C84B98"),
                                        imageView.context
                                    )
                                    icon.setImageDrawable(drawable)
                                }

                                icon.isVisible = true
                                bookHereButton.isVisible = false
                            }
                        }
                        is TripItem.RouteItem -> {
                            icon.isVisible = false
                            bookHereButton.isVisible = false
                        }
                    }.let { }
                }
            }
            is DateHeaderViewHolder -> {
                val dateItem = item as PlannerAdapterItem.DateHeader

                holder.binding.apply {
                    // The full localized date style uses the default locale; the day number is
                    // shown as plain digits, e.g. 3 shows "3".
                    date.text = dateItem.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
                    dayOfTrip.text = dateItem.day.toString()
                }
            }
        }
    }

    class TripItemViewHolder(
        val binding: ItemFavoriteCardBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class DateHeaderViewHolder(
        val binding: ItemMyTripHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * datesAdded is copied into each TripItem's isPlannable when the source is assigned.
     */
    data class DataSource(val adapterItems: List<PlannerAdapterItem>, val datesAdded: Boolean)

    interface Listener {
        fun onClick(item: Item)
    }
}
