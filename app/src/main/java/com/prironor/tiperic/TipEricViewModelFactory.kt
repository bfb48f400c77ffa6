/*
 * Builds TipEricViewModel for ViewModelProvider and hands it the three dependencies given at
 * construction, while any other requested class throws IllegalArgumentException.
 */
package com.prironor.tiperic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prironor.billing.BillingManager
import com.prironor.managers.KeyValueStorage
import com.prironor.notifications.ScheduledNotificationManager

class TipEricViewModelFactory(
	private val billingManager: BillingManager,
	private val keyValueStorage: KeyValueStorage,
	private val scheduledNotificationManager: ScheduledNotificationManager,
) : ViewModelProvider.Factory {
	/**
	 * isAssignableFrom also accepts supertypes of TipEricViewModel, such as ViewModel, so the cast
	 * to T holds.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T = if (modelClass.isAssignableFrom(TipEricViewModel::class.java)) {
		@Suppress("UNCHECKED_CAST")
		TipEricViewModel(billingManager, keyValueStorage, scheduledNotificationManager) as T
	} else {
		throw IllegalArgumentException("ViewModel Not Found")
	}
}
