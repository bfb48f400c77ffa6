/*
 * Shows the user's saved tickets in a list and lets them add a new ticket from a PDF document, a
 * gallery image or a fresh camera photo. The view model's state stream drives the screen: a Loaded
 * state switches between the empty-state tip and the list and hands the tickets to the adapter,
 * while an Error state shows a toast. The add button opens a bottom sheet, and the chosen option
 * launches one of three activity-result contracts. Any Uri that comes back is passed to the
 * add-ticket screen through navigation. For the camera path, the target Uri is kept in a field
 * that survives recreation through the saved instance state.
 */
package com.prironor.mytickets

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.commit451.modalbottomsheetdialogfragment.ModalBottomSheetDialogFragment
import com.commit451.modalbottomsheetdialogfragment.Option
import com.prironor.R
import com.prironor.databinding.FragmentMyTicketsBinding
import com.prironor.di.DIHelper
import com.prironor.extensions.getParcelableCompat
import com.prironor.extensions.safeNavigate
import com.prironor.managers.AnalyticsManager
import com.prironor.mytickets.MyTicketsViewModel.State
import com.prironor.mytrip.MyTripFragmentDirections
import com.prironor.views.SpacingVerticalDecoration
import java.io.File
import javax.inject.Inject

class MyTicketsFragment : Fragment(), ModalBottomSheetDialogFragment.Listener {

    /**
     * The factory lambda runs only on first access to viewModel, which happens in onViewCreated.
     * By then onCreate has injected myTicketsRepository, so the lateinit is already set.
     */
    private val viewModel by viewModels<MyTicketsViewModel> { MyTicketsViewModelFactory(myTicketsRepository) }

    internal val adapter = MyTicketsAdapter { openTicket(it) }

    /**
     * TakePicture reports only a boolean, so this field is how the success callback finds the
     * photo file. It is saved and restored with the instance state because the fragment may be
     * recreated while the camera app is in front.
     */
    private var cameraPhotoUri: Uri? = null

    private lateinit var binding: FragmentMyTicketsBinding

