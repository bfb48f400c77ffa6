/*
 * Builds the navigation action from the route detail screen to the route item detail screen and
 * packs its nine arguments into a Bundle. Callers get a NavDirections only through the companion
 * factory, because both the outer constructor and the data class are private. Each object argument
 * is stored as a Parcelable or as a Serializable, depending on which interface its class
 * implements. The Bundle is rebuilt on every read of arguments.
 */
package com.prironor.walkingroutes.routes.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prironor.R
import com.prironor.fragments.ItemDetailNavigator
import com.prironor.room.Item
import com.prironor.room.Location
import java.io.Serializable

class RouteDetailFragmentDirections private constructor() {
  private data class ActionRouteDetailFragmentToRouteItemDetailFragment(
    val item: Item,
    val location: Location?,
    val color: Int,
    val category: String?,
    val sharedElementId: String?,
    val slug: String,
    val accessFromMenu: Boolean,
    val navigator: ItemDetailNavigator,
    val accessFromMap: Boolean = false
  ) : NavDirections {
    /**
     * NavController.navigate looks up this id among the actions of the current destination.
     */
    override val actionId: Int = R.id.action_routeDetailFragment_to_routeItemDetailFragment

    /**
     * Rebuilt from the fields on every read. If Item, Location or ItemDetailNavigator implements
     * neither interface, reading this property throws UnsupportedOperationException, while
     * constructing the action does not.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
        result.putParcelable("item", this.item as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
        result.putSerializable("item", this.item as Serializable)
      } else {
        throw UnsupportedOperationException(Item::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
        // location is nullable, so the nullable cast stores a null location as a null value under
        // its key instead of throwing.
        result.putParcelable("location", this.location as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
        result.putSerializable("location", this.location as Serializable?)
      } else {
        throw UnsupportedOperationException(Location::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("color", this.color)
      // category and sharedElementId may be null. putString still writes the key, with a null
      // value.
      result.putString("category", this.category)
      result.putString("sharedElementId", this.sharedElementId)
      result.putString("slug", this.slug)
      result.putBoolean("accessFromMenu", this.accessFromMenu)
      if (Parcelable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
        result.putParcelable("navigator", this.navigator as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
        result.putSerializable("navigator", this.navigator as Serializable)
      } else {
        throw UnsupportedOperationException(ItemDetailNavigator::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Always written, and it is false unless the caller passed true.
      result.putBoolean("accessFromMap", this.accessFromMap)
      return result
    }
  }

  companion object {
    /**
     * The only public way to create this action. accessFromMap may be left out, and it then
     * defaults to false.
     */
    fun actionRouteDetailFragmentToRouteItemDetailFragment(
      item: Item,
      location: Location?,
      color: Int,
      category: String?,
      sharedElementId: String?,
      slug: String,
      accessFromMenu: Boolean,
      navigator: ItemDetailNavigator,
      accessFromMap: Boolean = false
    ): NavDirections = ActionRouteDetailFragmentToRouteItemDetailFragment(
        item = item,
        location = location,
        color = color,
        category = category,
        sharedElementId = sharedElementId,
        slug = slug,
        accessFromMenu = accessFromMenu,
        navigator = navigator,
        accessFromMap = accessFromMap
    )
  }
}
