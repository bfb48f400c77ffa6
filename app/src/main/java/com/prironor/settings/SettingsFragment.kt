/*
 * Builds the settings screen as a sectioned list and routes each tapped or toggled row to an
 * action. Dependencies are injected in onCreate, before any view work. The lazily created adapter
 * calls back into handleItemClick and handleItemCheck, so each row's behaviour is decided here by
 * its Item.Setting. Actions either navigate, launch external intents, or show dialogs. Some
 * dialogs change stored environment or remote-config state and then restart the app or ask the
 * user to restart it.
 */
package com.prironor.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.prironor.App
import com.prironor.BuildConfig
import com.prironor.R
import com.prironor.activities.ContentViewModel
import com.prironor.activities.MainActivity
import com.prironor.databinding.FragmentSettingsBinding
import com.prironor.di.DIHelper
import com.prironor.extensions.safeNavigate
import com.prironor.firebase.FirebaseRemoteConfigKeys
import com.prironor.helpers.CustomLinkMovementMethod
import com.prironor.helpers.CustomTabActivityHelper
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.WifiManager
import com.prironor.utils.LinkUtils
import com.prironor.views.LoadingView
import com.prironor.views.SpacingVerticalDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import androidx.fragment.app.Fragment

class SettingsFragment : Fragment() {

    /**
     * Each injected field is filled in onCreate. Reading one earlier throws, because it is
     * lateinit.
     */
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var emailHelper: EmailHelper
    @Inject lateinit var keyValueStorage: KeyValueStorage
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var wifiManager: WifiManager

    /**
     * Scoped to the host activity, so updateContent runs on a model shared with the activity
     * rather than one tied to this fragment.
     */
    private val activityViewModel: ContentViewModel by activityViewModels()

