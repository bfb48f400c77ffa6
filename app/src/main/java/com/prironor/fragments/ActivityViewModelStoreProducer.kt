/*
 * Yields the host activity's view-model store, so a fragment can reach view models scoped to that
 * activity.
 */
package com.prironor.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
