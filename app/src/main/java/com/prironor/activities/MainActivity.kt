/*
 * Hosts the map screen: it holds the splash screen until the map reports ready, sends incoming
 * intents (dynamic links, notification and action intents, scheduled alarms, plain data URIs) to
 * the right screen, and shows item details in a bottom sheet. onCreate installs the splash,
 * injects dependencies, inflates the layout and wires the map listener and the bottom sheet. The
 * map listener's onAppReady then picks at most one startup prompt and lifts the in-app message
 * suppression set in onCreate. onNewIntent repeats the link handling for later intents. The bottom
 * sheet, the detail fragment and the bottom button container share state: hiding the sheet removes
 * the detail fragment and may offer the newsletter dialog.
 */
package com.prironor.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.prironor.App
import com.prironor.R
import com.prironor.databinding.ActivityMainBinding
import com.prironor.di.DIHelper
import com.prironor.firebase.FCMHelper
import com.prironor.firebase.InAppMessagingDisplay
import com.prironor.firebase.InAppMessagingDisplayImpl
import com.prironor.fragments.ItemDetailFragment
import com.prironor.fragments.MapFragment
import com.prironor.fragments.MapFragmentImpl
import com.prironor.helpers.CustomTabActivityHelper
import com.prironor.layers.RoutesLayerStateMachine
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.AnalyticsManagerImpl
import com.prironor.managers.DynamicLinksManager
import com.prironor.managers.DynamicLinksManagerImpl
import com.prironor.managers.GeofenceManagerImpl
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.MetroManager
import com.prironor.managers.OfflineManager
import com.prironor.managers.WifiManager
import com.prironor.newsletter.NewsletterDialog
import com.prironor.notificare.CustomNotificareIntentReceiver
import com.prironor.notifications.ScheduledNotificationManager
import com.prironor.notifications.ScheduledNotificationType
import com.prironor.room.Item
import com.prironor.room.Location
import com.prironor.room.MapCategory
import com.prironor.tiperic.TipEricDialog
import com.prironor.walkingroutes.repository.RouteRepository
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.mapbox.navigation.ui.utils.internal.extensions.dipToPixel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import re.notifica.Notificare
import re.notifica.geo.ktx.geo
import re.notifica.iam.ktx.inAppMessaging
import re.notifica.models.NotificareNotification
import re.notifica.push.ktx.INTENT_ACTION_ACTION_OPENED
import re.notifica.push.ktx.INTENT_ACTION_NOTIFICATION_OPENED
import re.notifica.push.ktx.push
import re.notifica.push.ui.ktx.pushUI

class MainActivity : AppCompatActivity() {
    companion object {
        /**
         * Serves as both the fragment tag and the back-stack entry name for item details, so one
         * inclusive popBackStack by name clears every detail entry.
         */
        private const val ITEM_DETAIL_TAG = "ItemDetail"
        /**
         * Milliseconds to wait after the map is ready before the splash is released and the
         * initial zoom animates.
         */
        private const val MAP_READY_DELAY = 1_000L

        /**
         * Extras are copied only when non-null, so a null bundle gives a bare explicit intent.
         */
        fun newInstance(context: Context, extras: Bundle? = null): Intent {
            val intent = Intent(context, MainActivity::class.java)
            if (extras != null) {
                intent.putExtras(extras)
            }
            return intent
        }
    }

