/*
 * Gives a type-checked way to build the navigation action from the getting-around screen to item
 * detail. The companion factory is the only way to get an instance, and it returns it just as
 * NavDirections. When navigation reads arguments, the action packs its eight values into a Bundle
 * under fixed keys. Object-typed arguments are stored as Parcelable or Serializable depending on
 * what their class implements.
 */
package com.prironor.gettingaround

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prironor.R
import com.prironor.fragments.ItemDetailNavigator
import com.prironor.room.Item
import com.prironor.room.Location
import java.io.Serializable

class GettingAroundFragmentDirections private constructor() {
  /**
   * As a data class, two actions with equal arguments compare equal. The nullable fields location,
   * slug and navigator may be null.
   */
  private data class ActionGettingAroundFragmentToItemDetailFragment(
    public val item: Item,
    public val location: Location?,
    public val color: Int,
    public val category: String,
    public val slug: String?,
    public val sharedElementId: String,
    public val accessFromMenu: Boolean,
    public val navigator: ItemDetailNavigator?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_gettingAroundFragment_to_itemDetailFragment

    /**
     * A new Bundle is built on every read. The key strings must match the names the detail
     * destination reads its arguments by.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the class, not the value, so every call takes the same branch. If a
        // class is neither Parcelable nor Serializable, every read throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
          result.putParcelable("item", this.item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
          result.putSerializable("item", this.item as Serializable)
        } else {
          throw UnsupportedOperationException(Item::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          // The nullable cast lets a null location be stored under its key instead of being left
          // out.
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
          // As with location, a null navigator (as GettingAroundFragment passes) is stored as a
          // null value.
          result.putParcelable("navigator", this.navigator as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
          result.putSerializable("navigator", this.navigator as Serializable?)
        } else {
          throw UnsupportedOperationException(ItemDetailNavigator::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Every argument has to be passed, including the nullable ones, because the factory sets no
     * defaults.
     */
    public fun actionGettingAroundFragmentToItemDetailFragment(
      item: Item,
      location: Location?,
      color: Int,
      category: String,
      slug: String?,
      sharedElementId: String,
      accessFromMenu: Boolean,
      navigator: ItemDetailNavigator?
    ): NavDirections = ActionGettingAroundFragmentToItemDetailFragment(item, location, color,
        category, slug, sharedElementId, accessFromMenu, navigator)
  }
}
