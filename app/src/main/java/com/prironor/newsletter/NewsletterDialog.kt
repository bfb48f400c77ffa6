/*
 * Shows a newsletter signup popup that takes a name and email, passes valid addresses to
 * NewsletterViewModel and reacts to the states it publishes. Dependencies are injected in onCreate
 * and handed to the view model factory, so injection must happen before the lazily built view
 * model is first touched in onCreateView. The signup button leads to validateAndSubmit, which
 * starts a subscription. The dismiss button and both success states lead to dismissNewsletter,
 * which logs an event, stores a flag and closes the dialog.
 */
package com.prironor.newsletter

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.prironor.App
import com.prironor.R
import com.prironor.checklist.ChecklistManager
import com.prironor.databinding.DialogNewsletterBinding
import com.prironor.di.DIHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.newsletter.api.MailChimpApiClient
import javax.inject.Inject

class NewsletterDialog : DialogFragment() {

    @Inject lateinit var mailChimpApiClient: MailChimpApiClient
    @Inject lateinit var keyValueStorage: KeyValueStorage
    @Inject lateinit var checklistManager: ChecklistManager
    @Inject lateinit var analyticsManager: AnalyticsManager

    /**
     * The delegate is lazy, so the factory reads the lateinit fields only on first access, which
     * comes from onCreateView, after onCreate has run the injection.
     */
    private val viewModel: NewsletterViewModel by viewModels {
        NewsletterViewModelFactory(
            application = App.application,
            mailChimpApiClient = mailChimpApiClient,
            keyValueStorage = keyValueStorage,
            checklistManager = checklistManager,
            analyticsManager = analyticsManager
        )
    }

    private lateinit var binding: DialogNewsletterBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogNewsletterBinding.inflate(layoutInflater)

        binding.dismissButton.setOnClickListener { dismissNewsletter() }
        binding.signupButton.setOnClickListener { validateAndSubmit() }

        // Every state the view model emits is routed to handleState, which switches the spinner
        // and button or closes the dialog.
        viewModel.state.observe(this) { handleState(it) }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to come first, because the analytics call below and the view model factory both
        // read the injected fields.
        DIHelper.appComponent.inject(this)

        analyticsManager.send("newsletter_popup_show")
    }

    override fun getTheme() = R.style.RoundedCornersDialog

    override fun onStart() {
        super.onStart()

        // The window exists by onStart, so this is where the dialog is set to span the screen
        // width and be only as tall as its content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    private fun handleState(state: NewsletterViewModel.State) {
        when (state) {
            is NewsletterViewModel.State.Idle -> {
                binding.spinner.visibility = GONE
                binding.signupButton.visibility = VISIBLE
            }
            is NewsletterViewModel.State.Loading -> {
                binding.spinner.visibility = VISIBLE
                binding.signupButton.visibility = INVISIBLE
            }
            is NewsletterViewModel.State.Done -> {
                showMessage(R.string.email_signup_success)
                dismissNewsletter()
            }
            is NewsletterViewModel.State.AlreadySubscribed -> {
                showMessage(R.string.email_already_subscribed)
                dismissNewsletter()
            }
            is NewsletterViewModel.State.Error -> {
                binding.spinner.visibility = GONE
                binding.signupButton.visibility = VISIBLE
                showMessage(state.message)
            }
        }
    }

    private fun validateAndSubmit() {
        val name = binding.nameInput.text.toString()
        val email = binding.emailInput.text.toString()

        // Only the email is checked; the name may be empty. For example, an empty email field
        // fails, so the invalid-email toast is shown and the view model is never called.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showMessage(R.string.email_invalid)
            return
        }

        viewModel.subscribe(email, name)

        // Sent once the request has started, before any result arrives.
        analyticsManager.send("newsletter_popup_signup")
    }

    private fun dismissNewsletter() {
        analyticsManager.send("newsletter_popup_dismiss")
        // Set on every path that closes the dialog through this method, whether from the button or
        // after a subscription result.
        keyValueStorage.askedForNewsletter = true
        dismiss()
    }

    private fun showMessage(messageRes: Int) {
        Toast.makeText(activity, getText(messageRes), Toast.LENGTH_LONG).show()
    }
}
