/*
 * Builds NewsletterViewModel instances for ViewModelProvider, passing in the application and the
 * four collaborators it was constructed with. create returns a new view model only when the
 * requested class is assignable from NewsletterViewModel, and throws IllegalArgumentException for
 * any other class. The unchecked cast is sound because that check has already passed.
 */
package com.prironor.newsletter

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.prironor.checklist.ChecklistManager
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.newsletter.api.MailChimpApiClient

class NewsletterViewModelFactory(
    private val application: Application,
    private val mailChimpApiClient: MailChimpApiClient,
    private val keyValueStorage: KeyValueStorage,
    private val checklistManager: ChecklistManager,
    private val analyticsManager: AnalyticsManager) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(NewsletterViewModel::class.java)) {
            return NewsletterViewModel(
                application,
                mailChimpApiClient,
                keyValueStorage,
                checklistManager,
                analyticsManager
            ) as T
        }

        throw IllegalArgumentException("ViewModel Not Found")
    }
}
