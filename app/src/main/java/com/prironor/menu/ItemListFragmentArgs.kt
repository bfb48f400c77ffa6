/*
 * Carries the six arguments of the item list screen between a Bundle or a SavedStateHandle and a
 * typed data class. toBundle and toSavedStateHandle write every field, nulls included, and
 * fromBundle and fromSavedStateHandle read them back, so a write followed by a read of the same
 * kind gives an equal object. Each reader checks the keys in field order. It throws
 * IllegalArgumentException at the first missing required key, or at the first null in a field that
 * cannot hold null.
 */
package com.prironor.menu

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Arguments of itemListFragment in item_list_graph. title, description, categoryId, color and slug
 * must be present (description and categoryId may hold null); allowSearch defaults to true in the
 * constructor and in both readers. Keys equal the names, as the Directions write them.
 */
data class ItemListFragmentArgs(
    val title: String,

    val description: String?,

    val categoryId: String?,

    val color: Int,

    val slug: String,

    val allowSearch: Boolean = true
) : NavArgs {
    /**
     * Writes all six keys, even when description or categoryId is null. putString with a null
     * value still creates the key, so fromBundle finds it and reads null instead of throwing.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("description", this.description)
        result.putString("categoryId", this.categoryId)
        result.putInt("color", this.color)
        result.putString("slug", this.slug)
        result.putBoolean("allowSearch", this.allowSearch)
        return result
    }

    /**
     * Uses the same six keys as toBundle. A null set here still makes contains() true, which lets
     * fromSavedStateHandle accept a null description or categoryId.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", this.title)
        result.set("description", this.description)
        result.set("categoryId", this.categoryId)
        result.set("color", this.color)
        result.set("slug", this.slug)
        result.set("allowSearch", this.allowSearch)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemListFragmentArgs {
            // Sets the class loader used when the bundle's contents are unparcelled, so values of
            // the app's own classes can be read back.
            bundle.setClassLoader(ItemListFragmentArgs::class.java.classLoader)
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // getString returns null both for a stored null and for a value that is not a
                // String, so either case ends here.
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __description : String?
            if (bundle.containsKey("description")) {
                // There is no null check, since description may be null. The key must still exist,
                // though, so a Bundle without it throws even though the field is nullable.
                __description = bundle.getString("description")
            } else {
                throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
            }
            val __categoryId : String?
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getString("categoryId")
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            val __color : Int
            if (bundle.containsKey("color")) {
                // An Int cannot be null, so presence is the only check. getInt gives 0 when the
                // key holds a value that is not an Int.
                __color = bundle.getInt("color")
            } else {
                throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            }
            val __slug : String?
            if (bundle.containsKey("slug")) {
                __slug = bundle.getString("slug")
                if (__slug == null) {
                    throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            val __allowSearch : Boolean
            // A missing key gives true, matching the constructor default; getBoolean alone would
            // give false. The menu's Directions do not write this key.
            if (bundle.containsKey("allowSearch")) {
                __allowSearch = bundle.getBoolean("allowSearch")
            } else {
                __allowSearch = true
            }
            // Example: a bundle with title "Parks", description null, categoryId null, color 5,
            // slug "parks" and no allowSearch key gives ItemListFragmentArgs("Parks", null, null,
            // 5, "parks", true).
            return ItemListFragmentArgs(__title, __description, __categoryId, __color, __slug, __allowSearch)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ItemListFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __description : String?
            if (savedStateHandle.contains("description")) {
                __description = savedStateHandle["description"]
            } else {
                throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
            }
            val __categoryId : String?
            if (savedStateHandle.contains("categoryId")) {
                __categoryId = savedStateHandle["categoryId"]
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            val __color : Int?
            if (savedStateHandle.contains("color")) {
                // Unlike fromBundle, this reader takes the colour as a nullable Int, so a stored
                // null is caught here and rejected.
                __color = savedStateHandle["color"]
                if (__color == null) {
                    throw IllegalArgumentException("Argument \"color\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            }
            val __slug : String?
            if (savedStateHandle.contains("slug")) {
                __slug = savedStateHandle["slug"]
                if (__slug == null) {
                    throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            val __allowSearch : Boolean?
            if (savedStateHandle.contains("allowSearch")) {
                // When the key is present it must hold a Boolean, and null throws below. A missing
                // key falls back to true.
                __allowSearch = savedStateHandle["allowSearch"]
                if (__allowSearch == null) {
                    throw IllegalArgumentException("Argument \"allowSearch\" of type boolean does not support null values")
                }
            } else {
                __allowSearch = true
            }
            // This reader has the same required keys and the same default as fromBundle, so
            // toSavedStateHandle followed by this call gives back an equal object.
            return ItemListFragmentArgs(__title, __description, __categoryId, __color, __slug, __allowSearch)
        }
    }
}
