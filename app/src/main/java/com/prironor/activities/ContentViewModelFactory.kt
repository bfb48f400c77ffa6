/*
 * Supplies ContentViewModel to a ViewModelProvider, passing it the five dependencies the factory
 * was built with, since the ViewModel has no empty constructor. Any other requested class makes
 * create throw an IllegalArgumentException.
 */
package com.prironor.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.prironor.billing.BillingManager
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.OfflineManager
import com.prironor.menu.banner.BannerRepository
import com.prironor.room.AppDatabase

class ContentViewModelFactory(
    private val appDatabase: AppDatabase,
    private val offlineManager: OfflineManager,
    private val bannerRepository: BannerRepository,
    private val keyValueStorage: KeyValueStorage,
    private val billingManager: BillingManager
) : ViewModelProvider.Factory {

    /**
     * The cast cannot fail, because create returns only after isAssignableFrom confirms T accepts
     * a ContentViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ContentViewModel::class.java)) {
            return ContentViewModel(
                appDatabase,
                offlineManager,
                bannerRepository,
                keyValueStorage,
                billingManager
            ) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