    /**
     * Assigned in onCreateView and read only while a view exists.
     */
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Counts taps on the version label. bumpEnvironmentPopup resets it to 0 each time the debug
     * section is revealed.
     */
    private var versionNumberClicks = 0
    /**
     * Created on first access in onViewCreated and kept for the fragment's lifetime. It outlives
     * each view, which is why onDestroyView detaches it.
     */
    private val adapter: SettingsAdapter by lazy {
        SettingsAdapter(
            ::handleItemClick,
            ::handleItemCheck
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView and onViewCreated use the injected managers.
        DIHelper.getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.addItemDecoration(SpacingVerticalDecoration(resources))
        binding.recyclerView.adapter = adapter

        LinkUtils.setTextWithLink(
            binding.textViewEricsTip,
            getString(R.string.website_link_text, getString(R.string.website_link_url)),
            false
        )
        // Link taps in this text open in a custom tab instead of going to the default link
        // handling.
        binding.textViewEricsTip.movementMethod = object : CustomLinkMovementMethod() {
            override fun onLinkClick(url: String) {
                CustomTabActivityHelper.openCustomTab(activity, url)
            }
        }
        // Shows e.g. "v2.32 build 240".
        binding.version.text = String.format("v%s build %d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        // Each tap advances the hidden counter toward showing the debug section.
        binding.version.setOnClickListener { bumpEnvironmentPopup() }
        generateSettings()
    }

    override fun onDestroyView() {
        // Detaching lets the old RecyclerView be released even though the adapter it observed
        // lives on with the fragment.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * The default gives two sections in order: general, then the getEnyItems section. Passing true
     * inserts the debug section at index 0 so it appears first. The whole section list is replaced
     * on each call.
     */
    private fun generateSettings(includeDebug: Boolean = false) {
        val sections = mutableListOf(
            SettingsAdapter.Section(R.string.general, settingsManager.getGeneralItems()),
            SettingsAdapter.Section(R.string.erics_new_york, settingsManager.getEnyItems())
        )
        if (includeDebug) {
            sections.add(0, SettingsAdapter.Section(R.string.debug, settingsManager.getDebugItems()))
        }
        adapter.sections = sections
    }

    internal fun handleItemClick(item: Item) {
        // Every click is logged with the item's analytics key before dispatch, including settings
        // that fall through to the empty else branch.
        analyticsManager.send("settings_tap", bundleOf("item" to item.analyticsKey))
        when (item.setting) {
            Item.Setting.RestorePurchase -> TODO()
            Item.Setting.SwitchEnvironment -> showSwitchEnvironment()
            Item.Setting.UpdateContent -> updateContent()
            Item.Setting.Feedback -> sendFeedback()
            Item.Setting.Facebook -> openFacebook()
            Item.Setting.RateApp -> rateApp()
            Item.Setting.ShareApp -> shareApp()
            Item.Setting.Newsletter -> findNavController().safeNavigate(R.id.action_settingsFragment_to_newsletterFragment)
            is Item.Setting.OpenUrl -> CustomTabActivityHelper.openCustomTab(context, item.setting.url)
            Item.Setting.Language -> {
                findNavController().safeNavigate(R.id.action_settingsFragment_to_languagesFragment)
                analyticsManager.send("settings_language_set")
            }
            Item.Setting.Tip -> {
                findNavController().safeNavigate(R.id.action_settingsFragment_to_tipEricDialog)
                analyticsManager.send("settings_tip_open")
            }
            else -> {}
        }
    }

    /**
     * Only two settings react to a toggle. For any other setting the check state is left
     * unchanged.
     */
    internal fun handleItemCheck(item: Item) {
        when (item.setting) {
            Item.Setting.BonusFeatures -> {
                // The flip happens before the confirmation dialog. Cancel in that dialog flips it
                // back.
                item.isChecked = !item.isChecked
                setBonusFeaturesEnabled(item)
            }
            Item.Setting.AnalyticsDebugging -> {
                item.isChecked = !item.isChecked
                // Applied immediately, with no confirmation step.
                analyticsManager.setDebugEnabled(item.isChecked)
            }
            else -> {}
        }
    }

    private fun setBonusFeaturesEnabled(item: Item) {
        // The requested state is captured before the dialog opens. The positive button therefore
        // acts on it even if item.isChecked changes again later.
        val isChecked = item.isChecked
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.canary_dialog_title)
            .setMessage(if (isChecked) R.string.canary_dialog_activate else R.string.canary_dialog_deactivate)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                item.isChecked = !item.isChecked
                dialog.dismiss()
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                (activity as? LoadingView)?.showLoadingView()

                if (isChecked) {
                    analyticsManager.send("CanaryModeEnabled")
                    analyticsManager.send("settings_bonus_on")
                } else {
                    analyticsManager.send("CanaryModeDisabled")
                    analyticsManager.send("settings_bonus_off")
                }

                /*
                 * Fetch remote config after a short delay, then restart the main activity
                 * so the new configuration takes effect
                 */
                val analytics = FirebaseAnalytics.getInstance(context)
                // Records the requested state on the analytics user as the string "true" or
                // "false".
                analytics.setUserProperty(FirebaseRemoteConfigKeys.CANARY_USER_PROPERTY.toString(), isChecked.toString())
                // After 3000 ms on the main thread, a remote config fetch starts. Its completion
                // listener runs whether the fetch succeeds or fails. It then relaunches
                // MainActivity, and finishAffinity closes the existing activities in the task.
                Handler(Looper.getMainLooper()).postDelayed({
                    (context.applicationContext as? App)?.fetchRemoteConfigNow()?.addOnCompleteListener {
                        // The fragment may have been detached during the delay. In that case no
                        // restart happens.
                        val activity = activity ?: return@addOnCompleteListener
                        startActivity(Intent(activity, MainActivity::class.java))
                        activity.finishAffinity()
                    }
                }, 3_000)
            }
            .show()
    }

    private fun updateContent() {
        val context = context ?: return
        // Kept as a lambda so the WiFi path and the confirmed non-WiFi path share one update
        // sequence.
        val doUpdate = {
            (activity as? LoadingView)?.showLoadingView()
            activityViewModel.updateContent {
                (activity as? LoadingView)?.hideLoadingView()
                Toast.makeText(context, "Content has been synchronised!", Toast.LENGTH_LONG).show()
            }
        }

        // On WiFi the update starts at once. Otherwise it starts only after the user presses YES.
        if (wifiManager.isConnectedToWifi()) doUpdate() else
            MaterialAlertDialogBuilder(context)
                .setTitle("Warning")
                .setMessage("Updating while not connected to WiFi may incur larger data charges. Proceed?")
                .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("YES") { _, _ -> doUpdate() }
                .show()
    }

    private fun rateApp() {
        val rateIntent = Intent(
            Intent.ACTION_VIEW,
            keyValueStorage.playStoreWebUrl.toUri()
        ).apply {
            // Setting a package restricts the view intent to that one store app instead of
            // offering a chooser.
            setPackage("com.android.vending")
        }
        startActivity(rateIntent)
        analyticsManager.send("settings_store_open")
    }

    private fun shareApp() {
        // The share text is the message line followed by the share URL on the next line.
        val text = String.format("%s\n%s",
            getString(R.string.share_text),
            getString(R.string.app_share_url)
        )
        ShareCompat.IntentBuilder(requireContext())
            .setType("text/plain")
            .setText(text)
            .startChooser()
        analyticsManager.send("settings_share_open")
    }

    private fun sendFeedback() {
        // requireActivity throws if the fragment is not attached.
        emailHelper.sendFeedbackMail(requireActivity())
        analyticsManager.send("settings_feedback_open")
    }

    private fun openFacebook() {
        val intentApp = Intent(
            Intent.ACTION_VIEW,
            getString(R.string.facebook_url_native).toUri()
        )
        // The native URI is tried first. If no app handles it, the web URL opens through a
        // chooser. The analytics event is sent on either path.
        try {
            startActivity(intentApp)
        } catch (e: ActivityNotFoundException) {
            val intentWebView = Intent(
                Intent.ACTION_VIEW,
                getString(R.string.facebook_url_web).toUri()
            )
            startActivity(Intent.createChooser(intentWebView, null))
        }
        analyticsManager.send("settings_facebook_open")
    }

    // Repeated taps on the version label reveal the debug section
    private fun bumpEnvironmentPopup() {
        // The counter starts at 0, and taps one to seven raise it to 7. The eighth tap sees 7,
        // rebuilds the list with debug items and resets to 0, so every further eight taps rebuild
        // it again.
        if (versionNumberClicks == 7) {
            generateSettings(true)
            versionNumberClicks = 0
        } else versionNumberClicks += 1
    }

    private fun showSwitchEnvironment() {
        val context = context ?: return
        // A stored override means a non-default environment, so the dialog offers a switch back.
        // Null is treated as production, and the dialog offers only ACCEPTANCE.
        keyValueStorage.environmentOverride?.let {
            MaterialAlertDialogBuilder(context)
                .setTitle("Environment")
                .setMessage("Environment is currently pointing to ${it.name.lowercase()}. Switch back to default?")
                .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("Default") { _, _ ->
                    keyValueStorage.environmentOverride = null
                    // Unlike the bonus toggle, nothing restarts automatically. clearAppCache asks
                    // the user to restart.
                    clearAppCache()
                }
                .show()
        } ?: run {
            val envToOffer = KeyValueStorage.EnvironmentOverride.ACCEPTANCE
            MaterialAlertDialogBuilder(context)
                .setTitle("Environment")
                .setMessage("Environment is currently pointing to production. Switch to ${envToOffer.name.lowercase()}?")
                .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(envToOffer.name) { _, _ ->
                    keyValueStorage.environmentOverride = envToOffer
                    // Same follow-up as the revert path: cache flags are cleared, then a restart
                    // prompt is shown.
                    clearAppCache()
                }
                .show()
        }
    }

    private fun clearAppCache() {
        // Runs before the prompt, so the flags are cleared however the dialog is dismissed.
        keyValueStorage.clearCacheFlags()
        MaterialAlertDialogBuilder(requireContext())
            .setMessage("Please kill and restart the app to apply the changes")
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