    /**
     * The launchers are registered as property initializers, before the fragment is created, as
     * registerForActivityResult requires. A null Uri means the user cancelled, and nothing
     * happens.
     */
    private val chooseDocumentActivity =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                findNavController()
                    .safeNavigate(
                        MyTripFragmentDirections.actionMyTicketsFragmentToMyTicketAddFragment(
                            uri
                        )
                    )
            }
        }

    private val chooseImageActivity =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                findNavController()
                    .safeNavigate(
                        MyTripFragmentDirections.actionMyTicketsFragmentToMyTicketAddFragment(
                            uri
                        )
                    )
            }
        }

    private val takePhotoActivity =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                // Navigation happens only when a Uri was recorded before launch.
                cameraPhotoUri?.let { uri ->
                    findNavController()
                        .safeNavigate(
                            MyTripFragmentDirections.actionMyTicketsFragmentToMyTicketAddFragment(
                                uri
                            )
                        )
                }
            } else {
                // no photo taken, drop the uri of the unused file
                cameraPhotoUri = null
            }
        }

    @Inject
    lateinit var myTicketsRepository: MyTicketsRepository

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads myTicketsRepository or analyticsManager.
        DIHelper.getAppComponent().inject(this)
        // Null on first creation. After recreation it restores the Uri of a camera shot that may
        // still be pending.
        cameraPhotoUri = savedInstanceState?.getParcelableCompat("cameraPhotoUri", Uri::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("cameraPhotoUri", cameraPhotoUri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyTicketsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.addItemDecoration(SpacingVerticalDecoration(resources))
        binding.bookTicketContainer.btnNavContainer.visibility = View.GONE
        viewModel.state.observe(viewLifecycleOwner) { handleState(it) }
        setupUI()
    }

    override fun onDestroyView() {
        // The adapter is a field that lives as long as the fragment. Clearing it releases the link
        // between the adapter and the destroyed view's RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, for example after returning from the add-ticket screen, so a
        // newly added ticket shows up.
        viewModel.refreshTickets()
    }

    internal fun openTicket(ticket: MyTicket) {
        findNavController().safeNavigate(
            MyTripFragmentDirections.actionMyTicketsFragmentToMyTicketDetailFragment(ticket)
        )

        analyticsManager.send("MyTicket_overview_openTicket", bundleOf("ticketName" to ticket.title))
    }

    internal fun handleState(state: State) {
        if (state is State.Loaded) {
            // hide views which are needed in just one of the states
            binding.ericsTipContainer.visibility = if (state.tickets.isEmpty()) View.VISIBLE else View.GONE
            // For example, an empty list shows the tip and hides the coordinator, while three
            // tickets hide the tip and show the list.
            binding.coordinator.visibility = if (state.tickets.isEmpty()) View.GONE else View.VISIBLE

            // hand the tickets to the adapter right before the next draw
            binding.recyclerView.doOnPreDraw { adapter.tickets = state.tickets }
        } else if (state is State.Error) {
            // state.message is a string resource id, resolved here with getText.
            Toast.makeText(activity, getText(state.message), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupUI() {
        binding.recyclerView.adapter = adapter

        binding.ericsTipView.setTipTitle(getString(R.string.my_tickets_welcome_title))
        binding.ericsTipView.setTipText(getString(R.string.my_tickets_welcome_text))
        // Only the add button of the shared book-ticket layout is used on this screen, so its
        // loading placeholder is hidden.
        binding.bookTicketContainer.simmerLayout.visibility = View.GONE

        // btn Add Ticket setup
        binding.bookTicketContainer.btnBookTicket.setText(R.string.add_ticket)
        binding.bookTicketContainer.btnBookTicket.setOnClickListener { askFileType() }
    }

    private fun askFileType() {
        // The sheet is shown on childFragmentManager, which makes this fragment, an implementer of
        // its Listener, the parent that receives onModalOptionSelected.
        ModalBottomSheetDialogFragment.Builder()
            .add(R.menu.menu_add_ticket)
            .show(childFragmentManager, "options")
    }

    private fun startChooseFileIntent() {
        // pick only pdf files
        val mimeTypes = arrayOf("application/pdf")
        try {
            // OpenDocument takes an array of MIME types, so only PDFs can be picked.
            chooseDocumentActivity.launch(mimeTypes)
        } catch (e: ActivityNotFoundException) {
            // missing app to open file / handle file selection
            Toast.makeText(context, R.string.startup_error_title, Toast.LENGTH_SHORT).show()
        }
    }

    private fun startChoosePhotoIntent() {
        val request = PickVisualMediaRequest.Builder()
            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
            .build()
        try {
            chooseImageActivity.launch(request)
        } catch (e: ActivityNotFoundException) {
            // missing app to handle photo selection
            Toast.makeText(context, R.string.startup_error_title, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The camera app writes the photo into a temp file created in the app's external Pictures
     * directory. That file is exposed to the camera app through a content Uri from FileProvider.
     */
    private fun startCameraIntent() {
        // create a temp file and pass it by Uri to Camera action
        val photoFile: File = File.createTempFile(
            "IMG_",
            ".jpg",
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )

        val packageName = requireContext().applicationContext.packageName
        // The authority is "<package>.provider", so a package a.b gives a.b.provider.
        // FileProvider.getUriForFile throws IllegalArgumentException when no provider with that
        // authority is configured.
        val authorities = java.lang.String.format("%s.provider", packageName)
        val uri = FileProvider.getUriForFile(requireContext(), authorities, photoFile)

        // The Uri is stored before launching, because the result callback receives only a success
        // flag.
        cameraPhotoUri = uri
        try {
            takePhotoActivity.launch(uri)
        } catch (e: ActivityNotFoundException) {
            // missing app to handle camera action
            Toast.makeText(context, R.string.startup_error_title, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onModalOptionSelected(tag: String?, option: Option) {

        // The event is sent for every selected option, before the option is dispatched. Ids not
        // listed in the when block do nothing.
        analyticsManager.send("MyTicket_overview_addTicket")

        when (option.id) {
            R.id.menu_document -> startChooseFileIntent()
            R.id.menu_photos -> startChoosePhotoIntent()
            R.id.menu_camera -> startCameraIntent()
        }
    }
}
