/*
 * Carries the single required MyTicket argument to a detail screen, converting it to and from a
 * Bundle or a SavedStateHandle under the key "my_ticket". The writers choose Parcelable or
 * Serializable storage by checking MyTicket's class at run time. The readers check that the key is
 * present, that the type can be stored and that the value is non-null before building the args. A
 * round trip through toBundle and fromBundle, or through the SavedStateHandle pair, therefore
 * gives back the same ticket.
 */
package com.prironor.mytickets

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class MyTicketDetailFragmentArgs(
    val myTicket: MyTicket
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable; the check looks at the class, not at the value.
        if (Parcelable::class.java.isAssignableFrom(MyTicket::class.java)) {
            result.putParcelable("my_ticket", this.myTicket as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyTicket::class.java)) {
            result.putSerializable("my_ticket", this.myTicket as Serializable)
        } else {
            // Reached only when MyTicket implements neither interface, and since the test concerns
            // the type, every call fails the same way.
            throw UnsupportedOperationException(MyTicket::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MyTicket::class.java)) {
            result.set("my_ticket", this.myTicket as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyTicket::class.java)) {
            result.set("my_ticket", this.myTicket as Serializable)
        } else {
            throw UnsupportedOperationException(MyTicket::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTicketDetailFragmentArgs {
            // Sets the class loader so the Bundle can rebuild app-defined classes when the value
            // is read.
            bundle.setClassLoader(MyTicketDetailFragmentArgs::class.java.classLoader)
            val __my_ticket : MyTicket?
            if (bundle.containsKey("my_ticket")) {
                if (Parcelable::class.java.isAssignableFrom(MyTicket::class.java) ||
                        Serializable::class.java.isAssignableFrom(MyTicket::class.java)) {
                    // The cast is to a nullable type, so a stored null gets through here and is
                    // turned into an error by the check below rather than reaching the non-null
                    // constructor.
                    __my_ticket = bundle.get("my_ticket") as MyTicket?
                } else {
                    throw UnsupportedOperationException(MyTicket::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__my_ticket == null) {
                    throw IllegalArgumentException("Argument \"my_ticket\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key and a stored null both raise IllegalArgumentException, each with
                // its own message.
                throw IllegalArgumentException("Required argument \"my_ticket\" is missing and does not have an android:defaultValue")
            }
            return MyTicketDetailFragmentArgs(__my_ticket)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyTicketDetailFragmentArgs {
            val __my_ticket : MyTicket?
            if (savedStateHandle.contains("my_ticket")) {
                if (Parcelable::class.java.isAssignableFrom(MyTicket::class.java) ||
                        Serializable::class.java.isAssignableFrom(MyTicket::class.java)) {
                    // Reads the value as nullable so a stored null reaches the null check below
                    // instead of failing here.
                    __my_ticket = savedStateHandle.get<MyTicket?>("my_ticket")
                } else {
                    throw UnsupportedOperationException(MyTicket::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__my_ticket == null) {
                    throw IllegalArgumentException("Argument \"my_ticket\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"my_ticket\" is missing and does not have an android:defaultValue")
            }
            return MyTicketDetailFragmentArgs(__my_ticket)
        }
    }
}
