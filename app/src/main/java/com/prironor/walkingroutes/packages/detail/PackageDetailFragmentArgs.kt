/*
 * Holds the two required string arguments of the package detail screen and converts them to and
 * from a Bundle or a SavedStateHandle under the keys packageId and sharedElementId. Each reader
 * checks packageId first, then sharedElementId. It throws IllegalArgumentException on the first
 * one that is missing or stored as null, so a caller never gets an instance with an absent value.
 * Writing with toBundle and reading back with fromBundle gives an equal object.
 */
package com.prironor.walkingroutes.packages.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PackageDetailFragmentArgs(
  val packageId: String,
  val sharedElementId: String
) : NavArgs {
  /**
   * Writes under the same keys the readers look up, so renaming a key means changing it in all
   * four methods.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("packageId", this.packageId)
    result.putString("sharedElementId", this.sharedElementId)
    return result
  }

  /**
   * Mirrors toBundle for SavedStateHandle, so the arguments can be rebuilt by
   * fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("packageId", this.packageId)
    result.set("sharedElementId", this.sharedElementId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PackageDetailFragmentArgs {
      // Sets the class loader before any read, so the Bundle unpacks its contents with this app's
      // classes.
      bundle.classLoader = PackageDetailFragmentArgs::class.java.classLoader
      val __packageId : String?
      if (bundle.containsKey("packageId")) {
        __packageId = bundle.getString("packageId")
        if (__packageId == null) {
          throw IllegalArgumentException("Argument \"packageId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"packageId\" is missing and does not have an android:defaultValue")
      }
      val __sharedElementId : String?
      if (bundle.containsKey("sharedElementId")) {
        __sharedElementId = bundle.getString("sharedElementId")
        if (__sharedElementId == null) {
          throw IllegalArgumentException("Argument \"sharedElementId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sharedElementId\" is missing and does not have an android:defaultValue")
      }
      return PackageDetailFragmentArgs(__packageId, __sharedElementId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PackageDetailFragmentArgs {
      // Follows the same checks and order as fromBundle, but reads from a SavedStateHandle.
      val __packageId : String?
      if (savedStateHandle.contains("packageId")) {
        __packageId = savedStateHandle["packageId"]
        if (__packageId == null) {
          throw IllegalArgumentException("Argument \"packageId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"packageId\" is missing and does not have an android:defaultValue")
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
      return PackageDetailFragmentArgs(__packageId, __sharedElementId)
    }
  }
}
