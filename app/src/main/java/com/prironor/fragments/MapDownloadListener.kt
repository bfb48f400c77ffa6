/*
 * Reacts to the download bubble's buttons by changing the map screen's views and then asking the
 * fragment's view model to download.
 */
package com.prironor.fragments

import android.view.View
import com.prironor.databinding.FragmentMapBinding
import com.prironor.views.BubbleDownload

class MapDownloadListener(
    private val binding: FragmentMapBinding,
    private val fragment: MapFragmentImpl
) : BubbleDownload.DownloadListener {
    override fun onRetry() {
        // The popup switches to its progress display before the retry is requested.
        binding.ericsDownloadPopup.showDownloadProgress()
        fragment.viewModel.retryDownload()
    }

    override fun onDownloadNewContent() {

        // Map controls are hidden while new content downloads, and this listener never shows them
        // again.
        binding.categoriesSpinner.visibility = View.GONE
        binding.locationButton.visibility = View.GONE
        binding.metroButton.visibility = View.GONE
        binding.toggleMenu.visibility = View.GONE
        binding.menuButton.visibility = View.GONE
        binding.tabbar.visibility = View.GONE

        fragment.viewModel.downloadNewContent(true)
    }
}
