/*
 * Shows route packages in a RecyclerView, one row per package with title, route count, a
 * gradient-tinted image and a purchased or discount badge. The adapter gets its image loader by
 * injection when it is constructed and hands it, with the click callback, to each view holder it
 * creates. Assigning new data redraws the whole list. Binding a row fills its views and wires the
 * click to report the item, its image view and the bundle id.
 */
package com.prironor.walkingroutes.packages.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R
import com.prironor.databinding.ItemBundleBinding
import com.prironor.di.DIHelper
import com.prironor.managers.ImagesLoader
import com.prironor.utils.createGradient
import com.prironor.walkingroutes.model.PackageWithRoutes
import javax.inject.Inject
import kotlin.properties.Delegates

class PackageListAdapter(
    private val onItemClicked: (PackageWithRoutes, View, String) -> Unit
) : RecyclerView.Adapter<PackageListAdapter.BundleItemViewHolder>() {
    @Inject
    lateinit var imagesLoader: ImagesLoader

    /**
     * Any assignment, even of an equal list, redraws every row because no diffing is done.
     */
    var data: List<PackageWithRoutes> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    init {
        // Must run before onCreateViewHolder reads imagesLoader, or the lateinit access throws.
        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleItemViewHolder {
        return BundleItemViewHolder(
            binding = ItemBundleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            imagesLoader = imagesLoader,
            onItemClicked = onItemClicked
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BundleItemViewHolder, position: Int) {
        holder.bind(data[position])
    }

    class BundleItemViewHolder(
        private val binding: ItemBundleBinding,
        private val imagesLoader: ImagesLoader,
        private val onItemClicked: (PackageWithRoutes, View, String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PackageWithRoutes) {
            val bundle = item.packageWithProduct.bundle
            with(binding.root.context) {
                binding.subtitle.text = getString(R.string.routes_quantity, bundle.routeIds.size)
            }
            // A missing language entry or localized title leaves the title empty.
            binding.title.text = bundle.languages?.localized?.title ?: ""
            binding.packageImage.foreground =
                createGradient(bundle.colorStart, bundle.colorEnd)

            // Clears the picture left from a recycled row, so a package without imageLink shows no
            // stale image.
            binding.packageImage.setImageDrawable(null)
            bundle.imageLink?.let {
                imagesLoader.loadIntoFromUrl(binding.packageImage, it)
            }
            // The bundle id is the shared-element transition name and is also passed to the click
            // callback.
            ViewCompat.setTransitionName(binding.packageImage, bundle.id)
            binding.root.setOnClickListener {
                onItemClicked.invoke(item, binding.packageImage, bundle.id)
            }

            val product = item.packageWithProduct.product
            // A null product counts as not purchased and gets the green discount badge.
            if (product != null && product.purchased) {
                binding.discount.text = binding.root.context.getString(R.string.purchased)
                binding.discount.setBackgroundResource(R.drawable.blue_round_button_background)
            } else {
                binding.discount.setBackgroundResource(R.drawable.green_round_button_background)
                binding.discount.text =
                    binding.root.context.getString(
                        R.string.walking_route_bundle_discount_title, bundle.discount
                    ).lowercase()
            }
        }
    }
}
