/*
 * Screen for naming a new ticket whose URI arrives in the navigation arguments. The typed name
 * goes to MyTicketAddViewModel, and the screen reacts to the events that view model emits. A
 * Proceed event broadcasts a change notification, logs success and opens the detail screen for the
 * returned ticket. A Duplicate event only shows a toast, leaving the user on this screen to choose
 * another name.
 */
package com.prironor.mytickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prironor.R
import com.prironor.databinding.FragmentMyTicketAddBinding
import com.prironor.di.DIHelper
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.extensions.safeNavigate
import com.prironor.extensions.showKeyboard
import com.prironor.managers.AnalyticsManager
import javax.inject.Inject

class MyTicketAddFragment : Fragment() {

    private lateinit var binding: FragmentMyTicketAddBinding
    /**
     * Lazy, so the arguments bundle is parsed only on first use, in addTicket; a missing bundle
     * would make requireArguments throw at that point.
     */
    private val safeArgs: MyTicketAddFragmentArgs by lazy { MyTicketAddFragmentArgs.fromBundle(requireArguments()) }

    @Inject
    lateinit var myTicketsRepository: MyTicketsRepository

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * The factory reads myTicketsRepository, so this delegate must not be touched before injection
     * in onCreate, or the lateinit access throws.
     */
    private val viewModel: MyTicketAddViewModel by viewModels {
        MyTicketAddViewModelFactory(myTicketsRepository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated first touches viewModel, because both injected fields are
        // lateinit.
        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyTicketAddBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed while
        // the fragment lives on.
        viewModel.event.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    private fun setupUI() {
        binding.buttonAdd.setOnClickListener {
            addTicket()
        }
        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs after addTicket.
        binding.nameInput.setOnEditorActionListener { _, _, _ ->
            addTicket()
            false
        }

        showKeyboard(lifecycleScope, binding.nameInput)
    }

    private fun addTicket() {
        val name = binding.nameInput.text.toString().trim()
        // Input such as "   " trims to "" and returns here, so neither the view model nor
        // analytics is called.
        if (name.isBlank()) return

        viewModel.addTicket(safeArgs.uri, name, requireActivity())
        // Sent as soon as the add is requested, before the outcome is known; success is logged
        // separately when Proceed arrives.
        analyticsManager.send("MyTicket_addTicket_addName", bundleOf("ticketName" to name))
    }

    private fun handleEvent(event: MyTicketAddViewModel.Event) {
        when (event) {
            is MyTicketAddViewModel.Event.Proceed -> {
                NotificationCenter.postNotification(context, NotificationType.MY_TICKETS_CHANGED)
                analyticsManager.send("MyTicket_addTicket_success")
                val action = MyTicketAddFragmentDirections.actionMyTicketAddFragmentToMyTicketDetailFragment(event.myTicket)
                findNavController().safeNavigate(action)
            }
            // Duplicate is a singleton, so it is matched by equality rather than by an is-check.
            MyTicketAddViewModel.Event.Duplicate -> {
                Toast.makeText(context, R.string.ticket_with_same_name_already_exists, Toast.LENGTH_LONG).show()
            }
        }
    }
}
