/*
 * Creates MainViewModel for a ViewModelProvider, passing it the application, managers and
 * repository given to this factory's constructor.
 */
package com.prironor.activities

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prironor.layers.RoutesLayerStateMachine
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.MetroManager
import com.prironor.managers.OfflineManager
import com.prironor.managers.WifiManager
import com.prironor.walkingroutes.repository.RouteRepository

class MainViewModelFactory(
	private val application: Application,
	private val offlineManager: OfflineManager,
	private val routesLayerStateMachine: RoutesLayerStateMachine,
	private val metroManager: MetroManager,
	private val wifiManager: WifiManager,
	private val keyValueStorage: KeyValueStorage,
	private val routeRepository: RouteRepository
) : ViewModelProvider.Factory {

	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// isAssignableFrom also accepts supertypes of MainViewModel, such as ViewModel itself, so
		// such a request still gets a MainViewModel.
		if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
			@Suppress("UNCHECKED_CAST")
			return MainViewModel(application, offlineManager, routesLayerStateMachine, metroManager, wifiManager, keyValueStorage, routeRepository) as T
		}
		// Any other requested class is rejected, since this factory builds no other view model.
		throw IllegalArgumentException("ViewModel Not Found")
	}
}
