/*
 * Runs a newsletter signup form. A button click checks the typed email and passes the email and
 * name to the view model. Each state the view model emits then sets the spinner and button, shows
 * a toast, or closes the screen.
 */
package com.prironor.checklist

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.prironor.App
import com.prironor.R
import com.prironor.databinding.FragmentNewsletterBinding
import com.prironor.di.DIHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.newsletter.NewsletterViewModel
import com.prironor.newsletter.NewsletterViewModelFactory
import com.prironor.newsletter.api.MailChimpApiClient
import java.util.regex.Matcher
import javax.inject.Inject

class NewsletterFragment : Fragment() {

    @Inject
    lateinit var mailChimpApiClient: MailChimpApiClient
    @Inject
    lateinit var keyValueStorage: KeyValueStorage
    @Inject
    lateinit var checklistManager: ChecklistManager
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private lateinit var binding: FragmentNewsletterBinding

    private val viewModel: NewsletterViewModel by viewModels() {
        NewsletterViewModelFactory(
            App.application,
            mailChimpApiClient,
            keyValueStorage,
            checklistManager,
            analyticsManager
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before viewModel is first read in onViewCreated. The lazy factory passes
        // these lateinit fields, and reading one that is still unset throws.
        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field because validateAndSubmit and handleState read the
        // inputs, spinner and button from it later.
        binding = FragmentNewsletterBinding.inflate(inflater).apply {
            signupButton.setOnClickListener {
                validateAndSubmit()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view's lifecycle means no state update reaches a view that has
        // already been destroyed.
        viewModel.state.observe(viewLifecycleOwner) {
            handleState(it)
        }
    }

    private fun validateAndSubmit() {
        val name: String = binding.nameInput.text.toString()
        val email: String = binding.emailInput.text.toString()
        // validate email
        val emailMatcher: Matcher = Patterns.EMAIL_ADDRESS.matcher(email)
        if (!emailMatcher.matches()) {
            showMessage(R.string.email_invalid)
            return
        }
        viewModel.subscribe(email, name)
    }

    private fun handleState(state: NewsletterViewModel.State) {
        when (state) {
            NewsletterViewModel.State.Idle -> {
                binding.spinner.visibility = View.GONE
                binding.signupButton.visibility = View.VISIBLE
            }
            NewsletterViewModel.State.Loading -> {
                binding.spinner.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift while the spinner shows.
                binding.signupButton.visibility = View.INVISIBLE
            }
            is NewsletterViewModel.State.Done -> {
                showMessage(R.string.email_signup_success)
                // Both success and already-subscribed close the screen after the toast. Only Error
                // keeps the form open for another try.
                findNavController().popBackStack()
            }
            NewsletterViewModel.State.AlreadySubscribed -> {
                showMessage(R.string.email_already_subscribed)
                findNavController().popBackStack()
            }
            is NewsletterViewModel.State.Error -> {
                // This restores the same controls as Idle so the user can resubmit. state.message
                // is passed on as a string resource id.
                binding.spinner.visibility = View.GONE
                binding.signupButton.visibility = View.VISIBLE
                showMessage(state.message)
            }
        }
    }

    private fun showMessage(@StringRes messageRes: Int) {
        Toast.makeText(activity, getText(messageRes), Toast.LENGTH_LONG).show()
    }
}
