/*
 * Builds the navigation requests that leave the menu screen, each pairing an action id from the
 * resources with a Bundle of typed arguments. Callers use only the companion factories, which
 * return either an ActionOnlyNavDirections for argument-free destinations or one of the private
 * data classes below. Each data class holds its values and builds a fresh Bundle every time its
 * arguments property is read, so values go into the Bundle only at that point. The key strings
 * written here must match the argument names the receiving destinations read, or those values will
 * not be found.
 */
package com.prironor.menu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prironor.R
import com.prironor.fragments.ItemDetailNavigator
import com.prironor.mytrip.utils.MyTripTab
import com.prironor.room.Item
import com.prironor.room.Location
import com.prironor.room.Route
import java.io.Serializable

/**
 * The private constructor means no instance is ever made; the class serves only as a namespace for
 * the companion factories.
 */
class MenuFragmentDirections private constructor() {
  /**
   * Carries eight values to the item detail screen, and as a data class two requests with equal
   * fields compare equal.
   */
  private data class ActionMenuFragmentToItemDetailFragment(
    val item: Item,
    val location: Location?,
    val color: Int,
    val category: String,
    val slug: String?,
    val sharedElementId: String,
    val accessFromMenu: Boolean,
    val navigator: ItemDetailNavigator?
  ) : NavDirections {
    override val actionId: Int = R.id.action_menuFragment_to_itemDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type test runs on the class, not the value, so the same branch is taken for every
        // item; if neither interface applies, the exception is thrown when arguments is read, not
        // when the request is built.
        if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
          result.putParcelable("item", this.item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
          result.putSerializable("item", this.item as Serializable)
        } else {
          throw UnsupportedOperationException(Item::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Location is nullable, so the cast is to a nullable type and a null location is stored as
        // a null entry under the key rather than being left out.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("color", this.color)
        result.putString("category", this.category)
        // A null slug is likewise written as a null string value under "slug".
        result.putString("slug", this.slug)
        result.putString("sharedElementId", this.sharedElementId)
        result.putBoolean("accessFromMenu", this.accessFromMenu)
        // The navigator follows the same nullable pattern as location, so a missing navigator
        // still produces a "navigator" key.
        if (Parcelable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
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

  /**
   * Needs no type checks because every value is a String or an Int, and the nullable description
   * and categoryId are stored as null strings when absent.
   */
  private data class ActionMenuFragmentToItemListGraph(
    val title: String,
    val description: String?,
    val categoryId: String?,
    val color: Int,
    val slug: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_menuFragment_to_item_list_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("description", this.description)
        result.putString("categoryId", this.categoryId)
        result.putInt("color", this.color)
        result.putString("slug", this.slug)
        return result
      }
  }

  /**
   * Passes only the tab the planner should open on.
   */
  private data class ActionMenuFragmentToPlannerNavGraph(
    val initialTab: MyTripTab
  ) : NavDirections {
    override val actionId: Int = R.id.action_menuFragment_to_planner_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // If MyTripTab is a Kotlin enum it implements Serializable, so this first check fails and
        // the second branch stores it with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(MyTripTab::class.java)) {
          result.putParcelable("initialTab", this.initialTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyTripTab::class.java)) {
          result.putSerializable("initialTab", this.initialTab as Serializable)
        } else {
          throw UnsupportedOperationException(MyTripTab::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Bundle entries are looked up by key, so writing accessFromMenu before route has no effect on
   * how the destination reads them.
   */
  private data class ActionMenuFragmentToRouteDetailNavGraph(
    val accessFromMenu: Boolean,
    val route: Route,
    val sharedElementId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_menuFragment_to_route_detail_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("accessFromMenu", this.accessFromMenu)
        if (Parcelable::class.java.isAssignableFrom(Route::class.java)) {
          result.putParcelable("route", this.route as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Route::class.java)) {
          result.putSerializable("route", this.route as Serializable)
        } else {
          throw UnsupportedOperationException(Route::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("sharedElementId", this.sharedElementId)
        return result
      }
  }

  /**
   * For example, passing true yields a Bundle holding only "accessFromMenu" set to true, sent with
   * the routes graph action id.
   */
  private data class ActionMenuFragmentToRoutesNavGraph(
    val accessFromMenu: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_menuFragment_to_routes_nav_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("accessFromMenu", this.accessFromMenu)
        return result
      }
  }

  /**
   * Factories return the interface type NavDirections, so callers cannot see which concrete class
   * carries their arguments.
   */
  companion object {
    /**
     * ActionOnlyNavDirections holds just the action id and supplies an empty Bundle, which fits
     * destinations that take no arguments.
     */
    public fun actionMenuFragmentToMyHotelFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_myHotelFragment)

    /**
     * Hands the arguments straight to the data class with no checks; type problems surface only
     * when the Bundle is built.
     */
    public fun actionMenuFragmentToItemDetailFragment(
      item: Item,
      location: Location?,
      color: Int,
      category: String,
      slug: String?,
      sharedElementId: String,
      accessFromMenu: Boolean,
      navigator: ItemDetailNavigator?
    ): NavDirections = ActionMenuFragmentToItemDetailFragment(item, location, color, category,
        slug, sharedElementId, accessFromMenu, navigator)

    public fun actionMenuFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_settingsFragment)

    public fun actionMenuFragmentToTransportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_transportFragment)

    public fun actionMenuFragmentToDealListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_dealListFragment)

    public fun actionMenuFragmentToCalendarFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_calendarFragment)

    /**
     * The flag is the only value this destination receives from the menu.
     */
    public fun actionMenuFragmentToRoutesNavGraph(accessFromMenu: Boolean): NavDirections =
        ActionMenuFragmentToRoutesNavGraph(accessFromMenu)

    public fun actionMenuFragmentToPlannerNavGraph(initialTab: MyTripTab): NavDirections =
        ActionMenuFragmentToPlannerNavGraph(initialTab)

    /**
     * The route and shared element id are kept as given and written to the Bundle when it is
     * built.
     */
    public fun actionMenuFragmentToRouteDetailNavGraph(
      accessFromMenu: Boolean,
      route: Route,
      sharedElementId: String
    ): NavDirections = ActionMenuFragmentToRouteDetailNavGraph(accessFromMenu, route,
        sharedElementId)

    /**
     * The slug is required here, unlike the nullable slug passed to the item detail screen.
     */
    public fun actionMenuFragmentToItemListGraph(
      title: String,
      description: String?,
      categoryId: String?,
      color: Int,
      slug: String
    ): NavDirections = ActionMenuFragmentToItemListGraph(title, description, categoryId, color,
        slug)

    public fun actionMenuFragmentToGettingAroundFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_menuFragment_to_gettingAroundFragment)
  }
}
