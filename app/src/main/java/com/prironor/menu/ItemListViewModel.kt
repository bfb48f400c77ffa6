/*
 * Holds the state of the item list screen. On creation it loads the menu items for one category
 * and the filter list, then publishes Loading, Loaded or Error through state. applyFilter always
 * narrows the full cached list to a single filter, so filters never stack. It only changes state
 * once a Loaded value exists, but it sends its analytics event on every call.
 */
package com.prironor.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prironor.R
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.OfflineManager
import com.prironor.menu.filters.Filter
import com.prironor.menu.filters.FilterRepository
import com.prironor.room.Item
import com.prironor.utils.Utils
import kotlinx.coroutines.launch

class ItemListViewModel(
  categoryId: String?,
  private val slug: String,
  private val offlineManager: OfflineManager,
  private val filterRepository: FilterRepository,
  private val analyticsManager: AnalyticsManager
) : ViewModel() {

  private val _state = MutableLiveData<State>(State.Loading)
  /**
   * Keeps the unfiltered list so that each filter starts again from all items.
   */
  private var loadedItems: List<Item> = emptyList()

  val state: LiveData<State> = _state

  init {
    viewModelScope.launch {
      try {
        val items = offlineManager.getMenuItems(categoryId)
        loadedItems = items

        _state.postValue(State.Loaded(items, filterRepository.getFilters()))
      } catch (t: Throwable) {
        Utils.Log(t.message)
        // Error carries a string resource id rather than the exception text.
        _state.postValue(State.Error(R.string.startup_error_title))
      }
    }
  }

  fun applyFilter(filter: Filter) {
    (state.value as? State.Loaded)?.let { loaded ->
      loaded.filters?.forEach { it.isChecked = false }
      filter.isChecked = true

      if (filter.isAllFilter) {
        _state.value = State.Loaded(loadedItems, loaded.filters)
      } else {
        // Keep only the items whose tags mention the filter title
        val filtered = loadedItems.filter {
          // Comparing with true makes items with null tags count as non-matching.
          it.tags?.contains(filter.title) == true
        }
        _state.value = State.Loaded(filtered, loaded.filters)
      }
    }

    // Hyphens in slug become underscores, so a slug of "daily-menu" sends list_daily_menu_filter.
    analyticsManager.send("list_${slug.replace("-", "_")}_filter")
  }

  sealed class State {
    object Loading : State()
    data class Loaded(val items: List<Item>, val filters: List<Filter>?) : State()
    data class Error(val message: Int) : State()
  }
}