    /**
     * The injected fields are filled only by the inject call in onCreate; reading any of them
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var wifiManager: WifiManager

    @Inject
    lateinit var offlineManager: OfflineManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var scheduledNotificationManager: ScheduledNotificationManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var routesLayerStateMachine: RoutesLayerStateMachine

    @Inject
    lateinit var metroManager: MetroManager

    @Inject
    lateinit var routeRepository: RouteRepository

    /**
     * viewModels is lazy, so this factory, which reads several injected fields, runs on first
     * access; onCreate forces that access right after injection.
     */
    private val viewModel: MainViewModel by viewModels {
        MainViewModelFactory(
            App.application,
            offlineManager,
            routesLayerStateMachine,
            metroManager,
            wifiManager,
            keyValueStorage,
            routeRepository,
        )
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var standardBottomSheetBehavior: BottomSheetBehavior<View>

    internal val dynamicLinksManager: DynamicLinksManager by lazy { DynamicLinksManagerImpl(this) }
    /**
     * Lazy because binding is assigned only in onCreate; it also reads inAppMessagingListener,
     * declared below, which is already initialized by the time the first access in onCreate
     * happens.
     */
    private val inAppMessagingDisplay: InAppMessagingDisplay by lazy {
        InAppMessagingDisplayImpl(this, binding.ericsFirebasePopup, inAppMessagingListener)
    }
    private val inAppMessagingListener = object : InAppMessagingDisplay.Listener {
        override fun onCustomActionClick(link: DeepLink) = showDeepLink(link)
    }

    /**
     * Read by the splash keep-on-screen condition; it stays true until MAP_READY_DELAY has passed
     * after the map is ready.
     */
    internal var isStartingUp = true

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. The callback ignores isGranted and checks the permission again, so remote
     * notifications are enabled only when it is actually granted.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                CustomNotificareIntentReceiver.enableRemoteNotifications()
            }
        }

    private val mapListener = object : MapFragment.Listener {
        override fun onMapReady() {
            // The coroutine is tied to the activity lifecycle, so if the activity is destroyed
            // during the delay, the flag is not cleared and the zoom never runs.
            lifecycleScope.launch {
                delay(MAP_READY_DELAY)
                isStartingUp = false
                // Skipped when the map fragment cannot be found.
                mapFragment?.animateInitZoom()
            }
        }

        override fun onAppReady(hasLocationPermission: Boolean) {
            lifecycleScope.launch {
                // Short-circuit order: deep links are only handled when no dynamic link was
                // processed, and the tip dialog is only checked when neither produced anything.
                // Messages are unsuppressed in every branch. The second argument is true only when
                // nothing else was shown.
                if (dynamicLinksManager.processDynamicLinks() || handleDeepLink()) {
                    Notificare.inAppMessaging().setMessagesSuppressed(false, false)
                } else if (checkTipEric()) {
                    Notificare.inAppMessaging().setMessagesSuppressed(false, false)
                } else {
                    Notificare.inAppMessaging().setMessagesSuppressed(false, true)
                }

                // Location updates are enabled only when the map reports location permission.
                if (hasLocationPermission) {
                    Notificare.geo().enableLocationUpdates()
                }

                // Runs after the suppression state above has been set, whatever branch was taken.
                inAppMessagingDisplay.showDeferredMessage()
            }
        }
    }

    /**
     * Looked up on each access; null if no fragment with that id exists or it has another type.
     */
    internal val mapFragment: MapFragmentImpl?
        get() = supportFragmentManager.findFragmentById(R.id.mapFragment) as? MapFragmentImpl

    private fun setupStandardBottomSheet() {
        standardBottomSheetBehavior = BottomSheetBehavior.from(binding.standardBottomSheet)
        // The sheet starts hidden and is opened only by showItemDetail.
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // With no detail fragment present, this returns early, so the newsletter check
                    // is skipped too.
                    val fragment = supportFragmentManager.findFragmentByTag(ITEM_DETAIL_TAG) ?: return

                    if (!supportFragmentManager.isStateSaved) {
                        // Drops every detail entry so back presses do not replay them.
                        supportFragmentManager.popBackStack(ITEM_DETAIL_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    } else {
                        // After state is saved, popBackStack would throw IllegalStateException, so
                        // the fragment is removed directly with state loss allowed; the back-stack
                        // entries remain in that case.
                        supportFragmentManager.beginTransaction().apply {
                            remove(fragment)
                            commitAllowingStateLoss()
                        }
                    }

                    evaluateNewsletterRequest()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Picks the larger of the sheet height minus its top offset and a floor of half
                // the window height plus 32dp, so the buttons never rise above that floor. Example
                // at density 2 with a 2000px window: the floor is 1000 + 64 = 1064; a 2000px sheet
                // with top 1500 gives 500, so 1064 is used.
                val currentHeight = maxOf(
                    (bottomSheet.height - bottomSheet.top).toFloat(),
                    (windowHeight / 2.0f) + this@MainActivity.dipToPixel(32.0f),
                )

                // With the 1064 above and a 100px button container, the translation is 1064 − 100
                // − 32 = 932px.
                binding.bottomButtonsContainer.root.translationY =
                    currentHeight - binding.bottomButtonsContainer.root.height - this@MainActivity.dipToPixel(16.0f)
            }
        }

        standardBottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        // Lets the sheet's state, including its peek height and fit-to-contents setting, survive
        // state saving and restoring.
        standardBottomSheetBehavior.saveFlags = BottomSheetBehavior.SAVE_ALL

        ViewCompat.setOnApplyWindowInsetsListener(binding.standardBottomSheet) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Keeps the fully expanded sheet below the top system bar; the insets are returned
            // unconsumed so child views still receive them.
            standardBottomSheetBehavior.expandedOffset = insets.top
            windowInsets
        }

        binding.closeButton.setOnClickListener {
            hideItemDetail()
        }
    }

    /**
     * Window height minus the top and bottom system-bar insets. API 30 and above read the current
     * window metrics; older versions use display metrics with the decor view's root insets.
     */
    private val windowHeight: Float get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val insets = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
            metrics.bounds.height() - insets.bottom.toFloat() - insets.top.toFloat()
        } else {
            val decorView = window.decorView
            val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                .getInsets(WindowInsetsCompat.Type.systemBars())
            (resources.displayMetrics.heightPixels - insets.bottom).toFloat() - insets.top
        }
    }

    /**
     * Offers the newsletter only when the network is available and the view model says it is due;
     * the analytics event is sent only when the dialog is shown.
     */
    private fun evaluateNewsletterRequest() {
        if (offlineManager.isNetworkAvailable().not()) {
            return
        }

        if (viewModel.shouldAskNewsletter()) {
            val dialog = NewsletterDialog()
            dialog.show(supportFragmentManager, "newsletter")

            analyticsManager.send("newsletter_popup_show")
        }
    }

    fun hideItemDetail() {
        // Hiding the sheet triggers the callback that removes the detail fragment.
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Each call replaces the detail fragment and pushes another back-stack entry under
     * ITEM_DETAIL_TAG. A null category yields an empty name and a transparent color.
     */
    fun showItemDetail(item: Item, location: Location?, category: MapCategory?) {
        val fragment = ItemDetailFragment.newInstance(item, location, category?.name ?: "", category?.parsedColor ?: Color.TRANSPARENT, true)
        // The same button container is moved by onSlide, so the detail fragment and the sheet
        // share it.
        fragment.injectButtonContainer(binding.bottomButtonsContainer)

        supportFragmentManager.beginTransaction().apply {
            replace(binding.detailFragmentContainer.id, fragment, ITEM_DETAIL_TAG)
            addToBackStack(ITEM_DETAIL_TAG)
            setReorderingAllowed(true)
            commit()
        }

        // The sheet opens half-expanded, and onSlide then positions the buttons.
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    /*
        Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash-screen library requires; the screen stays
        // until isStartingUp becomes false.
        installSplashScreen().apply {
            setKeepOnScreenCondition {
                isStartingUp
            }
        }

        super.onCreate(savedInstanceState)

        // In-app messages stay suppressed until onAppReady decides whether another prompt comes
        // first.
        Notificare.inAppMessaging().hasMessagesSuppressed = true

        // Must run before the view model is touched, since its factory reads injected fields.
        DIHelper.getAppComponent().inject(this)

        // Forces creation of the lazy view model now, while the injected fields are set.
        viewModel.hashCode()

        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        GeofenceManagerImpl(this).start()

        // Geofence welcome notification analytics
        intent?.let {
            // Only intents carrying this extra set to true log the welcome notification open.
            if (it.getBooleanExtra("from_geofence_notification", false)) {
                val analyticsManager = AnalyticsManagerImpl(this.applicationContext)
                analyticsManager.sendWelcomeNotificationOpened()
            }
        }


        // In-App Messages
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(inAppMessagingDisplay)

        // Map listener and bottom sheet
        mapFragment?.listener = mapListener
        // Needs binding, so it must run after setContentView.
        setupStandardBottomSheet()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // handleDeepLink reads this.intent, so the new intent has to replace the old one first.
        setIntent(intent)

        // As in onAppReady, the deep link is only handled when no dynamic link was processed.
        lifecycleScope.launch {
            if (!dynamicLinksManager.processDynamicLinks()) handleDeepLink()
        }
    }

    override fun onResume() {
        super.onResume()

        FCMHelper.createNotificationChannels(this)
        // The listener is set again on each resume. It passes the system-bar insets to the map and
        // moves the bottom guideline up by the bottom inset; reassigning layoutParams requests a
        // new layout.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            mapFragment?.setSafeAreaInsets(systemBars)

            (binding.guidelineBottom.layoutParams as ConstraintLayout.LayoutParams).apply {
                guideEnd = systemBars.bottom
                binding.guidelineBottom.layoutParams = this
            }

            ViewCompat.onApplyWindowInsets(v, insets)
        }

        analyticsManager.sendScreen("Map", "Map")
    }

    fun askNotificationPermissions() {
        // The notification permission is a runtime permission only from API 33 on; older versions
        // return without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /*
        Notifications
     */

    internal fun handleDeepLink(): Boolean {
        // Returns true when the intent was consumed by a handler. It returns false for no intent,
        // a test-device intent, missing extras, or a missing or unparsable data URI, which lets
        // onAppReady go on to the tip check.
        val intent = this.intent ?: return false

        if (Notificare.handleDynamicLinkIntent(this, intent)) {
            // Handled by Notificare.
        } else if (Notificare.handleTestDeviceIntent(intent)) {
            return false
        } else if (Notificare.push().handleTrampolineIntent(intent)) {
            // Handled by Notificare.
        } else {
            when (intent.action) {
                Notificare.INTENT_ACTION_NOTIFICATION_OPENED -> {
                    val extras = intent.extras ?: return false
                    // requireNotNull throws IllegalArgumentException if the notification extra is
                    // missing from the opened intent.
                    val notification = requireNotNull(
                        BundleCompat.getParcelable(
                            extras,
                            "re.notifica.intent.extra.Notification",
                            NotificareNotification::class.java,
                        ),
                    )

                    Notificare.pushUI().presentNotification(this, notification)
                }
                Notificare.INTENT_ACTION_ACTION_OPENED -> {
                    val extras = intent.extras ?: return false
                    val notification = requireNotNull(
                        BundleCompat.getParcelable(
                            extras,
                            "re.notifica.intent.extra.Notification",
                            NotificareNotification::class.java,
                        ),
                    )
                    val action = requireNotNull(
                        BundleCompat.getParcelable(
                            extras,
                            "re.notifica.intent.extra.Action",
                            NotificareNotification.Action::class.java,
                        ),
                    )

                    Notificare.pushUI().presentAction(this, notification, action)
                }
                else -> {
                    // Scheduled alarm intents are checked before the intent data is treated as a
                    // deep link. The TIP_ERIC branch returns true even when showTipEric skips the
                    // dialog.
                    when (scheduledNotificationManager.handleAlarmIntent(intent)) {
                        ScheduledNotificationType.TIP_ERIC -> showTipEric()
                        null -> {
                            val url = intent.data ?: return false
                            val deepLink = DeepLink.fromUri(url) ?: return false
                            showDeepLink(deepLink)
                        }
                    }
                }
            }
        }

        return true
    }

    internal fun checkTipEric(): Boolean {
        // Returns whether the dialog was due, even if showTipEric then drops it because the
        // activity is not resumed.
        val shouldAsk = viewModel.shouldAskTipEric()

        if (shouldAsk) {
            showTipEric()
        }

        return shouldAsk
    }

    private fun showTipEric() {
        // When the activity is not resumed, the dialog is dropped, not queued.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED).not()) {
            return
        }

        TipEricDialog
            .newInstance(true)
            .show(supportFragmentManager, "tip_eric")
    }

    private fun showDeepLink(deepLink: DeepLink?) {
        // A null link is ignored. Web URLs open in a custom tab, and every other kind opens in
        // FragmentHostActivity.
        if (deepLink != null) {
            if (deepLink is DeepLink.WebUrl) {
                CustomTabActivityHelper.openCustomTab(this, deepLink.url)
            } else {
                startActivity(FragmentHostActivity.newItemDetailActivity(this, deepLink))
            }
        }
    }
}
