/*
 * Moves the picked ticket's Uri in and out of a Bundle or a SavedStateHandle under the "uri" key.
 * The writers pick the storage call from the type Uri, not from the value. The readers accept the
 * key only when it is present and holds a non-null value, and throw IllegalArgumentException
 * otherwise. There is no default, so navigating here without this argument fails in the reader.
 */
package com.prironor.mytickets

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Holds the single required "uri" argument, the ticket file picked by the user. Uri is
 * Parcelable, so it is stored with putParcelable, as MyTripFragmentDirections writes it.
 */
data class MyTicketAddFragmentArgs(
    val uri: Uri
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the class, not on this.uri, so every instance takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("uri", this.uri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("uri", this.uri as Serializable)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same class test and the same key as toBundle, so fromSavedStateHandle reads the
        // value under the name fromBundle uses.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.set("uri", this.uri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.set("uri", this.uri as Serializable)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTicketAddFragmentArgs {
            // Sets the class loader the bundle uses to recreate the stored Parcelable when its
            // contents are unparcelled.
            bundle.setClassLoader(MyTicketAddFragmentArgs::class.java.classLoader)
            val __uri : Uri?
            if (bundle.containsKey("uri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    // The cast lets a stored null through as Uri?, and the check below rejects it.
                    // A value of any other type fails the cast with ClassCastException.
                    __uri = bundle.get("uri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__uri == null) {
                    throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
            }
            // Reached only with a non-null Uri, since the missing-key and null cases have already
            // thrown.
            return MyTicketAddFragmentArgs(__uri)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyTicketAddFragmentArgs {
            val __uri : Uri?
            if (savedStateHandle.contains("uri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    __uri = savedStateHandle.get<Uri?>("uri")
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that was set to null counts as present, so it is rejected here rather than
                // reported as missing.
                if (__uri == null) {
                    throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
            }
            return MyTicketAddFragmentArgs(__uri)
        }
    }
}
