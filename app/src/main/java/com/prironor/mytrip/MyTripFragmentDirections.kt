/*
 * Builds the navigation requests that the my-trip, my-tickets and checklist screens hand to the
 * navigation component. Each companion factory returns one of two things. For actions without
 * arguments it returns an ActionOnlyNavDirections that carries just the action id. Otherwise it
 * returns a private data class that stores the arguments and packs them into a Bundle whenever
 * `arguments` is read. Destinations look these values up by the string keys written here, so a key
 * renamed on only one side stops the value from arriving.
 */
package com.prironor.mytrip

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prironor.R
import com.prironor.fragments.ItemDetailNavigator
import com.prironor.mytickets.MyTicket
import com.prironor.room.Item
import com.prironor.room.Location
import com.prironor.room.Route
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, and callers use only the
 * companion factories.
 */
class MyTripFragmentDirections private constructor() {
  /**
   * Because this is a data class, two requests with equal fields compare equal. Location,
   * category, sharedElementId and navigator may be null, and accessFromMap is false unless the
   * caller passes it.
   */
  private data class ActionMyTripFragmentToItemDetailFragment(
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
    /**
     * NavController uses this resource id to pick the action, and from it the destination.
     */
    override val actionId: Int = R.id.action_myTripFragment_to_itemDetailFragment

    override val arguments: Bundle
      /**
       * The casts below only run inside a branch whose class check has already passed, so the cast
       * warning is suppressed rather than acted on.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // Each read of `arguments` builds a new Bundle, so changes to a Bundle you got earlier are
        // not seen by later reads.
        val result = Bundle()
        // The check is made on the declared class, not on the value, so the same branch is taken
        // on every call. If Item is neither Parcelable nor Serializable, every read throws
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
          // The cast is nullable, so a null location is stored under "location" as a null entry
          // and the key is still present.
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Primitive and string arguments need no type check. A null category or sharedElementId is
        // stored as a null string.
        result.putInt("color", this.color)
        result.putString("category", this.category)
        result.putString("slug", this.slug)
        result.putString("sharedElementId", this.sharedElementId)
        result.putBoolean("accessFromMenu", this.accessFromMenu)
        // Navigator is nullable, and it goes through the same Parcelable, then Serializable, then
        // throw order as Item and Location.
        if (Parcelable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
          result.putParcelable("navigator", this.navigator as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
          result.putSerializable("navigator", this.navigator as Serializable?)
        } else {
          throw UnsupportedOperationException(ItemDetailNavigator::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This flag is always written, so the receiver sees false when the caller relied on the
        // default.
        result.putBoolean("accessFromMap", this.accessFromMap)
        return result
      }
  }

  /**
   * Unlike the item-detail requests, route and sharedElementId are non-null here, so the
   * destination always gets both values.
   */
  private data class ActionMyTripFragmentToRouteDetailNavGraph(
    val accessFromMenu: Boolean,
    val route: Route,
    val sharedElementId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_myTripFragment_to_route_detail_nav_graph

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putBoolean("accessFromMenu", this.accessFromMenu)
        // If Route is neither Parcelable nor Serializable, this throws, and the boolean already
        // put in the Bundle is discarded with it.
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
   * android.net.Uri implements Parcelable, so the first branch is the one that runs. The other two
   * branches only keep the shape shared with the other requests.
   */
  private data class ActionMyTicketsFragmentToMyTicketAddFragment(
    val uri: Uri
  ) : NavDirections {
    override val actionId: Int = R.id.action_myTicketsFragment_to_myTicketAddFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("uri", this.uri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("uri", this.uri as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * A single ticket travels under the key "my_ticket", which is snake case and not the property
   * name, so the receiving side must read exactly that key.
   */
  private data class ActionMyTicketsFragmentToMyTicketDetailFragment(
    val myTicket: MyTicket
  ) : NavDirections {
    override val actionId: Int = R.id.action_myTicketsFragment_to_myTicketDetailFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MyTicket::class.java)) {
          result.putParcelable("my_ticket", this.myTicket as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyTicket::class.java)) {
          result.putSerializable("my_ticket", this.myTicket as Serializable)
        } else {
          throw UnsupportedOperationException(MyTicket::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This has the same fields and Bundle layout as the my-trip item-detail request and differs only
   * in its action id. A change to one argument list must be copied to the other, or the two entry
   * points will send different Bundles to the same screen.
   */
  private data class ActionChecklistFragmentToItemDetailFragment(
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
    override val actionId: Int = R.id.action_checklistFragment_to_itemDetailFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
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
        result.putBoolean("accessFromMap", this.accessFromMap)
        return result
      }
  }

  /**
   * The routes graph gets only the menu flag, stored under "accessFromMenu" like the other
   * requests that carry it.
   */
  private data class ActionChecklistFragmentToRoutesNavGraph(
    val accessFromMenu: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_checklistFragment_to_routes_nav_graph

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putBoolean("accessFromMenu", this.accessFromMenu)
        return result
      }
  }

  /**
   * For example, ("Food", null, null, 0xFF0000, "food") gives a Bundle with six keys: description
   * and categoryId are null, color is 16711680, and allowSearch is true from the default.
   */
  private data class ActionChecklistFragmentToItemListFragment(
    val title: String,
    val description: String?,
    val categoryId: String?,
    val color: Int,
    val slug: String,
    val allowSearch: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_checklistFragment_to_itemListFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("description", this.description)
        result.putString("categoryId", this.categoryId)
        result.putInt("color", this.color)
        result.putString("slug", this.slug)
        result.putBoolean("allowSearch", this.allowSearch)
        return result
      }
  }

  /**
   * The factories return the NavDirections interface, so the private classes stay hidden and
   * callers only pass the result to the navigator.
   */
  companion object {
    /**
     * ActionOnlyNavDirections carries no arguments, so the add-place destination receives an empty
     * Bundle.
     */
    fun actionMyTripFragmentToAddPlaceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myTripFragment_to_addPlaceFragment)

    /**
     * The default here must match the one on the data class. Callers that omit accessFromMap get
     * false through both layers.
     */
    fun actionMyTripFragmentToItemDetailFragment(
      item: Item,
      location: Location?,
      color: Int,
      category: String?,
      slug: String,
      sharedElementId: String?,
      accessFromMenu: Boolean,
      navigator: ItemDetailNavigator?,
      accessFromMap: Boolean = false
    ): NavDirections = ActionMyTripFragmentToItemDetailFragment(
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

    /**
     * The export destination is reached with no arguments, only by action id.
     */
    fun actionMyTripFragmentToExportTripFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myTripFragment_to_exportTripFragment)

    /**
     * The values are passed straight through in declaration order. Nothing is checked until
     * `arguments` is read during navigation.
     */
    fun actionMyTripFragmentToRouteDetailNavGraph(
      accessFromMenu: Boolean,
      route: Route,
      sharedElementId: String
    ): NavDirections = ActionMyTripFragmentToRouteDetailNavGraph(
        accessFromMenu,
        route,
        sharedElementId
    )

    /**
     * My trip and checklist each have their own calendar action with its own id. Both take no
     * arguments.
     */
    fun actionMyTripFragmentToCalendarFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myTripFragment_to_calendarFragment)

    /**
     * The Uri is not read or validated here, only kept until the Bundle is built.
     */
    fun actionMyTicketsFragmentToMyTicketAddFragment(uri: Uri): NavDirections =
        ActionMyTicketsFragmentToMyTicketAddFragment(uri)

    /**
     * The ticket is stored by reference in the request. It is only written into a Bundle when
     * navigation reads `arguments`.
     */
    fun actionMyTicketsFragmentToMyTicketDetailFragment(myTicket: MyTicket): NavDirections =
        ActionMyTicketsFragmentToMyTicketDetailFragment(myTicket)

    /**
     * Because these factories take no arguments, calling them never fails on argument types. Only
     * the action ids have to exist.
     */
    fun actionChecklistFragmentToCalendarFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checklistFragment_to_calendarFragment)

    fun actionChecklistFragmentToPackingEssentialsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checklistFragment_to_packingEssentialsFragment)

    fun actionChecklistFragmentToMyHotelFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checklistFragment_to_myHotelFragment)

    fun actionChecklistFragmentToNewsletterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checklistFragment_to_newsletterFragment)

    /**
     * allowSearch defaults to true, so list screens opened without the flag allow searching.
     */
    fun actionChecklistFragmentToItemListFragment(
      title: String,
      description: String?,
      categoryId: String?,
      color: Int,
      slug: String,
      allowSearch: Boolean = true
    ): NavDirections = ActionChecklistFragmentToItemListFragment(
        title,
        description,
        categoryId,
        color,
        slug,
        allowSearch
    )

    /**
     * Like the other no-argument checklist actions, this differs only in its action resource id.
     */
    fun actionChecklistFragmentToMyFlightFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checklistFragment_to_myFlightFragment)

    /**
     * The single flag is wrapped in its own data class, because ActionOnlyNavDirections would drop
     * it.
     */
    fun actionChecklistFragmentToRoutesNavGraph(accessFromMenu: Boolean): NavDirections =
        ActionChecklistFragmentToRoutesNavGraph(accessFromMenu)

    /**
     * This mirrors the my-trip item-detail factory argument for argument, but it navigates through
     * the checklist action id.
     */
    fun actionChecklistFragmentToItemDetailFragment(
      item: Item,
      location: Location?,
      color: Int,
      category: String?,
      slug: String,
      sharedElementId: String?,
      accessFromMenu: Boolean,
      navigator: ItemDetailNavigator?,
      accessFromMap: Boolean = false
    ): NavDirections = ActionChecklistFragmentToItemDetailFragment(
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
