/*
 * Builds the NavDirections for two actions leaving the routes fragment, each pairing an action id
 * from R with an arguments Bundle. The constructor and both action classes are private, so callers
 * get instances only through the companion factories. Each read of arguments builds a new Bundle
 * from the stored fields. The route is written as Parcelable or Serializable, depending on which
 * of these Route implements at runtime.
 */
package com.prironor.walkingroutes

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prironor.R
import com.prironor.room.Route
import java.io.Serializable

class RoutesFragmentDirections private constructor() {
  private data class ActionRoutesFragmentToRouteDetailNavGraph(
    val accessFromMenu: Boolean,
    val route: Route,
    val sharedElementId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_routesFragment_to_route_detail_nav_graph

    /**
     * A new Bundle is built on every read, so changes to a returned Bundle do not reach this
     * object.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("accessFromMenu", this.accessFromMenu)
        // Parcelable is checked first, so a Route implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Route::class.java)) {
          result.putParcelable("route", this.route as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Route::class.java)) {
          result.putSerializable("route", this.route as Serializable)
        } else {
          // The failure happens only when arguments is read, not when the action is created by the
          // factory.
          throw UnsupportedOperationException(Route::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("sharedElementId", this.sharedElementId)
        return result
      }
  }

  private data class ActionRoutesFragmentToPackageDetailFragment(
    val packageId: String,
    val sharedElementId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_routesFragment_to_packageDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("packageId", this.packageId)
        result.putString("sharedElementId", this.sharedElementId)
        return result
      }
  }

  public companion object {
    /**
     * Returns the action as the NavDirections interface, so callers never see the private data
     * class.
     */
    public fun actionRoutesFragmentToRouteDetailNavGraph(
      accessFromMenu: Boolean,
      route: Route,
      sharedElementId: String
    ): NavDirections = ActionRoutesFragmentToRouteDetailNavGraph(accessFromMenu, route, sharedElementId)

    /**
     * Both arguments are stored as strings under "packageId" and "sharedElementId".
     */
    public fun actionRoutesFragmentToPackageDetailFragment(packageId: String, sharedElementId: String):
        NavDirections = ActionRoutesFragmentToPackageDetailFragment(packageId, sharedElementId)
  }
}
