/*
 * Shows one saved ticket, taken from the navigation arguments, and lets the user view, rename or
 * remove it. Picasso first tries to draw the ticket's file as an image; if that fails, a button
 * appears that opens the file as a PDF in another app through a FileProvider URI. Rename and
 * remove requests go to MyTicketsViewModel, and its events come back through handleEvent, which
 * shows a toast, leaves the screen or updates the title.
 */
package com.prironor.mytickets

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.prironor.R
import com.prironor.databinding.FragmentMyTicketDetailBinding
import com.prironor.di.DIHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.views.showInputDialog
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File
import javax.inject.Inject

class MyTicketDetailFragment : Fragment() {
    private lateinit var binding: FragmentMyTicketDetailBinding

    private val safeArgs: MyTicketDetailFragmentArgs by lazy { MyTicketDetailFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The delegate is lazy and its factory reads the injected repository, so the view model must
     * not be touched before the injection in onCreate.
     */
    private val viewModel: MyTicketsViewModel by viewModels { MyTicketsViewModelFactory(myTicketsRepository) }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var myTicketsRepository: MyTicketsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyTicketDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        viewModel.event.observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun setupUI() {
        binding.textTitle.text = safeArgs.myTicket.title

        // Stays hidden unless the image load below fails.
        binding.buttonView.isVisible = false

        // The "file:" scheme makes Picasso read the path from local storage rather than the
        // network.
        Picasso.get().load("file:${safeArgs.myTicket.path}")
            .into(
                binding.photoView,
                object : Callback {
                    override fun onSuccess() {}

                    // The file can't be shown as an image, so offer to open it as a document instead
                    override fun onError(e: Exception?) {
                        binding.buttonView.isVisible = true
                    }
                })
        binding.btnEdit.setOnClickListener {
            rename()
        }
        binding.btnRemove.setOnClickListener {
            remove()
        }
        binding.buttonView.setOnClickListener {
            openDocument()
        }
    }

    private fun openDocument() {
        // Only the last path segment is kept, so "dir/sub/t.pdf" opens "t.pdf" from the app's
        // external Pictures directory, whatever directory the path named.
        val fileName = safeArgs.myTicket.path.split("/").last()
        val file = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().applicationContext.packageName}.provider",
            file
        )
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // The read grant lets the receiving app open the content URI, and NO_HISTORY keeps that
        // viewer off the back stack.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
        val chooser = Intent.createChooser(intent, null)
        startActivity(chooser)
    }

    private fun rename() {
        showInputDialog(
            layoutInflater,
            R.string.edit_ticket_name,
            safeArgs.myTicket.title,
            R.string.alert_save_button
        ) { name ->
            viewModel.updateTicketName(safeArgs.myTicket, name)
        }
    }

    private fun remove() {
        // When the fragment is detached there is no context, and the dialog is skipped.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.are_you_sure)
            .setMessage(R.string.this_ticket_will_no_longer_be_available)
            .setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setPositiveButton(R.string.remove) { _, _ ->
                viewModel.removeTicket(safeArgs.myTicket)
            }
            .show()
    }

    fun handleEvent(event: MyTicketsViewModel.Event) {
        when (event) {
            MyTicketsViewModel.Event.Duplicate -> {
                Toast.makeText(
                    context, R.string.ticket_with_same_name_already_exists, Toast.LENGTH_LONG
                ).show()
            }
            MyTicketsViewModel.Event.Removed -> findNavController().popBackStack()
            is MyTicketsViewModel.Event.NameUpdated -> {
                // Writing back into the argument object makes a later rename dialog start from the
                // new name, because safeArgs is created once and reused.
                safeArgs.myTicket.title = event.name
                binding.textTitle.text = event.name
            }
        }
    }
}
