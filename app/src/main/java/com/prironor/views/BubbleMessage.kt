/*
 * Shows a message popup bubble with an optional image, an optional title, a message, up to three
 * action buttons and an optional close action. Both showMessage overloads record the priority,
 * then give hidePopup a block that fills the views through setupViews and calls showPopup with the
 * given delay. The resource-id overload resolves ids to strings first and also records tag; the
 * string overload leaves tag as it was.
 */
package com.prironor.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.Guideline

import com.prironor.R
import com.prironor.databinding.ViewBubbleBinding

class BubbleMessage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BubbleBaseLayout(context, attrs, defStyleAttr) {

    private val binding: ViewBubbleBinding by lazy {
        ViewBubbleBinding.inflate(LayoutInflater.from(context), this)
    }

    override val startGuideline: Guideline
        get() = binding.startGuideline

    /**
     * Written only by the resource-id showMessage; starts as MessagesManager.TAG_NONE.
     */
    var tag: Int = MessagesManager.TAG_NONE

    /**
     * A button label paired with its click handler. The label is turned into a string with
     * getString(resources) when the button is set up.
     */
    data class Action(
        val title: Text,
        val onClick: () -> Unit
    )

    fun showMessage(priority: Int = 0,
                    image: Int? = null,
                    title: Int? = null,
                    message: Int,
                    primaryAction: Action? = null,
                    secondaryAction: Action? = null,
                    tertiaryAction: Action? = null,
                    closeAction: (() -> Unit)? = null,
                    delay: Long = 0,
                    tag: Int = MessagesManager.TAG_NONE) {

        this.tag = tag

        this.priority = priority

        hidePopup {
            // A null title id becomes a null title, which setupViews hides. The message id is
            // always resolved to a string.
            setupViews(
                image = image,
                title = if (title != null) resources.getString(title) else null,
                message = resources.getString(message),
                primaryAction = primaryAction,
                secondaryAction = secondaryAction,
                tertiaryAction = tertiaryAction,
                closeAction = closeAction
            )

            // The delay is handed to showPopup unchanged.
            showPopup(delay)
        }
    }

    fun showMessage(priority: Int = 0,
                    image: Int? = null,
                    title: String? = null,
                    message: String,
                    primaryAction: Action? = null,
                    secondaryAction: Action? = null,
                    tertiaryAction: Action? = null,
                    closeAction: (() -> Unit)? = null,
                    delay: Long = 0
    ) {

        // Unlike the other overload, tag is not assigned here, so a tag from an earlier
        // resource-id message stays in place.
        this.priority = priority

        hidePopup {
            setupViews(
                image = image, title = title, message = message,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction,
                tertiaryAction = tertiaryAction,
                closeAction = closeAction
            )

            showPopup(delay)
        }
    }

    /**
     * Rebuilds every view on each call and sets the listener of each absent button to null, so no
     * handler from an earlier message stays on a hidden button.
     */
    private fun setupViews(image: Int? = null, title: String?, message: String,
                           primaryAction: Action? = null,
                           secondaryAction: Action? = null,
                           tertiaryAction: Action? = null,
                           closeAction: (() -> Unit)? = null) {
        binding.apply {
            // A null image id hides the image view rather than leaving the previous picture
            // showing.
            if (image != null) {
                imageView.setImageResource(image)
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }

            if (title != null) {
                titleText.text = title
                titleText.visibility = View.VISIBLE
            } else {
                titleText.visibility = View.GONE
            }

            messageText.text = message

            // Each action button appears only when its action is passed. For example, passing only
            // secondaryAction leaves one visible secondary button, with the primary and tertiary
            // buttons hidden.
            if (primaryAction != null) {
                primaryButton.setOnClickListener { primaryAction.onClick() }
                primaryButton.text = primaryAction.title.getString(resources)
                primaryButton.visibility = View.VISIBLE
            } else {
                primaryButton.setOnClickListener(null)
                primaryButton.visibility = View.GONE
            }

            if (secondaryAction != null) {
                secondaryButton.setOnClickListener { secondaryAction.onClick() }
                secondaryButton.text = secondaryAction.title.getString(resources)
                secondaryButton.visibility = View.VISIBLE
            } else {
                secondaryButton.setOnClickListener(null)
                secondaryButton.visibility = View.GONE
            }

            if (tertiaryAction != null) {
                tertiaryButton.setOnClickListener { tertiaryAction.onClick() }
                tertiaryButton.text = tertiaryAction.title.getString(resources)
                tertiaryButton.visibility = View.VISIBLE
            } else {
                tertiaryButton.setOnClickListener(null)
                tertiaryButton.visibility = View.GONE
            }

            // This block must stay after the button setup, because with no primary action it
            // overwrites the secondary button's listener, text and visibility. For example,
            // secondaryAction plus closeAction with no primary gives a secondary button labelled
            // close that calls closeAction and hides the popup, and no close button.
            if (closeAction != null) {
                if (primaryAction == null) {
                    // Without a primary action the secondary button becomes the close button
                    secondaryButton.setOnClickListener {
                        closeAction()
                        hidePopup()
                    }
                    secondaryButton.setText(R.string.close)
                    secondaryButton.visibility = View.VISIBLE

                    closeButton.visibility = View.GONE
                } else {
                    // With a primary action present, the separate close button carries closeAction
                    // and the secondary button keeps its own action.
                    closeButton.visibility = View.VISIBLE

                    closeButton.setOnClickListener {
                        closeAction()
                        hidePopup()
                    }
                }
            } else {
                // Without closeAction the close button stays hidden, and the secondary button
                // stays as it was set above.
                closeButton.visibility = View.GONE
            }
        }
    }
}
