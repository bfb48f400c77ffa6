/*
 * Builds the navigation action from the add-place screen to the item detail screen and packs its
 * arguments into a Bundle under fixed keys. Both the class constructor and the action data class
 * are private, so the companion factory is the only way to get an action. The arguments Bundle is
 * built fresh on each read, not stored. For each object-typed argument, the getter checks at run
 * time whether its class is Parcelable or Serializable and stores it to match. It throws
 * UnsupportedOperationException when the class is neither.
 */
package com.prironor.planner

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.prironor.R
import com.prironor.fragments.ItemDetailNavigator
import com.prironor.room.Item
import com.prironor.room.Location

import java.io.Serializable

class AddPlaceFragmentDirections private constructor() {
  private data class ActionAddPlaceFragmentToItemDetailFragment(
    val item: Item,
    val location: Location?,
    val color: Int,
    val category: String?,
    val slug: String,
    val sharedElementId: String?,
    val accessFromMenu: Boolean,
    val navigator: ItemDetailNavigator?,
    val accessFromMap: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_addPlaceFragment_to_itemDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is written with
        // putParcelable. The item is non-null, so a plain cast is enough.
        if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
          result.putParcelable("item", this.item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
          result.putSerializable("item", this.item as Serializable)
        } else {
          throw UnsupportedOperationException(Item::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          // Location and navigator may be null, and the nullable cast lets a null be stored under
          // its key.
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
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
        // The factory defaults accessFromMap to false, so the key is still written when a caller
        // leaves it out.
        result.putBoolean("accessFromMap", this.accessFromMap)
        return result
      }
  }

  companion object {
    public fun actionAddPlaceFragmentToItemDetailFragment(
      item: Item,
      location: Location?,
      color: Int,
      category: String?,
      slug: String,
      sharedElementId: String?,
      accessFromMenu: Boolean,
      navigator: ItemDetailNavigator?,
      accessFromMap: Boolean = false,
    ): NavDirections = ActionAddPlaceFragmentToItemDetailFragment(item, location, color, category,
        slug, sharedElementId, accessFromMenu, navigator, accessFromMap)
  }
}
