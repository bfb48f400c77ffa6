/*
 * Shows transport map sections in a list and opens a tapped map as a PDF in an outside viewer.
 * Dependencies are injected in onCreate, so they exist before the adapter is first built from the
 * manager's sections. A tap logs an analytics event, copies the PDF from assets into the cache if
 * it is not there yet, and hands it over through a content URI with a read grant.
 */
package com.prironor.transport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prironor.R
import com.prironor.databinding.FragmentTransportBinding
import com.prironor.di.DIHelper
import com.prironor.helpers.CustomTabActivityHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.views.SpacingVerticalDecoration
import java.io.File
import javax.inject.Inject

class TransportFragment : Fragment() {

    @Inject lateinit var transportManager: TransportManager

    @Inject lateinit var keyValueStorage: KeyValueStorage

    @Inject lateinit var analyticsManager: AnalyticsManager

    private lateinit var binding: FragmentTransportBinding

    /**
     * Lazy, so one adapter is made per fragment and reused when the view is recreated; building it
     * reads transportManager, which is only set after the injection in onCreate.
     */
    private val adapter: TransportAdapter by lazy { TransportAdapter(this::handleItemClick).also { it.sections = transportManager.sections } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTransportBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            addItemDecoration(SpacingVerticalDecoration(this@TransportFragment.resources))
        }
        binding.recyclerView.adapter = adapter
        binding.metrocardButton.setOnClickListener {
            CustomTabActivityHelper.openCustomTab(context, getString(R.string.checklist_item_metrocard_link))
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter, which lives as long as the fragment, keeps it from holding on to
        // a RecyclerView that is being destroyed.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun handleItemClick(item: Transport) {
        analyticsManager.send("transport_tap", bundleOf("item" to item.analyticsKey))
        context?.let { context ->
            // The asset is copied to the cache and shared through the app's FileProvider
            val authority = "%s.provider".format(context.applicationContext.packageName)
            val uri: Uri = FileProvider.getUriForFile(context, authority, getFileFromAssets(context, item.assetName))
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            // The read grant lets the chosen viewer open the content URI, and NO_HISTORY keeps the
            // viewer off the back stack once the user leaves it.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
            startActivity(Intent.createChooser(intent, null))
        }
    }

    private fun getFileFromAssets(context: Context, fileName: String): File {
        val dir = File(context.cacheDir, "map_pdf/")
        if (!dir.exists()) dir.mkdir()

        val file = File(dir, fileName)

        // The asset is copied only when no cached copy exists, so later taps reuse the file until
        // the system clears the cache.
        if (!file.exists()) {
            file.outputStream().use { fileOut ->
                context.assets.open(fileName).use { assetsIn ->
                    assetsIn.copyTo(fileOut)
                }
            }
        }

        return file
    }

}
