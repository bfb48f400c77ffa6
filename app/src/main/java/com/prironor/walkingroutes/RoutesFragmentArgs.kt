/*
 * Holds two navigation arguments and converts them to and from a Bundle or a SavedStateHandle,
 * using the same string keys in all four directions. In both fromBundle and fromSavedStateHandle,
 * a missing key falls back to the constructor default (true, or "walking"). A key that is present
 * but holds null is rejected with IllegalArgumentException instead of falling back.
 */
package com.prironor.walkingroutes

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class RoutesFragmentArgs(
  val accessFromMenu: Boolean = true,
  val type: String = "walking"
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("accessFromMenu", this.accessFromMenu)
    result.putString("type", this.type)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("accessFromMenu", this.accessFromMenu)
    result.set("type", this.type)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RoutesFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(RoutesFragmentArgs::class.java.classLoader)
      val __accessFromMenu : Boolean
      if (bundle.containsKey("accessFromMenu")) {
        __accessFromMenu = bundle.getBoolean("accessFromMenu")
      } else {
        // Same default as the constructor, so a bundle without this key and a default-constructed
        // instance compare equal.
        __accessFromMenu = true
      }
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
        // A present but null "type" throws here, whereas an absent key takes the "walking"
        // default.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        __type = "walking"
      }
      return RoutesFragmentArgs(__accessFromMenu, __type)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RoutesFragmentArgs {
      val __accessFromMenu : Boolean?
      if (savedStateHandle.contains("accessFromMenu")) {
        // Values in a SavedStateHandle come back as nullable objects, so a stored null Boolean
        // must be caught here, unlike the Bundle path, which reads a primitive.
        __accessFromMenu = savedStateHandle["accessFromMenu"]
        if (__accessFromMenu == null) {
          throw IllegalArgumentException("Argument \"accessFromMenu\" of type boolean does not support null values")
        }
      } else {
        __accessFromMenu = true
      }
      val __type : String?
      if (savedStateHandle.contains("type")) {
        __type = savedStateHandle["type"]
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        __type = "walking"
      }
      return RoutesFragmentArgs(__accessFromMenu, __type)
    }
  }
}
