/*
 * Moves the starting tab of the My Trip screen in and out of a Bundle or a SavedStateHandle. The
 * writers always store the tab, the default included. The readers fall back to MyTripTab.Planner
 * only when the key is absent, and reject a key that is present but holds null. A write and a read
 * of the same kind give back an equal object.
 */
package com.prironor.mytrip

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.prironor.mytrip.utils.MyTripTab
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Arguments of myTripFragment in planner_nav_graph. initialTab is optional and defaults to
 * MyTripTab.Planner, so the graph can be started without arguments. An enum is Serializable, so it
 * is stored with putSerializable under "initialTab", as the menu's Directions write it.
 */
data class MyTripFragmentArgs(
    val initialTab: MyTripTab = MyTripTab.Planner
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the class, so every tab takes the same branch. MyTripTab declares no
        // interfaces, so this test fails and the next one is used.
        if (Parcelable::class.java.isAssignableFrom(MyTripTab::class.java)) {
            result.putParcelable("initialTab", this.initialTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyTripTab::class.java)) {
            result.putSerializable("initialTab", this.initialTab as Serializable)
        } else {
            throw UnsupportedOperationException(MyTripTab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same class test and the same key as toBundle, so both readers find the tab
        // under one name.
        if (Parcelable::class.java.isAssignableFrom(MyTripTab::class.java)) {
            result.set("initialTab", this.initialTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyTripTab::class.java)) {
            result.set("initialTab", this.initialTab as Serializable)
        } else {
            throw UnsupportedOperationException(MyTripTab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTripFragmentArgs {
            // Sets the class loader the bundle uses to recreate the stored enum when its contents
            // are unparcelled.
            bundle.setClassLoader(MyTripFragmentArgs::class.java.classLoader)
            val __initialTab : MyTripTab?
            if (bundle.containsKey("initialTab")) {
                if (Parcelable::class.java.isAssignableFrom(MyTripTab::class.java) ||
                        Serializable::class.java.isAssignableFrom(MyTripTab::class.java)) {
                    // A deserialized enum resolves to its constant by name, so the cast yields the
                    // same MyTripTab entry that was written. A value of another type fails the
                    // cast with ClassCastException.
                    __initialTab = bundle.get("initialTab") as MyTripTab?
                } else {
                    throw UnsupportedOperationException(MyTripTab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Only a missing key gets the default. A key that is present but holds null is
                // rejected.
                if (__initialTab == null) {
                    throw IllegalArgumentException("Argument \"initialTab\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Example: navigating with an empty Bundle gives initialTab Planner, whose index 0
                // is the first pager page.
                __initialTab = MyTripTab.Planner
            }
            return MyTripFragmentArgs(__initialTab)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyTripFragmentArgs {
            val __initialTab : MyTripTab?
            if (savedStateHandle.contains("initialTab")) {
                if (Parcelable::class.java.isAssignableFrom(MyTripTab::class.java) ||
                        Serializable::class.java.isAssignableFrom(MyTripTab::class.java)) {
                    // The value comes back as it was set, so a tab stored by toSavedStateHandle
                    // reads back as the same entry.
                    __initialTab = savedStateHandle.get<MyTripTab?>("initialTab")
                } else {
                    throw UnsupportedOperationException(MyTripTab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__initialTab == null) {
                    throw IllegalArgumentException("Argument \"initialTab\" is marked as non-null but was passed a null value")
                }
            } else {
                // An empty handle also gives Planner, matching both the constructor default and
                // fromBundle.
                __initialTab = MyTripTab.Planner
            }
            return MyTripFragmentArgs(__initialTab)
        }
    }
}
