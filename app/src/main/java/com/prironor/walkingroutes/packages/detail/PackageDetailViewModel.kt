/*
 * Declares what a package detail view model offers: an observable state, loading by package id,
 * and starting or refreshing a purchase.
 */
package com.prironor.walkingroutes.packages.detail

import android.app.Activity
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.prironor.walkingroutes.model.PackageWithRoutes

/**
 * Basically the abstract class pattern for viewmodels
 */
abstract class PackageDetailViewModel : ViewModel() {
    abstract val state: LiveData<State>
    abstract fun setInitialState(packageId: String)
    abstract fun startPurchase(activity: Activity)
    abstract fun refreshPurchase()

    /**
     * Error carries a string resource id rather than text, so the screen resolves the message.
     */
    sealed class State {
        object Loading : State()
        data class Loaded(val packageWithRoutes: PackageWithRoutes) : State()
        data class Error(@StringRes val message: Int) : State()
    }
}
