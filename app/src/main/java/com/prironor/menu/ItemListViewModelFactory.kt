/*
 * Builds ItemListViewModel from the category, slug and managers held by the factory, since
 * ViewModelProvider needs a factory for a view model whose constructor takes arguments.
 */
package com.prironor.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.OfflineManager
import com.prironor.menu.filters.FilterRepository

class ItemListViewModelFactory(
  private val categoryId: String?,
  private val slug: String,
  private val offlineManager: OfflineManager,
  private val filterRepository: FilterRepository,
  private val analyticsManager: AnalyticsManager
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The check passes for ItemListViewModel or any supertype of it; any other class throws
    // IllegalArgumentException.
    if (modelClass.isAssignableFrom(ItemListViewModel::class.java)) {
      return ItemListViewModel(
        categoryId = categoryId,
        slug = slug,
        offlineManager = offlineManager,
        filterRepository = filterRepository,
        analyticsManager = analyticsManager
      ) as T
    } else {
      throw IllegalArgumentException("ViewModel Not Found")
    }
  }
}
