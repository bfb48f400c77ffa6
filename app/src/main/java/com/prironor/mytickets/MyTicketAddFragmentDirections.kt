/*
 * Builds typed navigation from the ticket-add screen to the ticket detail screen. The ticket
 * travels in the argument bundle under the key "my_ticket".
 */
package com.prironor.mytickets

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prironor.R
import java.io.Serializable

class MyTicketAddFragmentDirections private constructor() {
  companion object {
    fun actionMyTicketAddFragmentToMyTicketDetailFragment(myTicket: MyTicket): NavDirections =
        ActionMyTicketAddFragmentToMyTicketDetailFragment(myTicket)
  }

  private data class ActionMyTicketAddFragmentToMyTicketDetailFragment(
    val myTicket: MyTicket
  ) : NavDirections {
    override val actionId: Int = R.id.action_myTicketAddFragment_to_myTicketDetailFragment

    /**
     * A new Bundle is built on every read, so the ticket's type is only checked when navigation
     * reads the arguments.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is tried first, so a type implementing both interfaces is stored as a
      // Parcelable. A type implementing neither throws here rather than at construction.
      if (Parcelable::class.java.isAssignableFrom(MyTicket::class.java)) {
        result.putParcelable("my_ticket", this.myTicket as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MyTicket::class.java)) {
        result.putSerializable("my_ticket", this.myTicket as Serializable)
      } else {
        throw UnsupportedOperationException(MyTicket::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
