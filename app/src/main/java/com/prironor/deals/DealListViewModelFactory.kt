package com.prironor.deals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DealListViewModelFactory(
	private val repository: DealsRepository
) : ViewModelProvider.Factory {
	/**
	 * Matches DealListViewModel or any supertype of it; every other class throws
	 * IllegalArgumentException.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T = if (modelClass.isAssignableFrom(DealListViewModel::class.java)) {
		// The isAssignableFrom check above guarantees this cast.
		@Suppress("UNCHECKED_CAST")
		DealListViewModel(repository) as T
	} else {
		throw IllegalArgumentException("ViewModel Not Found")
	}
}
