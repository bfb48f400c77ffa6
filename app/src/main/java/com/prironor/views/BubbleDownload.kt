/*
 * Shows a download popup bubble in one of four states: download progress, startup error with
 * retry, low storage, or no network. Each state method gives hidePopup a block that rewrites the
 * texts, toggles the progress bar and buttons, and then calls showPopup. Button clicks go to an
 * optional DownloadListener that the caller sets.
 */
package com.prironor.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.Guideline

import com.prironor.R
import com.prironor.databinding.ViewEricsDownloadPopupBinding
import com.prironor.di.DIHelper
import com.prironor.managers.AnalyticsManager

import javax.inject.Inject

class BubbleDownload @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BubbleBaseLayout(context, attrs, defStyleAttr) {

    /**
     * Filled by the inject call at the start of init. The retry click reads it, so injection has
     * to happen before any click listener can fire.
     */
    @Inject lateinit var analyticsManager: AnalyticsManager

    /**
     * Inflated on first access with this view as parent. Init touches it, so the layout is
     * attached while the view is being constructed.
     */
    private val binding: ViewEricsDownloadPopupBinding by lazy {
        ViewEricsDownloadPopupBinding.inflate(LayoutInflater.from(context), this)
    }

    override val startGuideline: Guideline
        get() = binding.startGuideline

    /**
     * Callbacks for the two buttons. onRetry fires after the retry button has reset the bar;
     * onDownloadNewContent fires from the update button.
     */
    interface DownloadListener {
        fun onRetry()
        fun onDownloadNewContent()
    }

    var downloadListener: DownloadListener? = null

    init {
        DIHelper.getAppComponent().inject(this)

        binding.apply {
            // Retry starts hidden. Only the retry, low-storage and no-network states make it
            // visible.
            btnRetry.visibility = View.GONE

            btnRetry.setOnClickListener {
                analyticsManager.send("TryAgain")
                // Resets the bar to 0 and switches back to the progress layout before notifying
                // the listener, so a retried download starts from an empty bar.
                progressDownload.setPercentage(0f)
                btnRetry.visibility = View.GONE
                progressDownload.visibility = View.VISIBLE
                downloadListener?.onRetry()
            }

            btnUpdate.setOnClickListener {
                downloadListener?.onDownloadNewContent()
            }
        }
    }

    fun show() {
        showPopup()
    }

    fun hide() {
        hidePopup()
    }

    fun setRetry() {
        // The block sets the error texts and swaps the progress bar for the retry button. Title
        // visibility is not changed here, so it stays as the previous state left it.
        hidePopup {
            binding.apply {
                textTitle.setText(R.string.startup_error_title)
                textBody.setText(R.string.startup_error_text)
                progressDownload.visibility = View.GONE
                btnUpdate.visibility = View.GONE
                btnRetry.visibility = View.VISIBLE
            }

            showPopup()
        }
    }

    fun showNeedMoreSpaceStorage() {
        hidePopup {
            binding.apply {
                textBody.setText(R.string.more_space_needed)
                // Hides the title. showDownloadProgress is the state that makes it visible again.
                textTitle.visibility = View.GONE
                btnUpdate.visibility = View.GONE
                progressDownload.visibility = View.GONE
                btnRetry.visibility = View.VISIBLE
            }

            showPopup()
        }
    }

    fun showNoNetworkAvailable() {
        hidePopup {
            binding.apply {
                textBody.setText(R.string.no_network)
                textTitle.visibility = View.GONE
                btnUpdate.visibility = View.GONE
                progressDownload.visibility = View.GONE
                btnRetry.visibility = View.VISIBLE
            }

            showPopup()
        }
    }

    fun showDownloadProgress() {
        hidePopup {
            binding.apply {
                progressDownload.setPercentage(0f)
                progressDownload.visibility = View.VISIBLE
                btnRetry.visibility = View.GONE
                btnUpdate.visibility = View.GONE
                // Needed because the low-storage and no-network states hide the title.
                textTitle.visibility = View.VISIBLE

                textTitle.setText(R.string.startup_no_data_title)
                textBody.setText(R.string.startup_download_data_text)
            }

            showPopup()
        }
    }

    /**
     * Only sets the bar value and changes no visibility, so the value is seen only while the
     * progress state is showing.
     */
    fun updateProgress(progress: Float) {
        binding.apply {
            progressDownload.setPercentage(progress)
        }
    }
}
