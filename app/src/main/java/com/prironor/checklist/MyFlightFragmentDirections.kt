/*
 * Builds the navigation action from the my-flight screen to the item detail screen. The companion
 * factory wraps its values in a private data holder, and navigation later reads actionId and
 * arguments from it. The values are packed into a Bundle only when arguments is read, so a type
 * that can't be stored fails at navigation time, not when the factory is called.
 */
package com.prironor.checklist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prironor.R
import com.prironor.fragments.ItemDetailNavigator
import com.prironor.room.Item
import com.prironor.room.Location
import java.io.Serializable

class MyFlightFragmentDirections private constructor() {
    /**
     * Holds the values unchanged; as a data class, two instances with equal fields compare equal.
     */
    private data class ActionMyFlightFragmentToItemDetailFragment(
        val item: Item,
        val location: Location?,
        val color: Int,
        val category: String?,
        val slug: String,
        val sharedElementId: String?,
        val accessFromMenu: Boolean,
        val navigator: ItemDetailNavigator?,
        val accessFromMap: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_myFlightFragment_to_itemDetailFragment

        /**
         * A fresh Bundle is built on every read, and its key strings must match whatever reads
         * these arguments.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The branch depends on the declared Item class, found by reflection, not on the
            // runtime object. A Parcelable class goes through putParcelable, otherwise
            // putSerializable is used, and a class with neither makes every read of arguments
            // throw.
            if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
                result.putParcelable("item", this.item as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
                result.putSerializable("item", this.item as Serializable)
            } else {
                throw UnsupportedOperationException(Item::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Same choice for the nullable location; the nullable casts let a null location be
            // stored under its key instead of failing the cast.
            if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
                result.putParcelable("location", this.location as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
                result.putSerializable("location", this.location as Serializable?)
            } else {
                throw UnsupportedOperationException(Location::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Primitives and strings need no type check, and a null category or sharedElementId is
            // stored as a null string.
            result.putInt("color", this.color)
            result.putString("category", this.category)
            result.putString("slug", this.slug)
            result.putString("sharedElementId", this.sharedElementId)
            result.putBoolean("accessFromMenu", this.accessFromMenu)
            if (Parcelable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
                result.putParcelable("navigator", this.navigator as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
                result.putSerializable("navigator", this.navigator as Serializable?)
            } else {
                throw UnsupportedOperationException(ItemDetailNavigator::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Always written, so the bundle carries false even when the caller relied on the
            // default.
            result.putBoolean("accessFromMap", this.accessFromMap)
            return result
        }
    }

    companion object {
        /**
         * This is the only way to create the action, because the outer constructor and the holder
         * class are private. It returns NavDirections, so callers see only actionId and arguments.
         */
        fun actionMyFlightFragmentToItemDetailFragment(
            item: Item,
            location: Location?,
            color: Int,
            category: String?,
            slug: String,
            sharedElementId: String?,
            accessFromMenu: Boolean,
            navigator: ItemDetailNavigator?,
            accessFromMap: Boolean = false
        ): NavDirections =
                ActionMyFlightFragmentToItemDetailFragment(
                    item,
                    location,
                    color,
                    category,
                    slug,
                    sharedElementId,
                    accessFromMenu,
                    navigator,
                    accessFromMap
                )
    }
}
