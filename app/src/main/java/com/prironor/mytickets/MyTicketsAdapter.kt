/*
 * Shows MyTicket items in a RecyclerView, each row bound through a data-binding layout. Assigning
 * tickets passes the new list to submitList, which diffs it against the current one using
 * TicketDiffCallback. Each bound row receives its ticket and a listener that forwards clicks to
 * the onTicketClick callback given to the constructor.
 */
package com.prironor.mytickets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prironor.databinding.ItemMyTicketBinding
import kotlin.properties.Delegates

class MyTicketsAdapter(
    private val onTicketClick: (MyTicket) -> Unit,
) :
    ListAdapter<MyTicket, MyTicketsAdapter.TicketViewHolder>(TicketDiffCallback()) {

    /**
     * Each assignment calls submitList, even when the same list is assigned again; the initial
     * empty list is never submitted, because the observer runs only on assignment.
     */
    var tickets: List<MyTicket> by Delegates.observable(listOf()) { _, _, newValue ->
        submitList(newValue)
    }

    class TicketViewHolder(val binding: ItemMyTicketBinding) : RecyclerView.ViewHolder(binding.root)

    private class TicketDiffCallback : DiffUtil.ItemCallback<MyTicket>() {
        override fun areItemsTheSame(
            oldItem: MyTicket,
            newItem: MyTicket
        ): Boolean {
            // Item identity is whole-object equality, so areContentsTheSame is consulted only for
            // pairs that are already equal under equals.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: MyTicket,
            newItem: MyTicket
        ): Boolean {
            // Only title and path are compared, so differences in any other field do not trigger a
            // rebind.
            return oldItem.title == newItem.title && oldItem.path == newItem.path
        }
    }

    interface Listener {
        fun onClick(ticket: MyTicket)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val binding = ItemMyTicketBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TicketViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.binding.data = getItem(position)
        // A new listener object is made on every bind; it ignores position and passes on whatever
        // ticket the layout hands to onClick.
        holder.binding.listener = object : Listener {
            override fun onClick(ticket: MyTicket) {
                onTicketClick(ticket)
            }
        }
    }
}
