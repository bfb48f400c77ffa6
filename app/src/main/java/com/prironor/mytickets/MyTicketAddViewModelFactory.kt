package com.prironor.mytickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MyTicketAddViewModelFactory(
	private val repository: MyTicketsRepository
) : ViewModelProvider.Factory {
	/**
	 * Matches MyTicketAddViewModel or any supertype of it; every other class throws
	 * IllegalArgumentException.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T = if (modelClass.isAssignableFrom(MyTicketAddViewModel::class.java)) {
		// The isAssignableFrom check above guarantees this cast.
		@Suppress("UNCHECKED_CAST")
		MyTicketAddViewModel(repository) as T
	} else {
		throw IllegalArgumentException("ViewModel Not Found")
	}
}
