/*
 * Drives the tip screen by asking BillingManager for the tip products and publishing Loading, then
 * Loaded, Done or Error, through the state LiveData. A purchased product, or an AlreadyOwned
 * purchase result, moves the state to Done(true). It also records in KeyValueStorage that the
 * prompt was asked and dismisses the TIP_ERIC notification. postpone reschedules that notification
 * four days after the stored tip date if that moment is still ahead, then ends in Done(false).
 */
package com.prironor.tiperic

import android.app.Activity
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prironor.billing.BillingManager
import com.prironor.managers.KeyValueStorage
import com.prironor.notifications.ScheduledNotificationManager
import com.prironor.notifications.ScheduledNotificationType
import java.time.LocalDateTime
import kotlinx.coroutines.launch

class TipEricViewModel(
	private val billingManager: BillingManager,
	private val keyValueStorage: KeyValueStorage,
	private val scheduledNotificationManager: ScheduledNotificationManager,
) : ViewModel() {

	sealed class State {
		object Loading : State()
		data class Loaded(val products: List<BillingManager.Product>) : State()
		data class Done(val tipped: Boolean) : State()
		data class Error(@StringRes val message: Int) : State()
	}

	/**
	 * Read once at construction, so postpone does not see later changes to the stored date.
	 */
	private val originalTipDate = keyValueStorage.tipEricDate

	private val _state: MutableLiveData<State> = MutableLiveData(State.Loading)
	val state: LiveData<State> = _state

	init {
		refreshTipPurchase()
	}

	fun refreshTipPurchase() {
		viewModelScope.launch {
			try {
				val products = billingManager.getProducts(TipProducts.allTips)
				// One owned tip is enough to count as tipped, so that user goes straight to
				// Done(true) and never sees the product list.
				if (products.any { it.purchased }) {
					_state.value = State.Done(true)
					acknowledgeAsked()
				} else {
					_state.value = State.Loaded(products)
				}
			} catch (e: BillingManager.BillingException) {
				_state.value = State.Error(e.messageRes)
			}
		}
	}

	fun startTipPurchase(
		activity: Activity,
		product: BillingManager.Product,
	) {
		// Ignores taps before products load, while Loaded, Done and Error still let a purchase
		// start.
		if (state.value == State.Loading) return

		val result = billingManager.purchaseProduct(activity, product)
		// Only AlreadyOwned changes state here, and other results leave it as it is.
		if (result == BillingManager.PurchaseProductResult.AlreadyOwned) {
			// user already purchased a tip!  thanks
			_state.value = State.Done(true)
			acknowledgeAsked()
		}
	}

	fun postpone() {
		originalTipDate?.let {
			val newTipDate = it.plusDays(4)
			// Example: a tip date three days ago gives a new date one day ahead, so the
			// notification is scheduled. Five days ago gives a past date, so nothing is scheduled.
			if (LocalDateTime.now().isBefore(newTipDate)) {
				scheduledNotificationManager.scheduleNotification(newTipDate, ScheduledNotificationType.TIP_ERIC)
			}
		}

		_state.value = State.Done(false)
	}

	/**
	 * Marks the tip prompt as asked and dismisses the tip notification if one is shown.
	 */
	fun acknowledgeAsked() {
		keyValueStorage.askedTipEric = true
		scheduledNotificationManager.dismissNotification(ScheduledNotificationType.TIP_ERIC)
	}
}
