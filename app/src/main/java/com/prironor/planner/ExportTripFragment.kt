/*
 * Shows the trip plan in a list, then draws the laid-out content container into a one-page PDF and
 * opens it in an external viewer. Injected dependencies build a PlannerViewModel. Its Loaded state
 * fills the adapter. Attaching the adapter lets the layout manager lay the list out, and its
 * callback runs export. The file is written to the cache, shared through a FileProvider URI and
 * opened through a chooser. When that activity returns, the fragment pops itself off the back
 * stack.
 */
package com.prironor.planner

import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.prironor.databinding.FragmentMyTripExportBinding
import com.prironor.di.DIHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.ImagesLoader
import com.prironor.managers.KeyValueStorage
import com.prironor.planner.PlannerViewModel.State
import com.prironor.planner.utils.NotifyingLinearLayoutManager
import com.prironor.room.AppDatabase
import com.prironor.views.SpacingVerticalDecoration
import com.prironor.walkingroutes.repository.RouteRepository
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

class ExportTripFragment : Fragment() {
    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var routeRepository: RouteRepository

    @Inject
    lateinit var imagesLoader: ImagesLoader

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    private lateinit var binding: FragmentMyTripExportBinding

    /**
     * The factory reads the injected fields, so the first access must come after inject in
     * onCreate.
     */
    private val viewModel: PlannerViewModel by viewModels {
        PlannerViewModelFactory(appDatabase = appDatabase, routeRepository = routeRepository, analyticsManager, keyValueStorage)
    }

    private val adapter by lazy {
        ExportTripAdapter(
                resources = resources,
                imagesLoader = imagesLoader
        )
    }

    /**
     * Must be registered while the fragment is being constructed. The result is ignored and the
     * screen closes whatever the viewer returns.
     */
    private val pdfActivity: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) {
        findNavController().popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit fields before onViewCreated first touches viewModel.
        DIHelper.getAppComponent().inject(this)
        analyticsManager.send("MyTrip")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyTripExportBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Released in handleState, either after the list's pre-draw or right after an error toast.
        postponeEnterTransition()

        viewModel.state.observe(viewLifecycleOwner) { handleState(it) }
        setupUI()
    }

    override fun onDestroyView() {
        // The lazy adapter outlives the view, so detaching it drops its link to the destroyed
        // RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    fun handleState(state: State) {
        when(state){
            State.Loading -> Unit
            is State.Loaded -> {
                adapter.items = state.adapterItems
                // The adapter is attached only after its items are set, so the layout that
                // triggers export already has the loaded content.
                binding.recyclerView.adapter = adapter
                (view?.parent as? ViewGroup)?.doOnPreDraw {
                    startPostponedEnterTransition()
                }
            }
            is State.Error -> {
                Toast.makeText(activity, getText(state.message), Toast.LENGTH_SHORT).show()
                startPostponedEnterTransition()
            }
        }
    }

    private fun setupUI(){
        binding.recyclerView.apply {
            addItemDecoration(SpacingVerticalDecoration(resources))
            isNestedScrollingEnabled = false
            // The PDF is generated once the layout manager reports that the list has been laid out
            layoutManager = NotifyingLinearLayoutManager(requireContext()) { export() }
        }
    }

    private fun export() {
        val document = PdfDocument()
        // Page size comes from the container's measured size, which is set because export runs
        // only after layout.
        binding.contentContainer.let { v ->
            document.startPage(
                    PdfDocument.PageInfo.Builder(v.measuredWidth, v.measuredHeight, 1).create()
            ).also {
                v.draw(it.canvas)
                document.finishPage(it)
            }
        }

        // Each export reuses the same file name, so it overwrites the previous PDF.
        var dir = File(requireContext().cacheDir, "exports/")
        // mkdir creates one level only; this works because cacheDir already exists.
        if (!dir.exists()) dir.mkdir()
        dir = File(dir, "my_trip.pdf")
        FileOutputStream(dir).use { document.writeTo(it) }
        document.close()

        // The authority is the package name plus ".provider", which must match a declared
        // FileProvider or the call throws.
        val uri = FileProvider.getUriForFile(
                /* context = */ requireContext(),
                /* authority = */ "%s.provider".format(requireContext().applicationContext.packageName),
                /* file = */ dir
        )

        pdfActivity.launch(
                Intent.createChooser(Intent(Intent.ACTION_VIEW)
                    .also {intent ->
                        intent.setDataAndType(uri, "application/pdf")
                        // The read grant lets the chosen viewer open the content URI. NO_HISTORY
                        // keeps it off the back stack once the user leaves it.
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
                    },null)
        )
    }

}
