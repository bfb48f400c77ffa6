/*
 * Loads deals once, when the view model is created, and exposes the result as LiveData. The state
 * starts at Loading and then moves to Loaded or Error.
 */
package com.prironor.deals

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prironor.R
import com.prironor.utils.Utils
import kotlinx.coroutines.launch

class DealListViewModel(private val repository: DealsRepository) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Loaded(val deals: List<Deal>) : State()
        data class Error(@StringRes val message: Int) : State()
    }

    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state

    init {
        viewModelScope.launch {
            try {
                // A null result from the repository becomes an empty list, so Loaded never carries
                // null.
                _state.value = State.Loaded(repository.getDeals() ?: emptyList())
            } catch (e: Throwable) {
                Utils.Log(e.message)
                // Any Throwable from getDeals ends in Error with a string resource id.
                _state.postValue(State.Error(R.string.startup_error_title))
            }
        }
    }

}
