/*
 * Carries the three required arguments of the route detail screen and converts them to and from a
 * Bundle or a SavedStateHandle. The writers and the readers use the same three keys, so whatever
 * toBundle or toSavedStateHandle writes, fromBundle or fromSavedStateHandle can read back. Route
 * is stored as a Parcelable when its class implements Parcelable, otherwise as a Serializable, and
 * UnsupportedOperationException is thrown if it implements neither. Both readers throw
 * IllegalArgumentException when any key is missing or a stored value is null.
 */
package com.prironor.walkingroutes.routes.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.prironor.room.Route
import java.io.Serializable

data class RouteDetailFragmentArgs(
  val accessFromMenu: Boolean,
  val route: Route,
  val sharedElementId: String
) : NavArgs {
  /**
   * The Parcelable check runs first, so a Route that implements both interfaces is written with
   * putParcelable. The check tests the class at runtime, so exactly one branch applies on every
   * call.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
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

  /**
   * Mirrors toBundle with the same keys and the same Parcelable-before-Serializable order.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["accessFromMenu"] = this.accessFromMenu
    if (Parcelable::class.java.isAssignableFrom(Route::class.java)) {
      result["route"] = this.route as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(Route::class.java)) {
      result["route"] = this.route as Serializable
    } else {
      throw UnsupportedOperationException(Route::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result["sharedElementId"] = this.sharedElementId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RouteDetailFragmentArgs {
      // Set before any read so that the Route stored in the Bundle can be recreated from its
      // parcelled form with this app's classes.
      bundle.classLoader = RouteDetailFragmentArgs::class.java.classLoader
      val __accessFromMenu : Boolean
      // containsKey is required because getBoolean returns false for an absent key, which could
      // not be told apart from a stored false.
      if (bundle.containsKey("accessFromMenu")) {
        __accessFromMenu = bundle.getBoolean("accessFromMenu")
      } else {
        throw IllegalArgumentException("Required argument \"accessFromMenu\" is missing and does not have an android:defaultValue")
      }
      val __route : Route?
      if (bundle.containsKey("route")) {
        if (Parcelable::class.java.isAssignableFrom(Route::class.java) ||
            Serializable::class.java.isAssignableFrom(Route::class.java)) {
          // The cast to Route? throws ClassCastException if some other type was stored under
          // "route". A stored null passes the cast and is rejected below.
          __route = bundle.get("route") as Route?
        } else {
          throw UnsupportedOperationException(Route::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__route == null) {
          throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue")
      }
      val __sharedElementId : String?
      if (bundle.containsKey("sharedElementId")) {
        // getString gives null both for a missing key and for a stored null. The containsKey
        // branch separates these two cases, so each one gets its own message.
        __sharedElementId = bundle.getString("sharedElementId")
        if (__sharedElementId == null) {
          throw IllegalArgumentException("Argument \"sharedElementId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sharedElementId\" is missing and does not have an android:defaultValue")
      }
      return RouteDetailFragmentArgs(__accessFromMenu, __route, __sharedElementId)
    }

    @JvmStatic
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RouteDetailFragmentArgs {
      // Typed Boolean? because SavedStateHandle reads return nullable values, so a stored null
      // must be rejected explicitly before the non-null field is built.
      val __accessFromMenu : Boolean?
      if (savedStateHandle.contains("accessFromMenu")) {
        __accessFromMenu = savedStateHandle["accessFromMenu"]
        if (__accessFromMenu == null) {
          throw IllegalArgumentException("Argument \"accessFromMenu\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"accessFromMenu\" is missing and does not have an android:defaultValue")
      }
      val __route : Route?
      if (savedStateHandle.contains("route")) {
        if (Parcelable::class.java.isAssignableFrom(Route::class.java) ||
            Serializable::class.java.isAssignableFrom(Route::class.java)) {
          __route = savedStateHandle["route"]
        } else {
          throw UnsupportedOperationException(Route::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, as in fromBundle, so the
        // constructor never receives a null route.
        if (__route == null) {
          throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue")
      }
      val __sharedElementId : String?
      if (savedStateHandle.contains("sharedElementId")) {
        __sharedElementId = savedStateHandle["sharedElementId"]
        if (__sharedElementId == null) {
          throw IllegalArgumentException("Argument \"sharedElementId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sharedElementId\" is missing and does not have an android:defaultValue")
      }
      // Each branch above either assigns a non-null value or throws, so smart casts let the
      // nullable locals reach the non-null constructor.
      return RouteDetailFragmentArgs(__accessFromMenu, __route, __sharedElementId)
    }
  }
}
