/*
 * Drives a newsletter sign-up: subscribe moves the exposed state from Idle to Loading, calls the
 * list API on the view model's coroutine scope, and ends in Done, AlreadySubscribed or Error. A
 * 400 reply whose JSON body has the title "Member Exists" is handled like a success. Both outcomes
 * run handleSubscribed, which broadcasts the sign-up, sends an analytics event, checks the
 * checklist key and records that the user was asked. Every other failure, whether HTTP, network or
 * parsing, goes through handleError to an Error that carries a string resource id.
 */
package com.prironor.newsletter

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.prironor.R
import com.prironor.checklist.ChecklistManager
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.newsletter.api.MailChimpApiClient
import com.prironor.newsletter.api.MailChimpApiError
import com.google.gson.Gson

import java.io.IOException

import kotlinx.coroutines.launch

import retrofit2.HttpException

class NewsletterViewModel(
    application: Application,
    private val mailChimpApiClient: MailChimpApiClient,
    private val keyValueStorage: KeyValueStorage,
    private val checklistManager: ChecklistManager,
    private val analyticsManager: AnalyticsManager
) : AndroidViewModel(application) {
    /**
     * Set only on the main thread: viewModelScope launches on the main dispatcher, so assigning
     * value after the suspend call resumes is allowed.
     */
    private val _state: MutableLiveData<State> =
        MutableLiveData(State.Idle)
    val state: LiveData<State> = _state

    fun subscribe(email: String, name: String? = null) {
        // Only an idle or error state starts a request, so calls while loading or after a
        // successful outcome are ignored.
        if (state.value != State.Idle && state.value !is State.Error) return

        _state.value = State.Loading

        viewModelScope.launch {
            try {
                mailChimpApiClient.subscribe(email, name)

                handleSubscribed()

                // Reached only if the request and every side effect in handleSubscribed return
                // normally; a throw from either lands in a catch block and shows Error instead.
                _state.value = State.Done
            } catch (e: HttpException) {
                if (e.code() == 400) {
                    try {
                        // If any step in this chain yields null, such as a missing error body, the
                        // elvis below reports a generic error.
                        e.response()?.errorBody()?.string()?.let {
                            val error = Gson().fromJson(it, MailChimpApiError::class.java)
                            when (error.title) {
                                "Member Exists" -> {
                                    handleSubscribed()

                                    _state.value = State.AlreadySubscribed
                                }
                                else -> handleError()
                            }
                        } ?: handleError()
                    } catch (e: Exception) {
                        handleError()
                    }
                } else {
                    handleError()
                }
            } catch (e: IOException) {
                /* No network. */
                handleError()
            } catch (e: Throwable) {
                /* Other issue. */
                handleError()
            }
        }
    }

    private fun handleError() {
        _state.value = State.Error(
            R.string.email_signup_failed
        )
    }

    private fun handleSubscribed() {
        /* Notify other views that the user is subscribed. */
        NotificationCenter.postNotification(getApplication<Application>(), NotificationType.NEWSLETTER_SIGNED_UP)

        /* Make sure we tell our analytics engine about this. */
        analyticsManager.send("newsletter_popup_signup")

        /* Mark the newsletter storage item as done in the checklist. */
        checklistManager.checkKey("storage_newsletter")

        /* Remember that the newsletter was already asked for. */
        keyValueStorage.setAskedForNewsletter(true)
    }

    sealed class State {
        object Idle : State()
        object Loading : State()
        object AlreadySubscribed : State()
        object Done : State()
        /**
         * Holds an Android string resource id, not text, so the view has to resolve it.
         */
        data class Error(
            val message: Int
        ) : State()
    }
}
