/*
 * Binds routes, each with an optional product, to cards showing name, duration and distance, an
 * image and a price button. Assigning routes submits the list, and the diff keys rows by routeId
 * and rebinds a kept row only when its product's purchased flag changes. A purchased product shows
 * a show-route label in blue, and an unpurchased one shows its formatted price in dark mint or is
 * hidden when showRoutePrice is false. A missing product shows N/A in gray with no click. Tapping
 * the card passes the image view and routeId for a shared-element transition.
 */
package com.prironor.walkingroutes.routes.list

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R
import com.prironor.databinding.ItemItemCardBinding
import com.prironor.di.DIHelper
import com.prironor.managers.ImagesLoader
import com.prironor.room.Route
import com.prironor.utils.CurrencyUtils
import com.prironor.walkingroutes.model.RouteWithProduct
import javax.inject.Inject
import kotlin.properties.Delegates

class RouteListAdapter(
    private val onRouteClick: (route: Route, image: View, transitionName: String) -> Unit,
    private val onPriceClick: (route: RouteWithProduct) -> Unit,
    private val showRoutePrice: Boolean = true
    ) :
    ListAdapter<RouteWithProduct, RouteListAdapter.RouteViewHolder>(RouteDiffCallback()) {

    @Inject
    lateinit var imagesLoader: ImagesLoader

    init {
        DIHelper.getAppComponent().inject(this)
    }

    interface Listener {
        fun onClick(route: Route)
    }

    class RouteViewHolder(val binding: ItemItemCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class RouteDiffCallback : DiffUtil.ItemCallback<RouteWithProduct>() {
        override fun areItemsTheSame(old: RouteWithProduct, new: RouteWithProduct) =
            old.route.routeId == new.route.routeId

        override fun areContentsTheSame(
            old: RouteWithProduct,
            new: RouteWithProduct
        ): Boolean = old.product?.purchased == new.product?.purchased

    }

    var routes: List<RouteWithProduct> by Delegates.observable(emptyList()) { _, _, list ->
        submitList(list)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RouteViewHolder = RouteViewHolder(
        ItemItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(
        holder: RouteViewHolder,
        position: Int
    ) {
        val routeWithProduct = getItem(position)
        val route = routeWithProduct.route
        val product = routeWithProduct.product
        val binding = holder.binding
        binding.title.text = route.name
        binding.subtitle.text = binding.subtitle.resources.getString(
            R.string.walking_route_metrics,
            route.duration,
            route.distance
        )
        if (product != null) {
            val textView = binding.textPrice
            if (product.purchased) {
                textView.text = binding.textPrice.resources.getString(R.string.show_route)
            } else {
                if (showRoutePrice) {
                    textView.text = binding.textPrice.resources.getString(
                        R.string.buy_route_format,
                        CurrencyUtils.formatter(product.priceCurrencyCode).format(product.price)
                    )
                } else {
                    // Only the label is hidden here; the background tint and the price click
                    // listener below are still applied.
                    textView.visibility = View.GONE
                }
            }
            // Tinting applies only when the background is a GradientDrawable; other backgrounds
            // are left as they are.
            textView.background?.let {
                (it as? GradientDrawable)?.setColor(ContextCompat.getColor(binding.textPrice.context, if (product.purchased) R.color.blue else R.color.dark_mint))
            }
            textView.setOnClickListener { onPriceClick(routeWithProduct) }
        } else {
            val textView = binding.textPrice
            textView.text = "N/A"
            // Clearing the listener stops a reused holder from keeping a previous row's price
            // action.
            textView.setOnClickListener(null)
            textView.background?.let {
                (it as? GradientDrawable)?.setColor(ContextCompat.getColor(binding.textPrice.context, R.color.gray_dark))
            }
        }
        imagesLoader.loadInto(binding.imageView, route.image)
        // The same routeId is set as the image's transition name and passed to onRouteClick, so
        // the caller can pair the shared element with the next screen.
        ViewCompat.setTransitionName(binding.imageView, route.routeId)
        binding.root.setOnClickListener { onRouteClick(route, binding.imageView, route.routeId) }
    }

    override fun getItemCount() = currentList.size

}
