/*
 * Converts the item-detail screen's arguments between a typed object and the two key-value forms
 * the navigation library uses, a Bundle and a SavedStateHandle. toBundle and toSavedStateHandle
 * write every field under a key named after it, and fromBundle and fromSavedStateHandle read those
 * same keys back, so the key strings must stay identical across all four methods. Object-typed
 * fields are checked at runtime against Parcelable, then Serializable, to pick how they are
 * stored. Reading is strict: every key except accessFromMap must be present, and the fields typed
 * non-null must not hold null.
 */
package com.prironor.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.prironor.room.Item
import com.prironor.room.Location
import java.io.Serializable

/**
 * Holds one navigation's arguments; location, category, sharedElementId and navigator may be null,
 * while item and slug may not. accessFromMap is the only parameter with a default (false), and it
 * is also the only key the readers below accept as missing.
 */
data class ItemDetailFragmentArgs(
    val item: Item,

    val location: Location?,

    val color: Int,

    val category: String?,

    val slug: String,

    val sharedElementId: String?,

    val accessFromMenu: Boolean,

    val navigator: ItemDetailNavigator?,

    val accessFromMap: Boolean = false
) : NavArgs {
    /**
     * Builds a Bundle by writing each field in declaration order; for object fields it picks the
     * storage call by a runtime type check and throws UnsupportedOperationException when the type
     * is neither Parcelable nor Serializable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
            result.putParcelable("item", this.item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
            result.putSerializable("item", this.item as Serializable)
        } else {
            throw UnsupportedOperationException(Item::class.java.getName() +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
            // The nullable cast lets a null location be stored; the key still exists, which is all
            // fromBundle requires for this argument.
            result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
            result.putSerializable("location", this.location as Serializable?)
        } else {
            throw UnsupportedOperationException(Location::class.java.getName() +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("color", this.color)
        // A null category or sharedElementId is stored as a present key with a null value, so
        // fromBundle's containsKey check still passes.
        result.putString("category", this.category)
        result.putString("slug", this.slug)
        result.putString("sharedElementId", this.sharedElementId)
        result.putBoolean("accessFromMenu", this.accessFromMenu)
        // As declared, ItemDetailNavigator implements Serializable only, so this test fails and
        // the putSerializable branch below is taken; a null navigator is still written under its
        // key.
        if (Parcelable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
            result.putParcelable("navigator", this.navigator as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
            result.putSerializable("navigator", this.navigator as Serializable?)
        } else {
            throw UnsupportedOperationException(ItemDetailNavigator::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Always written, even when false, so the value read back never depends on the reader's
        // default.
        result.putBoolean("accessFromMap", this.accessFromMap)
        return result
    }

    /**
     * Mirrors toBundle with the same keys and the same Parcelable-then-Serializable choice, so
     * fromSavedStateHandle can rebuild an equal object from the result.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
            result.set("item", this.item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
            result.set("item", this.item as Serializable)
        } else {
            throw UnsupportedOperationException(Item::class.java.getName() +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
            result.set("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
            result.set("location", this.location as Serializable?)
        } else {
            throw UnsupportedOperationException(Location::class.java.getName() +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Primitive fields go in as boxed objects, which is why fromSavedStateHandle reads them
        // back as Int? or Boolean? and must reject null itself.
        result.set("color", this.color)
        result.set("category", this.category)
        result.set("slug", this.slug)
        result.set("sharedElementId", this.sharedElementId)
        result.set("accessFromMenu", this.accessFromMenu)
        if (Parcelable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
            result.set("navigator", this.navigator as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
            result.set("navigator", this.navigator as Serializable?)
        } else {
            throw UnsupportedOperationException(ItemDetailNavigator::class.java.getName() +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("accessFromMap", this.accessFromMap)
        return result
    }

    companion object {
        /**
         * Rebuilds the arguments from a Bundle produced by toBundle; each argument is checked in
         * declaration order, so the first missing or invalid one raises the exception.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemDetailFragmentArgs {
            // Sets the class loader so that Parcelable or Serializable values such as Item,
            // Location and the navigator can be resolved with this app's classes when the bundle
            // is read.
            bundle.setClassLoader(ItemDetailFragmentArgs::class.java.getClassLoader())
            // Required and non-null: a missing key and a null value both throw
            // IllegalArgumentException.
            val __item : Item?
            if (bundle.containsKey("item")) {
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                            Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    // get returns the stored value untyped; the cast fails with ClassCastException
                    // if something other than an Item was put under this key.
                    __item = bundle.get("item") as Item?
                } else {
                    throw UnsupportedOperationException(Item::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else  {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            // Nullable but still required: the key must be present, though its value may be null.
            val __location : Location?
            if (bundle.containsKey("location")) {
                if (Parcelable::class.java.isAssignableFrom(Location::class.java) || Serializable::class.java.isAssignableFrom(Location::class.java)) {
                    __location = bundle.get("location") as Location?
                } else {
                    throw UnsupportedOperationException(Location::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else  {
                throw IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue")
            }
            val __color : Int
            // Presence is checked first because getInt yields 0 for a missing key, which could not
            // be told apart from a real color value of 0.
            if (bundle.containsKey("color")) {
                __color = bundle.getInt("color")
            } else {
                throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            }
            val __category : String?
            if (bundle.containsKey("category")) {
                __category = bundle.getString("category")
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            // Declared nullable only so the null check can run; after it the value is smart-cast
            // to the non-null String the constructor needs.
            val __slug : String?
            if (bundle.containsKey("slug")) {
                __slug = bundle.getString("slug")
                if (__slug == null) {
                    throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
                }
            } else  {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            val __sharedElementId : String?
            if (bundle.containsKey("sharedElementId")) {
                __sharedElementId = bundle.getString("sharedElementId")
            } else {
                throw IllegalArgumentException("Required argument \"sharedElementId\" is missing and does not have an android:defaultValue")
            }
            val __accessFromMenu : Boolean
            if (bundle.containsKey("accessFromMenu")) {
                __accessFromMenu = bundle.getBoolean("accessFromMenu")
            } else {
                throw IllegalArgumentException("Required argument \"accessFromMenu\" is missing and does not have an android:defaultValue")
            }
            val __navigator : ItemDetailNavigator?
            if (bundle.containsKey("navigator")) {
                if (Parcelable::class.java.isAssignableFrom(ItemDetailNavigator::class.java) || Serializable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
                    __navigator = bundle.get("navigator") as ItemDetailNavigator?
                } else {
                    throw UnsupportedOperationException(ItemDetailNavigator::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigator\" is missing and does not have an android:defaultValue")
            }
            // The only optional argument: with no key it falls back to false, which matches the
            // constructor default.
            val __accessFromMap : Boolean
            if (bundle.containsKey("accessFromMap")) {
                __accessFromMap = bundle.getBoolean("accessFromMap")
            } else {
                __accessFromMap = false
            }
            // Positional arguments must follow the constructor's parameter order; the two Booleans
            // or two nullable Strings could be swapped without any compile error.
            return ItemDetailFragmentArgs(__item, __location, __color, __category, __slug, __sharedElementId, __accessFromMenu, __navigator, __accessFromMap)
        }

        /**
         * Same rules as fromBundle, but every value comes back as Any? and is cast, and no class
         * loader step is needed.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ItemDetailFragmentArgs {
            val __item : Item?
            if (savedStateHandle.contains("item")) {
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                            Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    __item = savedStateHandle.get<Any?>("item") as Item?
                } else {
                    throw UnsupportedOperationException(Item::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value")
                }
            } else  {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val __location : Location?
            if (savedStateHandle.contains("location")) {
                if (Parcelable::class.java.isAssignableFrom(Location::class.java) ||
                            Serializable::class.java.isAssignableFrom(Location::class.java)) {
                    __location = savedStateHandle.get<Any?>("location") as Location?
                } else {
                    throw UnsupportedOperationException(Location::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else  {
                throw IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue")
            }
            // Read as Int? because the handle holds boxed values; a present but null entry throws
            // instead of becoming 0.
            val __color : Int?
            if (savedStateHandle.contains("color")) {
                __color = savedStateHandle.get<Any?>("color") as Int?
                if (__color == null) {
                    throw IllegalArgumentException("Argument \"color\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            }
            val __category : String?
            if (savedStateHandle.contains("category")) {
                __category = savedStateHandle.get<Any?>("category") as String?
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            val __slug : String?
            if (savedStateHandle.contains("slug")) {
                __slug = savedStateHandle.get<Any?>("slug") as String?
                if (__slug == null) {
                    throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value")
                }
            } else  {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            val __sharedElementId : String?
            if (savedStateHandle.contains("sharedElementId")) {
                __sharedElementId = savedStateHandle.get<Any?>("sharedElementId") as String?
            } else {
                throw IllegalArgumentException("Required argument \"sharedElementId\" is missing and does not have an android:defaultValue")
            }
            // Same boxed handling as color: a null stored under this key is rejected rather than
            // treated as false.
            val __accessFromMenu : Boolean?
            if (savedStateHandle.contains("accessFromMenu")) {
                __accessFromMenu = savedStateHandle.get<Any?>("accessFromMenu") as Boolean?
                if (__accessFromMenu == null) {
                    throw IllegalArgumentException("Argument \"accessFromMenu\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accessFromMenu\" is missing and does not have an android:defaultValue")
            }
            val __navigator : ItemDetailNavigator?
            if (savedStateHandle.contains("navigator")) {
                if (Parcelable::class.java.isAssignableFrom(ItemDetailNavigator::class.java) || Serializable::class.java.isAssignableFrom(ItemDetailNavigator::class.java)) {
                    __navigator = savedStateHandle.get<Any?>("navigator") as ItemDetailNavigator?
                } else {
                    throw UnsupportedOperationException(ItemDetailNavigator::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigator\" is missing and does not have an android:defaultValue")
            }
            // Missing gives false as in fromBundle, but a present null throws here, whereas
            // Bundle.getBoolean would return false for a null entry.
            val __accessFromMap : Boolean?
            if (savedStateHandle.contains("accessFromMap")) {
                __accessFromMap = savedStateHandle.get<Any?>("accessFromMap") as Boolean?
                if (__accessFromMap == null) {
                    throw IllegalArgumentException("Argument \"accessFromMap\" of type boolean does not support null values")
                }
            } else {
                __accessFromMap = false
            }
            return ItemDetailFragmentArgs(__item, __location, __color, __category, __slug, __sharedElementId, __accessFromMenu, __navigator, __accessFromMap)
        }
    }
}
