/*
 * Builds the navigation action from the package detail screen to the route detail graph. It packs
 * a menu flag, the chosen Route and a shared element id into a Bundle. Both the outer constructor
 * and the action class are private, so the companion factory is the only way to get one.
 */
package com.prironor.walkingroutes.packages.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prironor.R
import com.prironor.room.Route
import java.io.Serializable

class PackageDetailFragmentDirections private constructor() {
  private data class ActionPackageDetailFragmentToRouteDetailNavGraph(
    val accessFromMenu: Boolean,
    val route: Route,
    val sharedElementId: String
  ) : NavDirections {
    /**
     * Ties the action to its entry in the navigation resources.
     */
    override val actionId: Int = R.id.action_packageDetailFragment_to_route_detail_nav_graph

    /**
     * Builds a new Bundle on every read, and only then checks how Route can be stored.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("accessFromMenu", this.accessFromMenu)
        // Route is stored as Parcelable if it implements it, otherwise as Serializable, and
        // neither case throws only when arguments is read.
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

  companion object {
    fun actionPackageDetailFragmentToRouteDetailNavGraph(
      accessFromMenu: Boolean,
      route: Route,
      sharedElementId: String
    ): NavDirections = ActionPackageDetailFragmentToRouteDetailNavGraph(accessFromMenu, route,
        sharedElementId)
  }
}
