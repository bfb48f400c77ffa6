/*
 * Shows a trip as a RecyclerView list of date headers and trip entries. Setting items hands the
 * list to the ListAdapter's diffing. getItemViewType maps each item's subtype to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. Headers reuse
 * PlannerAdapter's DateHeaderViewHolder, while entries load their images through one lazily built
 * rounded-corner transformation.
 */
package com.prironor.planner

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R
import com.prironor.databinding.ItemMyTripHeaderBinding
import com.prironor.databinding.ItemTripExportBinding
import com.prironor.managers.ImagesLoader
import com.prironor.planner.utils.MyTripAdapterItemDiffCallback
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import kotlin.properties.Delegates

class ExportTripAdapter(
    private val resources: Resources,
    private val imagesLoader: ImagesLoader,
) : ListAdapter<PlannerAdapterItem, RecyclerView.ViewHolder>(MyTripAdapterItemDiffCallback()) {

    companion object {
        private const val TYPE_CELL = 0
        private const val TYPE_HEADER = 1
    }

    // Every new list is handed on to the ListAdapter for diffing.
    var items: List<PlannerAdapterItem> by Delegates.observable(listOf()) { _, _, value -> submitList(value) }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it covers both PlannerAdapterItem subtypes.
        return when (getItem(position)) {
            is PlannerAdapterItem.PlannerItem -> TYPE_CELL
            is PlannerAdapterItem.DateHeader -> TYPE_HEADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_CELL -> {
                val binding =
                    ItemTripExportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Clipping to the outline makes the container and image draw only inside the
                // outline shape of their views.
                binding.container.setClipToOutline(true)
                binding.imageView.setClipToOutline(true)
                TripItemViewHolder(binding)
            }
            TYPE_HEADER -> PlannerAdapter.DateHeaderViewHolder(
                ItemMyTripHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw IllegalStateException("Unknown view type $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts are sound only because getItemViewType pairs each holder type with its item
        // subtype. A mismatch would throw ClassCastException.
        when (holder) {
            is TripItemViewHolder -> holder.bind((item as PlannerAdapterItem.PlannerItem).tripItem)
            is PlannerAdapter.DateHeaderViewHolder -> {
                val header = item as PlannerAdapterItem.DateHeader
                with(holder.binding) {
                    // FULL is the longest locale-dependent date style, usually including the
                    // weekday and the spelled-out month.
                    date.setText(header.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)))
                    dayOfTrip.setText(header.day.toString())
                }
            }
        }
    }

    private fun TripItemViewHolder.bind(tripItem: TripItem) = with(binding) {
        title.setText(tripItem.getTitle())
        // A null subtitle hides the address with GONE, so the row collapses instead of leaving
        // blank space.
        tripItem.subtitle(address.resources)?.let {
            address.setText(it)
            address.visibility = View.VISIBLE
        } ?: run {
            address.visibility = View.GONE
        }
        // The icon is drawn on the left, and the zeros mean no drawable on the other three sides.
        address.setCompoundDrawablesWithIntrinsicBounds(tripItem.getIcon(), 0, 0, 0)

        tripItem.getImage()?.let {
            imagesLoader.loadInto(
                imageView,
                it,
                transformation,
            )
            // Naming the image after the item id lets it take part in shared-element transitions.
            ViewCompat.setTransitionName(imageView, tripItem.getId())
        } ?: run {
            // Entries without an image get a fixed drawable, so a recycled holder does not keep
            // the previous entry's picture.
            imageView.setImageResource(R.drawable.splash_screen_bottom)
        }
    }

    class TripItemViewHolder(val binding: ItemTripExportBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The transformation is built once, on first use. The dimension is truncated to whole pixels,
     * with zero margin and only the top corners rounded.
     */
    private val transformation by lazy {
        RoundedCornersTransformation(
            resources.getDimension(R.dimen.my_trip_image_radius).toInt(),
            0,
            RoundedCornersTransformation.CornerType.TOP,
        )
    }
}
