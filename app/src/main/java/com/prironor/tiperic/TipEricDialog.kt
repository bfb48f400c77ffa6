/*
 * Shows a dialog that offers three tip purchases and reacts to the state that TipEricViewModel
 * publishes. onCreate injects dependencies and registers a purchase-change receiver that asks the
 * view model to refresh. onCreateView inflates the layout and observes the state, and handleState
 * turns each state into visibility changes, button setup, or dismissal. The auto_invoke argument,
 * set through newInstance, decides whether "later" postpones through the view model or just closes
 * the dialog. Analytics events mark when the dialog is shown, a tip is chosen, "later" is taken, a
 * tip is received, and the dialog is destroyed.
 */
package com.prironor.tiperic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.prironor.R
import com.prironor.billing.BillingManager
import com.prironor.billing.BillingManager.Product
import com.prironor.databinding.DialogTipEricBinding
import com.prironor.di.DIHelper
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.notifications.ScheduledNotificationManager
import com.prironor.tiperic.TipEricViewModel.State
import javax.inject.Inject

class TipEricDialog : DialogFragment() {

    @Inject
    lateinit var billingManager: BillingManager
    @Inject
    lateinit var keyValueStorage: KeyValueStorage
    @Inject
    lateinit var scheduledNotificationManager: ScheduledNotificationManager
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private lateinit var binding: DialogTipEricBinding

    /**
     * The factory is first used when viewModel is accessed, so the injected fields must already be
     * set; onCreate injects them before any access.
     */
    private val viewModel: TipEricViewModel by viewModels {
        TipEricViewModelFactory(
            billingManager, keyValueStorage, scheduledNotificationManager
        )
    }

    /**
     * Registered in onCreate and removed in onDestroy, so refreshes arrive only while the fragment
     * exists.
     */
    private val purchasesChangedReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            viewModel.refreshTipPurchase()
        }
    }

    // Read from the arguments on access, since they are set after construction.
    private val autoInvoked: Boolean
        get() = arguments?.getBoolean(EXTRA_AUTO_INVOKE, false) ?: false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogTipEricBinding.inflate(layoutInflater)
        binding.laterButton.setOnClickListener {
            postpone()
        }
        // Each state emission redraws the buttons or closes the dialog through handleState.
        viewModel.state.observe(this, ::handleState)
        viewModel.acknowledgeAsked()
        // Track popup shows
        analyticsManager.send("tip_popup_show")
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DIHelper.getAppComponent().inject(this)

        // Refresh the tip purchase when purchases change
        NotificationCenter.addObserver(
            context,
            NotificationType.PURCHASES_CHANGED,
            purchasesChangedReceiver
        )

        // A dialog opened automatically records the ask as early as onCreate, before any view
        // exists.
        if (autoInvoked) {
            viewModel.acknowledgeAsked()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is set to full width and content height in onStart, because the dialog's
        // window exists by then.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }

    override fun onDestroy() {
        NotificationCenter.removeObserver(context, purchasesChangedReceiver)
        // regardless of how this was dismissed, this is recorded as a 'dismiss'
        analyticsManager.send("tip_popup_dismiss")
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        postpone()
    }

    private fun handleState(state: State) {
        // During loading, the three tips and the header are made invisible but keep their space,
        // and only the progress view is shown.
        binding.tipEric.isInvisible = state is State.Loading
        binding.tip1.isInvisible = state is State.Loading
        binding.tip2.isInvisible = state is State.Loading
        binding.tip3.isInvisible = state is State.Loading
        binding.progressView.isGone = state !is State.Loading

        // The SKU suffix runs opposite to tip size: tip1 ("lowestTip") is SKU_ERIC_TIP_2, and tip3
        // ("highestTip") is SKU_ERIC_TIP_0.
        if (state is State.Loaded) {
            initTipButton(
                binding.tip1,
                binding.tip1Text,
                "lowestTip",
                "tip_popup_lowest",
                state.products.firstOrNull { it.sku == TipProducts.SKU_ERIC_TIP_2 })
            initTipButton(
                binding.tip2,
                binding.tip2Text,
                "mediumTip",
                "tip_popup_medium",
                state.products.firstOrNull { it.sku == TipProducts.SKU_ERIC_TIP_1 })
            initTipButton(
                binding.tip3,
                binding.tip3Text,
                "highestTip",
                "tip_popup_highest",
                state.products.firstOrNull { it.sku == TipProducts.SKU_ERIC_TIP_0 })
            return
        }
        // An error shows nothing to the user; the dialog just closes.
        if (state is State.Error) {
            dismiss()
            return
        }
        if (state is State.Done) {
            completeTip(state.tipped)
            return
        }
    }

    /**
     * Binds one tip button to its product. A product missing from the loaded list hides that
     * button completely; for example, with no SKU_ERIC_TIP_1 the medium tip disappears.
     */
    private fun initTipButton(
        layout: LinearLayout,
        priceText: TextView,
        oldEvent: String,
        newEvent: String,
        product: Product?
    ) {
        if (product != null) {
            priceText.text = product.formattedPrice
            // A click starts the purchase with the current activity and sends both the older event
            // (with the SKU) and the newer event.
            layout.setOnClickListener {
                viewModel.startTipPurchase(requireActivity(), product)
                // Track selection, including productIdentifier.
                analyticsManager.send(
                    "tipEric_$oldEvent",
                    bundleOf("productIdentifier" to product.sku)
                )
                analyticsManager.send(newEvent)
            }
        } else {
            layout.isGone = true
        }
    }

    /**
     * An auto-invoked dialog defers to the view model, and a manual one closes itself. If the
     * activity is already finishing, the method returns early and no "later" events are sent.
     */
    private fun postpone() {
        if (autoInvoked) {
            viewModel.postpone()
        } else if (activity?.isFinishing != true) {
            dismiss()
        } else {
            return
        }
        analyticsManager.send("tipEric_maybeLater")
        analyticsManager.send("tip_popup_later")
    }

    private fun completeTip(tipped: Boolean) {
        // The tipped notification and the success event go out only when the purchase actually
        // completed; otherwise the dialog just closes.
        if (tipped) {
            NotificationCenter.postNotification(context, NotificationType.ERIC_TIPPED)
            // track that this tip was a success.
            analyticsManager.send("tip_popup_received")
        }
        dismiss()
    }

    companion object {

        // Key for a boolean arg indicating whether the dialog was automatically invoked.
        private const val EXTRA_AUTO_INVOKE = "auto_invoke"

        fun newInstance(autoInvoked: Boolean): TipEricDialog {
            // The flag goes into the arguments so the dialog still has it after the fragment is
            // recreated.
            return TipEricDialog().apply {
                arguments = bundleOf(EXTRA_AUTO_INVOKE to autoInvoked)
            }
        }
    }
}
