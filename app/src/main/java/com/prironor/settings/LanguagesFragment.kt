/*
 * Lists the app's languages and switches the application locale after the user confirms. The
 * repository builds the list and the adapter displays it. A tap on a row calls back into
 * handleLanguage, which asks for confirmation in both the current and the target language.
 * Confirming finishes the host activity. After a delay, it updates the Notificare device's
 * preferred language, sets the application locales and re-initialises the dependency graph.
 */
package com.prironor.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import com.prironor.App
import com.prironor.R
import com.prironor.databinding.FragmentPackingEssentialsBinding
import com.prironor.di.DIHelper
import com.prironor.extensions.getLocalizedResources
import com.prironor.managers.KeyValueStorage
import com.prironor.views.SpacingVerticalDecoration
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import re.notifica.Notificare
import re.notifica.ktx.device

class LanguagesFragment : Fragment() {

    private lateinit var binding: FragmentPackingEssentialsBinding

    private val repository by lazy { LanguagesRepository(resources) }
    private val adapter by lazy { LanguagesAdapter(::handleLanguage) }
    @Inject lateinit var keyValueStorage: KeyValueStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, so keyValueStorage is filled before any view callback.
        DIHelper.appComponent.inject(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?) =
        FragmentPackingEssentialsBinding.inflate(inflater)
            .also { binding = it }
            .also { it.title.setText(R.string.language) }
            .root

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        with(binding.recyclerView) {
            addItemDecoration(SpacingVerticalDecoration(resources))

            adapter = this@LanguagesFragment.adapter
        }

        // The repository reads resources and the current application locale on each access, so
        // this list reflects the locale at view creation.
        adapter.languages = repository.languages
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so detaching it keeps it from holding on to
        // the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    internal fun handleLanguage(language: Language) {
        // Tapping the language that is already selected does nothing.
        if (language.selected) {
            return
        }

        // If the fragment is no longer attached, the method returns without showing a dialog.
        val context = context ?: return
        val localizedResources = requireContext().getLocalizedResources(language.code)

        // Button labels show the current and the target language when they differ
        val cancelString = getString(android.R.string.cancel).let {
            val localized = localizedResources.getString(android.R.string.cancel)

            // For example, "Cancel" and a target string of "Annuleren" give "Cancel / Annuleren",
            // while identical strings appear once.
            if (it == localized) it else "$it / $localized"
        }

        val okString = getString(android.R.string.ok).let {
            val localized = localizedResources.getString(android.R.string.ok)

            if (it == localized) it else "$it / $localized"
        }

        // The title is in the current language and the message in the target language, so the
        // question can be read in both.
        AlertDialog.Builder(context)
            .setTitle(R.string.are_you_sure)
            .setMessage(localizedResources.getString(R.string.are_you_sure))
            .setNegativeButton(cancelString) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(okString) { _, _ -> setLanguage(language.code) }
            .show()
    }

    private fun setLanguage(code: String) {
        // The activity is finished before the locale change, which only happens once the delay
        // passes.
        activity?.finish()

        // The coroutine is not bound to this fragment's lifecycle, so it still runs after the
        // activity has finished.
        GlobalScope.launch(Dispatchers.Main) {
            delay(1_000L)
            // The `!!` throws if getAndroidLocale returns null. The new tag keeps the current
            // country: code "de" with country "US" gives "de-US".
            val androidLocale = App.application.getAndroidLocale()!!
            val language = "$code-${androidLocale.country}"

            Notificare.device().updatePreferredLanguage(language)
            val locales = LocaleListCompat.forLanguageTags(language)
            AppCompatDelegate.setApplicationLocales(locales)

            // The dependency graph is rebuilt only after the new application locales are set.
            App.application.initDagger()
        }
    }

}
