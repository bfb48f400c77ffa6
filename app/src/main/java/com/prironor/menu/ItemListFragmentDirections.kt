/*
 * Builds the navigation action from the item list screen to the item detail screen. The companion
 * factory packs the caller's values into a private NavDirections object. The navigation component
 * then reads actionId to find the destination and arguments to get a Bundle. Each object-typed
 * value is written as Parcelable or Serializable, depending on which interface its class
 * implements at runtime. The Bundle keys match the parameter names.
 */
package com.prironor.menu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prironor.R
import com.prironor.fragments.ItemDetailNavigator
import com.prironor.room.Item
import com.prironor.room.Location
import java.io.Serializable

/**
 * Callers go through the companion factory, because the private constructor allows no instances
 * from outside the class.
 */
class ItemListFragmentDirections private constructor() {
  /**
   * As a data class, two actions built with equal arguments compare equal.
   */
  private data class ActionItemListFragmentToItemDetailFragment(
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
    override val actionId: Int
      get() = R.id.action_itemListFragment_to_itemDetailFragment

    /**
     * The getter runs on every read, so each access builds a new Bundle from the current property
     * values.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class implementing both is stored with
        // putParcelable. A class implementing neither makes every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
          result.putParcelable("item", this.item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
          result.putSerializable("item", this.item as Serializable)
        } else {
          throw UnsupportedOperationException(Item::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          // A null location passes through the nullable cast and is stored under its key as null
          // rather than left out.
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("color", this.color)
        // A null category or sharedElementId is stored as a null string under its key.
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
        // accessFromMap is false whenever the caller leaves it out of the factory call.
        result.putBoolean("accessFromMap", this.accessFromMap)
        return result
      }
  }

  companion object {
    /**
     * The result is typed only as NavDirections, which keeps the concrete action class private.
     */
    fun actionItemListFragmentToItemDetailFragment(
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
        ActionItemListFragmentToItemDetailFragment(item, location, color, category, slug,
        sharedElementId, accessFromMenu, navigator, accessFromMap)
  }
}
